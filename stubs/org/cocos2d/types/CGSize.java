/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.types;

public class CGSize {
    public float width, height;

    public CGSize(float width, float height) { this.width = width; this.height = height; }

    public static CGSize make(float width, float height) { return new CGSize(width, height); }

    public float getWidth() { return width; }

    public float getHeight() { return height; }
}
