/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.nodes;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

/** Textures by asset path, each loaded once. */
public class CCTextureCache {
    private static CCTextureCache shared;
    private final Map<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

    public static CCTextureCache sharedTextureCache() {
        if (shared == null) shared = new CCTextureCache();
        return shared;
    }

    public CCTexture2D addImage(String path) {
        CCTexture2D t = textures.get(path);
        if (t == null) {
            t = new CCTexture2D(path);
            textures.put(path, t);
        }
        return t;
    }

    public void removeTexture(String path) { textures.remove(path); }
}
