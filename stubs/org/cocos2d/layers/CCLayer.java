/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/** A node the size of the window that can take touches. */
public class CCLayer extends CCNode {
    private boolean touchEnabled;

    public CCLayer() {
        relativeAnchorPoint = false;
        anchorPoint = org.cocos2d.types.CGPoint.ccp(0.5f, 0.5f);
        setContentSize(CCDirector.sharedDirector().winSize());
    }

    public static CCLayer node() { return new CCLayer(); }

    public void setIsTouchEnabled(boolean on) { touchEnabled = on; }

    public boolean getIsTouchEnabled() { return touchEnabled; }

    public boolean ccTouchesBegan(MotionEvent event) { return false; }

    public boolean ccTouchesMoved(MotionEvent event) { return false; }

    public boolean ccTouchesEnded(MotionEvent event) { return false; }

    public boolean ccTouchesCancelled(MotionEvent event) { return false; }
}
