/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

/** Ends with bounces. */
public class CCEaseBounceOut extends CCEaseAction {
    protected CCEaseBounceOut(CCIntervalAction other) { super(other); }

    public static CCEaseBounceOut action(CCIntervalAction other) { return new CCEaseBounceOut(other); }

    protected float ease(float t) {
        if (t < 1 / 2.75f) return 7.5625f * t * t;
        if (t < 2 / 2.75f) { t -= 1.5f / 2.75f; return 7.5625f * t * t + 0.75f; }
        if (t < 2.5f / 2.75f) { t -= 2.25f / 2.75f; return 7.5625f * t * t + 0.9375f; }
        t -= 2.625f / 2.75f;
        return 7.5625f * t * t + 0.984375f;
    }

    public CCEaseBounceOut copy() { return new CCEaseBounceOut(other.copy()); }
}
