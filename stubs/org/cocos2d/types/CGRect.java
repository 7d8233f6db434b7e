/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.types;

public class CGRect {
    public CGPoint origin;
    public CGSize size;

    public CGRect(float x, float y, float w, float h) { origin = new CGPoint(x, y); size = new CGSize(w, h); }

    public static CGRect make(float x, float y, float w, float h) { return new CGRect(x, y, w, h); }

    public boolean contains(float x, float y) {
        return x >= origin.x && x <= origin.x + size.width && y >= origin.y && y <= origin.y + size.height;
    }

    public static boolean intersects(CGRect a, CGRect b) {
        return a.origin.x < b.origin.x + b.size.width && b.origin.x < a.origin.x + a.size.width
                && a.origin.y < b.origin.y + b.size.height && b.origin.y < a.origin.y + a.size.height;
    }
}
