/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

/** Starts with a growing swing. */
public class CCEaseElasticIn extends CCEaseAction {
    private static final float PERIOD = 0.3f;

    protected CCEaseElasticIn(CCIntervalAction other) { super(other); }

    public static CCEaseElasticIn action(CCIntervalAction other) { return new CCEaseElasticIn(other); }

    protected float ease(float t) {
        if (t <= 0 || t >= 1) return t;
        t -= 1;
        return (float) (-Math.pow(2, 10 * t) * Math.sin((t - PERIOD / 4) * Math.PI * 2 / PERIOD));
    }

    public CCEaseElasticIn copy() { return new CCEaseElasticIn(other.copy()); }
}
