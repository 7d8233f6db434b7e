/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** An action done in its first step. */
public abstract class CCInstantAction extends CCFiniteTimeAction {
    private boolean done;

    protected CCInstantAction() { super(0); }

    public void start(CCNode node) {
        super.start(node);
        done = false;
    }

    public void step(float dt) { update(1); }

    public void update(float t) {
        if (done) return;
        done = true;
        execute();
    }

    public boolean isDone() { return done; }

    protected abstract void execute();
}
