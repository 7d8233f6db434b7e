/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.particlesystem;

import java.util.Map;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSpriteFrameCache;

/** A particle burst read from a plist in assets: it lasts the plist's duration, and can remove itself then. */
public class CCParticleTest extends CCNode {
    private final float duration;
    private boolean autoRemoveOnFinish;
    private float elapsed;

    protected CCParticleTest(Map<?, ?> settings) {
        Object d = settings.get("duration");
        duration = d instanceof Number ? ((Number) d).floatValue() : -1;
    }

    public static CCParticleTest particleWithPlist(String plist) {
        return new CCParticleTest((Map<?, ?>) CCSpriteFrameCache.readPlist(plist));
    }

    public void setAutoRemoveOnFinish(boolean on) { autoRemoveOnFinish = on; }

    public void onEnter() {
        super.onEnter();
        if (duration >= 0) schedule("emit");
    }

    void emit(float dt) {
        elapsed += dt;
        if (elapsed < duration) return;
        unschedule("emit");
        if (autoRemoveOnFinish) removeFromParentAndCleanup(true);
    }
}
