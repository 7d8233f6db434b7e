/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** Moves its node by an offset. */
public class CCMoveBy extends CCMoveTo {
    private final CGPoint by;

    protected CCMoveBy(float duration, CGPoint by) {
        super(duration, by);
        this.by = by;
    }

    public static CCMoveBy action(float duration, CGPoint by) { return new CCMoveBy(duration, by); }

    public void start(CCNode node) {
        super.start(node);
        delta = by;
    }

    public CCMoveBy reverse() { return new CCMoveBy(duration, CGPoint.ccp(-by.x, -by.y)); }

    public CCMoveBy copy() { return new CCMoveBy(duration, by); }
}
