/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

/** Shows an animation's frames on its sprite in turn over its time. */
public class CCAnimate extends CCIntervalAction {
    private final CCAnimation animation;
    private final boolean restoreOriginalFrame;
    private CCSpriteFrame originalFrame;

    protected CCAnimate(float duration, CCAnimation animation, boolean restore) {
        super(duration);
        this.animation = animation;
        restoreOriginalFrame = restore;
    }

    public static CCAnimate action(CCAnimation animation, boolean restore) {
        return new CCAnimate(animation.frames().size() * animation.getDelay(), animation, restore);
    }

    public static CCAnimate action(float duration, CCAnimation animation, boolean restore) { return new CCAnimate(duration, animation, restore); }

    public void start(CCNode node) {
        super.start(node);
        originalFrame = ((CCSprite) node).displayedFrame();
    }

    public void stop() {
        if (restoreOriginalFrame && originalFrame != null && target != null) ((CCSprite) target).setDisplayFrame(originalFrame);
        super.stop();
    }

    public void update(float t) {
        List<CCSpriteFrame> frames = animation.frames();
        if (frames.isEmpty()) return;
        int i = Math.max(0, Math.min(frames.size() - 1, (int) (t * frames.size())));
        CCSprite sprite = (CCSprite) target;
        if (!sprite.isFrameDisplayed(frames.get(i))) sprite.setDisplayFrame(frames.get(i));
    }

    public CCAnimate copy() { return new CCAnimate(duration, animation, restoreOriginalFrame); }
}
