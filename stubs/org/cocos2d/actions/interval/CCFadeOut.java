/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.interval;

/** Fades its node from opaque to clear. */
public class CCFadeOut extends CCIntervalAction {
    protected CCFadeOut(float duration) { super(duration); }

    public static CCFadeOut action(float duration) { return new CCFadeOut(duration); }

    public void update(float t) { target.setOpacity(Math.round(255 * (1 - t))); }

    public CCFadeOut copy() { return new CCFadeOut(duration); }
}
