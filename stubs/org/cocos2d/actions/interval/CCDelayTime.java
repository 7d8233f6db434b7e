/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.interval;

/** Waits. */
public class CCDelayTime extends CCIntervalAction {
    protected CCDelayTime(float duration) { super(duration); }

    public static CCDelayTime action(float duration) { return new CCDelayTime(duration); }

    public void update(float t) {}

    public CCDelayTime copy() { return new CCDelayTime(duration); }
}
