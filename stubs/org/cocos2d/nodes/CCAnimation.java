/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.nodes;

import java.util.ArrayList;

/** Named frames shown in turn, delay seconds each. */
public class CCAnimation {
    private final String name;
    private final float delay;
    private final ArrayList<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>();

    public CCAnimation(String name, float delay) {
        this.name = name;
        this.delay = delay;
    }

    public static CCAnimation animation(String name) { return new CCAnimation(name, 0); }

    public static CCAnimation animation(String name, float delay) { return new CCAnimation(name, delay); }

    /** A frame that isn't there fails here rather than later. */
    public void addFrame(CCSpriteFrame frame) {
        if (frame == null) throw new IllegalArgumentException("animation " + name + ": missing frame");
        frames.add(frame);
    }

    public ArrayList<CCSpriteFrame> frames() { return frames; }

    public float getDelay() { return delay; }

    public String name() { return name; }
}
