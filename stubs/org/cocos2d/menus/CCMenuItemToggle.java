/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.menus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A menu entry that steps through its items on each activation, then calls its selector. */
public class CCMenuItemToggle extends CCMenuItem {
    private final List<CCMenuItem> items;
    private int selectedIndex = -1;

    protected CCMenuItemToggle(Object target, String selector, CCMenuItem... items) {
        super(target, selector);
        this.items = new ArrayList<CCMenuItem>(Arrays.asList(items));
        setSelectedIndex(0);
    }

    public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
        return new CCMenuItemToggle(target, selector, items);
    }

    public void setSelectedIndex(int index) {
        if (index == selectedIndex) return;
        selectedIndex = index;
        removeAllChildren(false);
        CCMenuItem item = items.get(index);
        item.setAnchorPoint(0, 0);
        item.setPosition(0, 0);
        addChild(item);
        setContentSize(item.getContentSize());
    }

    public int getSelectedIndex() { return selectedIndex; }

    public CCMenuItem selectedItem() { return items.get(selectedIndex); }

    public void activate() {
        setSelectedIndex((selectedIndex + 1) % items.size());
        super.activate();
    }

    public void selected() {
        super.selected();
        selectedItem().selected();
    }

    public void unselected() {
        super.unselected();
        selectedItem().unselected();
    }
}
