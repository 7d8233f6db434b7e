/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.opengl;

import android.content.Context;
import android.view.View;

/** The game's view: a plain View whose touches the director hands to the running scene. */
public class CCGLSurfaceView extends View {
    public CCGLSurfaceView(Context context) {
        super(context);
        setFocusable(true);
    }
}
