/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

/** A node whose children are sprites of one texture. */
public class CCSpriteSheet extends CCNode {
    private final CCTexture2D texture;

    public CCSpriteSheet(CCTexture2D texture) { this.texture = texture; }

    public static CCSpriteSheet spriteSheet(String path) { return new CCSpriteSheet(CCTextureCache.sharedTextureCache().addImage(path)); }

    public static CCSpriteSheet spriteSheet(CCTexture2D texture) { return new CCSpriteSheet(texture); }

    public CCTexture2D getTexture() { return texture; }
}
