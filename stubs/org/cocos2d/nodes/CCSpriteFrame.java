/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

/** A named rectangle of a texture. */
public class CCSpriteFrame {
    private final CCTexture2D texture;
    private final CGRect rect;

    public CCSpriteFrame(CCTexture2D texture, CGRect rect) {
        this.texture = texture;
        this.rect = rect;
    }

    public CCTexture2D getTexture() { return texture; }

    public CGRect getRect() { return CGRect.make(rect.origin.x, rect.origin.y, rect.size.width, rect.size.height); }
}
