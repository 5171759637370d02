/* Stand-in for the cocos2d-android engine (see README): a menu item with a normal and a pressed image. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenuItemSprite extends CCMenuItem {
    private final CCNode normalImage, selectedImage;

    public static CCMenuItemSprite item(CCNode normalSprite, CCNode selectedSprite) {
        return item(normalSprite, selectedSprite, null, null);
    }

    public static CCMenuItemSprite item(CCNode normalSprite, CCNode selectedSprite, CCNode target, String selector) {
        return new CCMenuItemSprite(normalSprite, selectedSprite, target, selector);
    }

    protected CCMenuItemSprite(CCNode normalSprite, CCNode selectedSprite, CCNode target, String selector) {
        super(target, selector);
        normalImage = normalSprite;
        selectedImage = selectedSprite;
        for (CCNode image : new CCNode[] { normalImage, selectedImage }) {
            image.setAnchorPoint(CGPoint.ccp(0, 0));
            addChild(image);
        }
        setContentSize(normalImage.getContentSize());
        unselected();
    }

    @Override
    public void selected() {
        normalImage.setVisible(false);
        selectedImage.setVisible(true);
    }

    @Override
    public void unselected() {
        normalImage.setVisible(true);
        selectedImage.setVisible(false);
    }
}
