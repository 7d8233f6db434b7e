/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** Moves its node to a point. */
public class CCMoveTo extends CCIntervalAction {
    private final CGPoint end;
    protected CGPoint startPosition, delta;

    protected CCMoveTo(float duration, CGPoint end) {
        super(duration);
        this.end = end;
    }

    public static CCMoveTo action(float duration, CGPoint end) { return new CCMoveTo(duration, end); }

    public void start(CCNode node) {
        super.start(node);
        startPosition = node.getPosition();
        delta = CGPoint.ccp(end.x - startPosition.x, end.y - startPosition.y);
    }

    public void update(float t) { target.setPosition(startPosition.x + delta.x * t, startPosition.y + delta.y * t); }

    public CCMoveTo copy() { return new CCMoveTo(duration, end); }
}
