/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

/** Runs its actions together; it lasts as long as the longest. */
public class CCSpawn extends CCActionGroup {
    protected CCSpawn(CCFiniteTimeAction[] parts) { super(longest(parts), parts); }

    private static float longest(CCFiniteTimeAction[] parts) {
        float d = 0;
        for (CCFiniteTimeAction a : parts) d = Math.max(d, a.getDuration());
        return d;
    }

    public static CCSpawn actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) { return new CCSpawn(join(first, rest)); }

    public void update(float t) {
        float now = t * duration;
        for (int i = 0; i < parts.length && target != null; i++) {
            float d = parts[i].getDuration();
            if (state[i] != 2) run(i, d <= 0 || now >= d ? 1 : now / d);
        }
    }

    public CCSpawn copy() { return new CCSpawn(copyParts()); }
}
