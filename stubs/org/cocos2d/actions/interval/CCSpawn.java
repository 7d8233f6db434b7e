/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Runs its actions together; it lasts as long as the longest. */
public class CCSpawn extends CCIntervalAction {
    private final CCFiniteTimeAction[] parts;
    /** Per part: 0 waiting, 1 running, 2 done. */
    private final int[] state;

    protected CCSpawn(CCFiniteTimeAction[] parts) {
        super(longest(parts));
        this.parts = parts;
        state = new int[parts.length];
    }

    private static float longest(CCFiniteTimeAction[] parts) {
        float d = 0;
        for (CCFiniteTimeAction a : parts) d = Math.max(d, a.getDuration());
        return d;
    }

    public static CCSpawn actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) {
        CCFiniteTimeAction[] all = new CCFiniteTimeAction[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return new CCSpawn(all);
    }

    public void start(CCNode node) {
        super.start(node);
        java.util.Arrays.fill(state, 0);
    }

    public void stop() {
        for (int i = 0; i < parts.length; i++) if (state[i] == 1) parts[i].stop();
        super.stop();
    }

    public void update(float t) {
        float now = t * duration;
        for (int i = 0; i < parts.length && target != null; i++) {
            if (state[i] == 2) continue;
            CCFiniteTimeAction a = parts[i];
            float d = a.getDuration();
            if (state[i] == 0) {
                a.start(target);
                state[i] = 1;
            }
            a.update(d <= 0 ? 1 : Math.min(1, now / d));
            if (now >= d) {
                a.stop();
                state[i] = 2;
            }
        }
    }

    public CCSpawn copy() {
        CCFiniteTimeAction[] c = new CCFiniteTimeAction[parts.length];
        for (int i = 0; i < c.length; i++) c[i] = parts[i].copy();
        return new CCSpawn(c);
    }
}
