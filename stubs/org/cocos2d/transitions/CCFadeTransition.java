/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

/** A scene that gives way to its target scene once its time is up. */
public class CCFadeTransition extends CCScene {
    private final float duration;
    private final CCScene inScene;

    protected CCFadeTransition(float duration, CCScene scene) {
        this.duration = duration;
        inScene = scene;
    }

    public static CCFadeTransition transition(float duration, CCScene scene) { return new CCFadeTransition(duration, scene); }

    public void onEnter() {
        super.onEnter();
        schedule("finish", duration);
    }

    void finish(float dt) {
        unschedule("finish");
        CCDirector.sharedDirector().replaceScene(inScene);
    }
}
