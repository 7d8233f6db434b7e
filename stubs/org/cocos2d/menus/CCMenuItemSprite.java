/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** A menu entry shown by one node normally and another while pressed. */
public class CCMenuItemSprite extends CCMenuItem {
    private final CCNode normalImage, selectedImage;

    protected CCMenuItemSprite(CCNode normal, CCNode selected, Object target, String selector) {
        super(target, selector);
        normalImage = normal;
        selectedImage = selected;
        normal.setAnchorPoint(CGPoint.ccp(0, 0));
        addChild(normal);
        if (selected != null) {
            selected.setAnchorPoint(CGPoint.ccp(0, 0));
            selected.setVisible(false);
            addChild(selected);
        }
        setContentSize(normal.getContentSize());
    }

    public static CCMenuItemSprite item(CCNode normal, CCNode selected) { return new CCMenuItemSprite(normal, selected, null, null); }

    public static CCMenuItemSprite item(CCNode normal, CCNode selected, Object target, String selector) {
        return new CCMenuItemSprite(normal, selected, target, selector);
    }

    public void selected() {
        super.selected();
        if (selectedImage != null) {
            normalImage.setVisible(false);
            selectedImage.setVisible(true);
        }
    }

    public void unselected() {
        super.unselected();
        normalImage.setVisible(true);
        if (selectedImage != null) selectedImage.setVisible(false);
    }
}
