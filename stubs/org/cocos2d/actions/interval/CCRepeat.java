/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Runs its action a number of times. */
public class CCRepeat extends CCIntervalAction {
    private final CCFiniteTimeAction other;
    private final int times;
    private int completed;
    private boolean running;

    protected CCRepeat(CCFiniteTimeAction other, int times) {
        super(other.getDuration() * times);
        this.other = other;
        this.times = times;
    }

    public static CCRepeat action(CCFiniteTimeAction other, int times) { return new CCRepeat(other, times); }

    public void start(CCNode node) {
        super.start(node);
        completed = 0;
        running = false;
    }

    public void stop() {
        if (running) other.stop();
        running = false;
        super.stop();
    }

    public void update(float t) {
        float d = other.getDuration(), now = t * duration;
        while (completed < times && target != null) {
            if (!running) {
                other.start(target);
                running = true;
            }
            float part = d <= 0 ? 1 : (now - completed * d) / d;
            other.update(Math.min(1, part));
            if (part < 1) return;
            other.stop();
            running = false;
            completed++;
            if (d > 0 && now < completed * d) return;
        }
    }

    public CCRepeat copy() { return new CCRepeat(other.copy(), times); }
}
