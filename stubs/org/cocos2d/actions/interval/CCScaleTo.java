/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/** Scales its node to a size. */
public class CCScaleTo extends CCIntervalAction {
    private final float endX, endY;
    private float startX, startY;

    protected CCScaleTo(float duration, float sx, float sy) {
        super(duration);
        endX = sx;
        endY = sy;
    }

    public static CCScaleTo action(float duration, float s) { return new CCScaleTo(duration, s, s); }

    public void start(CCNode node) {
        super.start(node);
        startX = node.getScaleX();
        startY = node.getScaleY();
    }

    public void update(float t) {
        target.setScaleX(startX + (endX - startX) * t);
        target.setScaleY(startY + (endY - startY) * t);
    }

    public CCScaleTo copy() { return new CCScaleTo(duration, endX, endY); }
}
