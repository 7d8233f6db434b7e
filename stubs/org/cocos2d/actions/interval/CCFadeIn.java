/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.interval;

/** Fades its node from clear to opaque. */
public class CCFadeIn extends CCIntervalAction {
    protected CCFadeIn(float duration) { super(duration); }

    public static CCFadeIn action(float duration) { return new CCFadeIn(duration); }

    public void update(float t) { target.setOpacity(Math.round(255 * t)); }

    public CCFadeIn copy() { return new CCFadeIn(duration); }
}
