/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.instant;

import org.cocos2d.utils.Selector;

/** Calls the named method on its target with the node that runs it. */
public class CCCallFuncN extends CCCallFunc {
    protected CCCallFuncN(Object target, String selector) { super(target, selector); }

    public static CCCallFuncN action(Object target, String selector) { return new CCCallFuncN(target, selector); }

    protected void execute() { Selector.call(callTarget, selector, target); }

    public CCCallFuncN copy() { return new CCCallFuncN(callTarget, selector); }
}
