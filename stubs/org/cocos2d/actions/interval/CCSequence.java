/* Stand-in for the cocos2d-android engine (see README): runs actions one after another. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCFiniteTimeAction {
    private final CCFiniteTimeAction[] actions;
    private int current;

    public static CCSequence actions(CCFiniteTimeAction... actions) {
        return new CCSequence(actions);
    }

    protected CCSequence(CCFiniteTimeAction... actions) {
        // Duration 0 here, unlike the engine's sum of its parts; progress follows the action
        // index.
        super(0);
        this.actions = actions;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        current = 0;
        actions[0].startWithTarget(node);
    }

    /** Time left over by one action goes on to the next. */
    @Override
    public float step(float dt) {
        while (current < actions.length) {
            dt = actions[current].step(dt);
            if (!actions[current].isDone()) {
                return 0;
            }
            if (++current < actions.length) {
                actions[current].startWithTarget(target);
            }
        }
        return dt;
    }

    @Override
    public boolean isDone() {
        return current >= actions.length;
    }

    @Override
    public void update(float t) {
    }
}
