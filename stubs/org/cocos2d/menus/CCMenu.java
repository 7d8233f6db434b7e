/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/** A layer of menu items: a touch that starts and ends on an item activates it. */
public class CCMenu extends CCLayer {
    private CCMenuItem selectedItem;

    protected CCMenu(CCMenuItem... items) {
        CGSize s = CCDirector.sharedDirector().winSize();
        setPosition(s.width / 2, s.height / 2);
        setIsTouchEnabled(true);
        for (CCMenuItem item : items) addChild(item);
    }

    public static CCMenu menu(CCMenuItem... items) { return new CCMenu(items); }

    private CCMenuItem itemFor(MotionEvent event) {
        CGPoint p = convertToNodeSpace(CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY())));
        for (int i = children.size() - 1; i >= 0; i--) {
            CCNode n = children.get(i);
            // This check uses only visibility, whereas the engine's menu also skips items that are
            // disabled.
            if (n instanceof CCMenuItem && n.getVisible()
                    && n.getBoundingBox().contains(p.x, p.y)) return (CCMenuItem) n;
        }
        return null;
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        selectedItem = itemFor(event);
        if (selectedItem == null) return false;
        selectedItem.selected();
        return true;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        if (selectedItem == null) return false;
        CCMenuItem now = itemFor(event);
        if (now != selectedItem) {
            selectedItem.unselected();
            selectedItem = now;
            if (now != null) now.selected();
        }
        return true;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        if (selectedItem == null) return false;
        CCMenuItem item = selectedItem;
        selectedItem = null;
        item.unselected();
        item.activate();
        return true;
    }

    public boolean ccTouchesCancelled(MotionEvent event) {
        if (selectedItem != null) selectedItem.unselected();
        selectedItem = null;
        return false;
    }
}
