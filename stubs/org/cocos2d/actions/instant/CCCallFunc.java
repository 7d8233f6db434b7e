/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.instant;

import org.cocos2d.utils.Selector;

/** Calls the named method, with no arguments, on its target. */
public class CCCallFunc extends CCInstantAction {
    protected final Object callTarget;
    protected final String selector;

    protected CCCallFunc(Object target, String selector) {
        callTarget = target;
        this.selector = selector;
    }

    public static CCCallFunc action(Object target, String selector) { return new CCCallFunc(target, selector); }

    protected void execute() { Selector.call(callTarget, selector); }

    public CCCallFunc copy() { return new CCCallFunc(callTarget, selector); }
}
