/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/** Changes its node's opacity (0 to 255) to a value. */
public class CCFadeTo extends CCIntervalAction {
    private final int to;
    private int from;

    protected CCFadeTo(float duration, int opacity) {
        super(duration);
        to = opacity;
    }

    public static CCFadeTo action(float duration, int opacity) { return new CCFadeTo(duration, opacity); }

    public void start(CCNode node) {
        super.start(node);
        from = node.getOpacity();
    }

    public void update(float t) { target.setOpacity(Math.round(from + (to - from) * t)); }

    public CCFadeTo copy() { return new CCFadeTo(duration, to); }
}
