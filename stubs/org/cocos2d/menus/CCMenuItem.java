/* Stand-in for the cocos2d-android engine (see README): a menu item that calls its selector. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenuItem extends CCNode {
    private final Object target;
    private final String selector;

    protected CCMenuItem(Object target, String selector) {
        this.target = target;
        this.selector = selector;
        setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
    }

    /** Calls selector(Object sender) on the target. */
    public void activate() {
        if (target != null) {
            CCNode.callSelector(target, selector, this);
        }
    }

    public void selected() {
    }

    public void unselected() {
    }
}
