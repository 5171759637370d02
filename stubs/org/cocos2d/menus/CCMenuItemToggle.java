/* Stand-in for the cocos2d-android engine (see README): a menu item that steps through its items. */
package org.cocos2d.menus;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenuItemToggle extends CCMenuItem {
    private final List<CCMenuItem> subItems = new ArrayList<CCMenuItem>();
    private int selectedIndex;

    /** A null item ends the list. */
    public static CCMenuItemToggle item(CCNode target, String selector, CCMenuItem... items) {
        return new CCMenuItemToggle(target, selector, items);
    }

    protected CCMenuItemToggle(CCNode target, String selector, CCMenuItem... items) {
        super(target, selector);
        for (CCMenuItem item : items) {
            if (item == null) {
                break;
            }
            subItems.add(item);
            // Every item stays a child here and the others are only hidden; the engine keeps just
            // the selected item as a child, so here hidden items' actions and schedules still run
            // each frame.
            addChild(item);
        }
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (CCMenuItem item : subItems) {
            item.setVisible(false);
        }
        CCMenuItem item = subItems.get(index);
        item.setVisible(true);
        setContentSize(item.getContentSize());
        item.setPosition(CGPoint.ccp(getContentSize().width / 2, getContentSize().height / 2));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Moves to the next state, then calls the selector. */
    @Override
    public void activate() {
        setSelectedIndex((selectedIndex + 1) % subItems.size());
        super.activate();
    }

    @Override
    public void selected() {
        subItems.get(selectedIndex).selected();
    }

    @Override
    public void unselected() {
        subItems.get(selectedIndex).unselected();
    }
}
