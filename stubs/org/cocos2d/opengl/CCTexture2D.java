/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.opengl;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

/** An image from the app's assets; only its name and size are kept. */
public class CCTexture2D {
    private final String name;
    private final CGSize size;

    /** Reads the image's size from the asset; a missing file throws. */
    public CCTexture2D(String assetPath) {
        name = assetPath;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(assetPath)) {
            BitmapFactory.decodeStream(in, null, o);
        } catch (IOException e) {
            throw new IllegalArgumentException("missing texture file " + assetPath, e);
        }
        if (o.outWidth <= 0 || o.outHeight <= 0) throw new IllegalArgumentException("not an image: " + assetPath);
        size = CGSize.make(o.outWidth, o.outHeight);
    }

    public String getName() { return name; }

    public CGSize getContentSize() { return CGSize.make(size.width, size.height); }

    public void setAliasTexParameters() {}
}
