/*
 * Stand-in for the cocos2d-android engine (see README): a layer of menu items. A touch that
 * goes down and up on the same item activates it.
 */
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCMenu extends CCLayer {
    private CCMenuItem selectedItem;

    /** Like the engine's, a new menu stands at the centre of the screen. */
    public static CCMenu menu(CCMenuItem... items) {
        CCMenu menu = new CCMenu();
        for (CCMenuItem item : items) {
            menu.addChild(item);
        }
        CGSize winSize = CCDirector.sharedDirector().winSize();
        menu.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 2));
        menu.setIsTouchEnabled(true);
        return menu;
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        selectedItem = itemForTouch(event);
        if (selectedItem == null) {
            return false;
        }
        selectedItem.selected();
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        CCMenuItem item = selectedItem;
        selectedItem = null;
        if (item == null) {
            return false;
        }
        item.unselected();
        if (item == itemForTouch(event)) {
            item.activate();
        }
        return true;
    }

    private CCMenuItem itemForTouch(MotionEvent event) {
        CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
        // Subtracts only the positions of the menu and its parents; the engine converts to node
        // space with scale and rotation too.
        for (CCNode node = this; node != null; node = node.getParent()) {
            point = CGPoint.ccp(point.x - node.getPosition().x, point.y - node.getPosition().y);
        }
        for (CCNode child : getChildren()) {
            if (child instanceof CCMenuItem && child.getVisible() && CGRect.containsPoint(child.getBoundingBox(), point)) {
                return (CCMenuItem) child;
            }
        }
        return null;
    }
}
