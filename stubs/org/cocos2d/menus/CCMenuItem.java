/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.utils.Selector;

/** A menu entry that calls its selector on its target, with itself as the sender. */
public class CCMenuItem extends CCNode {
    protected Object target;
    protected String selector;

    protected CCMenuItem(Object target, String selector) {
        this.target = target;
        this.selector = selector;
        anchorPoint = CGPoint.ccp(0.5f, 0.5f);
    }

    public void activate() {
        if (target != null && selector != null) Selector.call(target, selector, this);
    }

    public void selected() {}

    public void unselected() {}
}
