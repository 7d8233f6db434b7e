/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/** A node showing a texture, or a frame of one. */
public class CCSprite extends CCNode {
    private CCTexture2D texture;
    private CCSpriteFrame displayedFrame;

    public CCSprite() { anchorPoint = CGPoint.ccp(0.5f, 0.5f); }

    public CCSprite(String path) { this(CCTextureCache.sharedTextureCache().addImage(path)); }

    public CCSprite(CCTexture2D t) {
        this();
        CGSize s = t.getContentSize();
        setTexture(t);
        setTextureRect(CGRect.make(0, 0, s.width, s.height));
    }

    public CCSprite(CCSpriteFrame frame) {
        this();
        setDisplayFrame(frame);
    }

    public static CCSprite sprite(String path) { return new CCSprite(path); }

    /** With isFrame, the name is a frame of the shared frame cache; a frame that isn't cached throws. */
    public static CCSprite sprite(String name, boolean isFrame) {
        if (!isFrame) return sprite(name);
        CCSpriteFrame f = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(name);
        if (f == null) throw new IllegalArgumentException("no sprite frame " + name);
        return new CCSprite(f);
    }

    public static CCSprite sprite(CCTexture2D texture) { return new CCSprite(texture); }

    public void setTexture(CCTexture2D t) { texture = t; }

    public CCTexture2D getTexture() { return texture; }

    public void setTextureRect(CGRect rect) {
        setContentSize(rect.size);
    }

    public void setDisplayFrame(CCSpriteFrame frame) {
        displayedFrame = frame;
        setTexture(frame.getTexture());
        setTextureRect(frame.getRect());
    }

    public CCSpriteFrame displayedFrame() { return displayedFrame; }

    public boolean isFrameDisplayed(CCSpriteFrame frame) { return displayedFrame == frame; }
}
