/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

/** Runs its action again each time it ends, until stopped. */
public class CCRepeatForever extends CCAction {
    private final CCIntervalAction other;

    protected CCRepeatForever(CCIntervalAction other) { this.other = other; }

    public static CCRepeatForever action(CCIntervalAction other) { return new CCRepeatForever(other); }

    public void start(CCNode node) {
        super.start(node);
        other.start(node);
    }

    public void step(float dt) {
        other.step(dt);
        if (other.isDone()) {
            float over = other.overrun();
            other.start(target);
            if (over > 0 && other.getDuration() > 0) other.step(over % other.getDuration());
        }
    }

    public boolean isDone() { return false; }

    public CCRepeatForever copy() { return new CCRepeatForever(other.copy()); }
}
