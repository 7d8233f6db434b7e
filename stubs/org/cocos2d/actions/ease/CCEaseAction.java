/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

/** Runs another action along a curve of its time. */
public abstract class CCEaseAction extends CCIntervalAction {
    protected final CCIntervalAction other;

    protected CCEaseAction(CCIntervalAction other) {
        super(other.getDuration());
        this.other = other;
    }

    public void start(CCNode node) {
        super.start(node);
        other.start(node);
    }

    public void stop() {
        other.stop();
        super.stop();
    }

    public void update(float t) { other.update(ease(t)); }

    protected abstract float ease(float t);
}
