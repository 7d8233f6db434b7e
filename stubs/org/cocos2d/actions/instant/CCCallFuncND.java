/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.instant;

import org.cocos2d.utils.Selector;

/** Calls the named method on its target with the node that runs it and the data given. */
public class CCCallFuncND extends CCCallFunc {
    private final Object data;

    protected CCCallFuncND(Object target, String selector, Object data) {
        super(target, selector);
        this.data = data;
    }

    public static CCCallFuncND action(Object target, String selector, Object data) { return new CCCallFuncND(target, selector, data); }

    protected void execute() { Selector.call(callTarget, selector, target, data); }

    public CCCallFuncND copy() { return new CCCallFuncND(callTarget, selector, data); }
}
