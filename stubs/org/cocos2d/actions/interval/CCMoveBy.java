/* Stand-in for the cocos2d-android engine (see README): moves a node by an offset. */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {

    public static CCMoveBy action(float t, CGPoint delta) {
        return new CCMoveBy(t, delta);
    }

    protected CCMoveBy(float t, CGPoint delta) {
        super(t, delta);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        delta = position;
    }
}
