/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Actions run as one: a sequence or a spawn. */
abstract class CCActionGroup extends CCIntervalAction {
    protected final CCFiniteTimeAction[] parts;
    /** Per part: 0 waiting, 1 running, 2 done. */
    protected final int[] state;

    protected CCActionGroup(float duration, CCFiniteTimeAction[] parts) {
        super(duration);
        this.parts = parts;
        state = new int[parts.length];
    }

    static CCFiniteTimeAction[] join(CCFiniteTimeAction first, CCFiniteTimeAction[] rest) {
        CCFiniteTimeAction[] all = new CCFiniteTimeAction[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }

    public void start(CCNode node) {
        super.start(node);
        java.util.Arrays.fill(state, 0);
    }

    public void stop() {
        for (int i = 0; i < parts.length; i++) if (state[i] == 1) parts[i].stop();
        super.stop();
    }

    /** Moves part i to t of its way, starting it first and ending it at the end. */
    protected void run(int i, float t) {
        if (state[i] == 0) {
            parts[i].start(target);
            state[i] = 1;
        }
        parts[i].update(Math.min(1, t));
        if (t >= 1) {
            parts[i].stop();
            state[i] = 2;
        }
    }

    protected CCFiniteTimeAction[] copyParts() {
        CCFiniteTimeAction[] c = new CCFiniteTimeAction[parts.length];
        for (int i = 0; i < c.length; i++) c[i] = parts[i].copy();
        return c;
    }
}
