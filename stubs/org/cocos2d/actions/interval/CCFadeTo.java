/* Stand-in for the cocos2d-android engine (see README): fades a sprite to an opacity. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCFadeTo extends CCFiniteTimeAction {
    private final int toOpacity;
    private int fromOpacity;

    public static CCFadeTo action(float t, int opacity) {
        return new CCFadeTo(t, opacity);
    }

    protected CCFadeTo(float t, int opacity) {
        super(t);
        toOpacity = opacity;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        // Only sprites can fade here; the engine fades any node with opacity.
        fromOpacity = ((CCSprite) node).getOpacity();
    }

    @Override
    public void update(float t) {
        ((CCSprite) target).setOpacity((int) (fromOpacity + (toOpacity - fromOpacity) * t));
    }
}
