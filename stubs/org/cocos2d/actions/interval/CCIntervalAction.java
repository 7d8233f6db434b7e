/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** An action that changes its node from 0 to 1 of its way over its duration. */
public abstract class CCIntervalAction extends CCFiniteTimeAction {
    protected float elapsed;
    private boolean firstTick;

    protected CCIntervalAction(float duration) { super(duration); }

    public void start(CCNode node) {
        super.start(node);
        elapsed = 0;
        firstTick = true;
    }

    public void step(float dt) {
        if (firstTick) firstTick = false;
        else elapsed += dt;
        update(duration <= 0 ? 1 : Math.max(0, Math.min(1, elapsed / duration)));
    }

    public boolean isDone() { return elapsed >= duration; }

    /** Time run past the end. */
    public float overrun() { return elapsed - duration; }

    public abstract CCIntervalAction copy();
}
