/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.types;

public class CGPoint {
    public float x, y;

    public CGPoint(float x, float y) { this.x = x; this.y = y; }

    public static CGPoint ccp(float x, float y) { return new CGPoint(x, y); }

    public static CGPoint zero() { return new CGPoint(0, 0); }

    public String toString() { return "(" + x + ", " + y + ")"; }
}
