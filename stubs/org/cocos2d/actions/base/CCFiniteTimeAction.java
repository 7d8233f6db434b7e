/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.base;

/** An action with a length in seconds. */
public abstract class CCFiniteTimeAction extends CCAction {
    protected float duration;

    protected CCFiniteTimeAction(float duration) { this.duration = duration; }

    public float getDuration() { return duration; }

    /** Sets the node to t (0 to 1) of the way through. */
    public abstract void update(float t);

    public abstract CCFiniteTimeAction copy();
}
