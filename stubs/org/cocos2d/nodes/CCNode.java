/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.utils.Selector;

/**
 * Keeps each node's children ordered by z, and lets tick, which the director calls once a frame,
 * run the node's schedules and actions while onEnter has it running and until onExit pauses it.
 * The engine runs schedules and actions through its shared scheduler and action manager; in this
 * stub each node keeps and steps its own, and nothing else can reach them.
 */
public class CCNode {
    public static final int kCCNodeTagInvalid = -1;

    protected CGPoint position = CGPoint.zero();
    protected CGPoint anchorPoint = CGPoint.zero();
    protected CGSize contentSize = CGSize.make(0, 0);
    /** Whether the anchor point moves the node relative to its position (false for layers and scenes). */
    protected boolean relativeAnchorPoint = true;
    protected float scaleX = 1, scaleY = 1, rotation;
    protected boolean visible = true;
    protected int opacity = 255;
    protected int tag = kCCNodeTagInvalid;
    protected int zOrder;
    protected CCNode parent;
    protected final List<CCNode> children = new ArrayList<CCNode>();
    protected boolean isRunning;
    private boolean paused = true;
    private final List<CCAction> actions = new ArrayList<CCAction>();
    private final Map<String, float[]> schedules = new LinkedHashMap<String, float[]>();

    public static CCNode node() { return new CCNode(); }

    // scene graph
    public CCNode addChild(CCNode child) { return addChild(child, child.zOrder, child.tag); }

    public CCNode addChild(CCNode child, int z) { return addChild(child, z, child.tag); }

    public CCNode addChild(CCNode child, int z, int tag) {
        if (child.parent != null) child.parent.removeChild(child, false);
        child.zOrder = z;
        child.tag = tag;
        int i = children.size();
        while (i > 0 && children.get(i - 1).zOrder > z) i--;
        children.add(i, child);
        child.parent = this;
        if (isRunning) child.onEnter();
        return this;
    }

    public void removeChild(CCNode child, boolean cleanup) {
        if (!children.remove(child)) return;
        if (child.isRunning) child.onExit();
        if (cleanup) child.cleanup();
        child.parent = null;
    }

    public void removeChildByTag(int tag, boolean cleanup) {
        CCNode c = getChildByTag(tag);
        if (c != null) removeChild(c, cleanup);
    }

    public void removeAllChildren(boolean cleanup) {
        for (CCNode c : new ArrayList<CCNode>(children)) removeChild(c, cleanup);
    }

    public void removeFromParentAndCleanup(boolean cleanup) {
        if (parent != null) parent.removeChild(this, cleanup);
    }

    public void removeSelf() { removeFromParentAndCleanup(true); }

    public List<CCNode> getChildren() { return children; }

    public CCNode getChildByTag(int tag) {
        for (CCNode c : children) if (c.tag == tag) return c;
        return null;
    }

    public void cleanup() {
        stopAllActions();
        schedules.clear();
        for (CCNode c : new ArrayList<CCNode>(children)) c.cleanup();
    }

    // life cycle
    public void onEnter() {
        for (CCNode c : new ArrayList<CCNode>(children)) c.onEnter();
        resumeSchedulerAndActions();
        isRunning = true;
    }

    public void onEnterTransitionDidFinish() {
        for (CCNode c : new ArrayList<CCNode>(children)) c.onEnterTransitionDidFinish();
    }

    public void onExit() {
        pauseSchedulerAndActions();
        isRunning = false;
        for (CCNode c : new ArrayList<CCNode>(children)) c.onExit();
    }

    public boolean isRunning() { return isRunning; }

    // actions and schedules
    public CCAction runAction(CCAction action) {
        actions.add(action);
        action.start(this);
        return action;
    }

    public void stopAction(CCAction action) {
        if (actions.remove(action)) action.stop();
    }

    public void stopAllActions() {
        List<CCAction> old = new ArrayList<CCAction>(actions);
        actions.clear();
        for (CCAction a : old) a.stop();
    }

    public void schedule(String selector) { schedule(selector, 0); }

    public void schedule(String selector, float interval) { schedules.put(selector, new float[] { interval, 0 }); }

    public void unschedule(String selector) { schedules.remove(selector); }

    public void pauseSchedulerAndActions() { paused = true; }

    public void resumeSchedulerAndActions() { paused = false; }

    /** One frame of this node's schedules and actions; the director calls it for each running node. */
    void tick(float dt) {
        if (paused || !isRunning) return;
        for (Map.Entry<String, float[]> e : new ArrayList<Map.Entry<String, float[]>>(schedules.entrySet())) {
            float[] s = e.getValue();
            if (schedules.get(e.getKey()) != s || paused) continue;
            s[1] += dt;
            if (s[1] >= s[0]) {
                float elapsed = s[1];
                s[1] = 0;
                Selector.call(this, e.getKey(), elapsed);
            }
        }
        for (CCAction a : new ArrayList<CCAction>(actions)) {
            if (!actions.contains(a) || paused) continue;
            a.step(dt);
            if (a.isDone() && actions.remove(a)) a.stop();
        }
    }

    // geometry
    public void setPosition(float x, float y) { position = CGPoint.ccp(x, y); }

    public void setPosition(CGPoint p) { setPosition(p.x, p.y); }

    public CGPoint getPosition() { return CGPoint.ccp(position.x, position.y); }

    public CGPoint getPositionRef() { return position; }

    public void setAnchorPoint(float x, float y) { anchorPoint = CGPoint.ccp(x, y); }

    public void setAnchorPoint(CGPoint p) { setAnchorPoint(p.x, p.y); }

    public void setContentSize(CGSize size) { contentSize = CGSize.make(size.width, size.height); }

    public CGSize getContentSize() { return contentSize; }

    public void setScale(float s) { scaleX = scaleY = s; }

    public void setScaleX(float s) { scaleX = s; }

    public void setScaleY(float s) { scaleY = s; }

    public float getScaleX() { return scaleX; }

    public float getScaleY() { return scaleY; }

    public void setRotation(float r) { rotation = r; }

    public float getRotation() { return rotation; }

    public void setVisible(boolean v) { visible = v; }

    public boolean getVisible() { return visible; }

    public void setOpacity(int o) { opacity = o; }

    public int getOpacity() { return opacity; }

    public void setTag(int tag) { this.tag = tag; }

    public int getTag() { return tag; }

    private float anchorX() { return anchorPoint.x * contentSize.width; }

    private float anchorY() { return anchorPoint.y * contentSize.height; }

    /** Origin of this node's space in its parent's space, before scaling (rotation is not modelled). */
    private CGPoint origin() {
        if (relativeAnchorPoint) return CGPoint.ccp(position.x - anchorX() * scaleX, position.y - anchorY() * scaleY);
        return CGPoint.ccp(position.x + anchorX() * (1 - scaleX), position.y + anchorY() * (1 - scaleY));
    }

    public CGRect getBoundingBox() {
        CGPoint o = origin();
        float w = contentSize.width * scaleX, h = contentSize.height * scaleY;
        return CGRect.make(Math.min(o.x, o.x + w), Math.min(o.y, o.y + h), Math.abs(w), Math.abs(h));
    }

    public CGPoint convertToNodeSpace(CGPoint world) {
        CGPoint p = parent == null ? world : parent.convertToNodeSpace(world);
        CGPoint o = origin();
        return CGPoint.ccp((p.x - o.x) / scaleX, (p.y - o.y) / scaleY);
    }

    public CGPoint convertToWorldSpace(float x, float y) {
        CGPoint o = origin();
        CGPoint p = CGPoint.ccp(o.x + x * scaleX, o.y + y * scaleY);
        return parent == null ? p : parent.convertToWorldSpace(p.x, p.y);
    }
}
