/* Stand-in for the cocos2d-android engine (see README): moves a node to a point. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCFiniteTimeAction {
    protected final CGPoint position;
    protected CGPoint startPosition, delta;

    public static CCMoveTo action(float t, CGPoint position) {
        return new CCMoveTo(t, position);
    }

    protected CCMoveTo(float t, CGPoint position) {
        super(t);
        this.position = position;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        startPosition = node.getPosition();
        delta = CGPoint.ccp(position.x - startPosition.x, position.y - startPosition.y);
    }

    @Override
    public void update(float t) {
        target.setPosition(CGPoint.ccp(startPosition.x + delta.x * t, startPosition.y + delta.y * t));
    }
}
