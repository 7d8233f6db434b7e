/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** Something a node runs over time; the node steps it each frame until it is done. */
public abstract class CCAction {
    public static final int kCCActionTagInvalid = -1;

    protected CCNode target;
    private int tag = kCCActionTagInvalid;

    public void start(CCNode node) { target = node; }

    public void stop() { target = null; }

    public abstract void step(float dt);

    public abstract boolean isDone();

    public abstract CCAction copy();

    public int getTag() { return tag; }

    public void setTag(int tag) { this.tag = tag; }
}
