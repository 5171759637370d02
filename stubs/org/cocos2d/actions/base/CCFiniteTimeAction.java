/* Stand-in for the cocos2d-android engine (see README): an action that runs on a node for a set time. */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCFiniteTimeAction {
    protected final float duration;
    protected CCNode target;
    private float elapsed;

    protected CCFiniteTimeAction(float duration) {
        this.duration = duration;
    }

    public void startWithTarget(CCNode node) {
        target = node;
        elapsed = 0;
    }

    /** Advances by dt; returns the part of dt left over once the action has ended. */
    public float step(float dt) {
        elapsed += dt;
        update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
        return Math.max(0, elapsed - duration);
    }

    public boolean isDone() {
        return elapsed >= duration;
    }

    /** Applies the action at t, from 0 (start) to 1 (end). */
    public abstract void update(float t);
}
