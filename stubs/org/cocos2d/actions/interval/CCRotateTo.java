/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/** Turns its node to an angle, the short way round. */
public class CCRotateTo extends CCIntervalAction {
    private final float angle;
    private float startAngle, diff;

    protected CCRotateTo(float duration, float angle) {
        super(duration);
        this.angle = angle;
    }

    public static CCRotateTo action(float duration, float angle) { return new CCRotateTo(duration, angle); }

    public void start(CCNode node) {
        super.start(node);
        startAngle = node.getRotation() % 360;
        diff = angle - startAngle;
        if (diff > 180) diff -= 360;
        if (diff < -180) diff += 360;
    }

    public void update(float t) { target.setRotation(startAngle + diff * t); }

    public CCRotateTo copy() { return new CCRotateTo(duration, angle); }
}
