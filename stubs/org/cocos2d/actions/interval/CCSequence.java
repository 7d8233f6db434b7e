/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

/** Runs its actions one after another. */
public class CCSequence extends CCActionGroup {
    protected CCSequence(CCFiniteTimeAction[] parts) { super(total(parts), parts); }

    private static float total(CCFiniteTimeAction[] parts) {
        float d = 0;
        for (CCFiniteTimeAction a : parts) d += a.getDuration();
        return d;
    }

    public static CCSequence actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) { return new CCSequence(join(first, rest)); }

    public void update(float t) {
        float now = t * duration, begin = 0;
        for (int i = 0; i < parts.length; i++) {
            float d = parts[i].getDuration();
            if (state[i] != 2) {
                if (now < begin || target == null) return;
                run(i, d <= 0 || now >= begin + d ? 1 : (now - begin) / d);
                if (state[i] != 2) return;
            }
            begin += d;
        }
    }

    public CCSequence copy() { return new CCSequence(copyParts()); }
}
