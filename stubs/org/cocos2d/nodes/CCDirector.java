/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/** Keeps the running scene and ticks it on the main looper, so the host's clock drives the game. */
public class CCDirector {
    private static CCDirector sharedDirector;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View view;
    private Activity activity;
    private boolean landscape;
    private long intervalMillis = 16;
    private final CGSize winSize = CGSize.make(0, 0);
    private CCScene runningScene, nextScene;
    private boolean paused;
    private long lastTick;

    /**
     * Each tick runs on the main looper through a delayed handler post, whereas the engine's
     * director draws and ticks from its GL rendering thread, so game code here never sees that
     * second thread.
     */
    private final Runnable tick = new Runnable() {
        public void run() {
            long now = SystemClock.uptimeMillis();
            float dt = (now - lastTick) / 1000f;
            lastTick = now;
            drawScene(dt);
            handler.postDelayed(this, intervalMillis);
        }
    };

    public static CCDirector sharedDirector() {
        if (sharedDirector == null) sharedDirector = new CCDirector();
        return sharedDirector;
    }

    public void attachInView(View v) {
        view = v;
        activity = (Activity) v.getContext();
        updateWinSize(v.getWidth(), v.getHeight());
        v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                updateWinSize(r - l, b - t);
            }
        });
        v.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                dispatchTouch(event);
                return true;
            }
        });
    }

    private void updateWinSize(int w, int h) {
        if (w <= 0 || h <= 0) {
            DisplayMetrics dm = view.getResources().getDisplayMetrics();
            w = dm.widthPixels;
            h = dm.heightPixels;
        }
        winSize.width = landscape ? Math.max(w, h) : w;
        winSize.height = landscape ? Math.min(w, h) : h;
    }

    public Activity getActivity() { return activity; }

    public void setLandscape(boolean on) {
        landscape = on;
        if (view != null) updateWinSize(view.getWidth(), view.getHeight());
    }

    /**
     * Turning the frame-rate display on or off does nothing in this stub, while the engine's
     * director shows a frame-rate counter when it is on.
     */
    public void setDisplayFPS(boolean on) {}

    public void setAnimationInterval(double seconds) {
        intervalMillis = seconds > 0 ? Math.max(1, Math.round(seconds * 1000)) : 16;
    }

    public CGSize winSize() { return CGSize.make(winSize.width, winSize.height); }

    public CGSize winSizeRef() { return winSize; }

    /** Android's touch point (y down) in the game's coordinates (y up). */
    public CGPoint convertToGL(CGPoint p) { return CGPoint.ccp(p.x, winSize.height - p.y); }

    public CCScene getRunningScene() { return runningScene; }

    public void runWithScene(CCScene scene) {
        runningScene = scene;
        scene.onEnter();
        scene.onEnterTransitionDidFinish();
        lastTick = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, intervalMillis);
    }

    /** Takes effect at the next frame, as in the engine. */
    public void replaceScene(CCScene scene) { nextScene = scene; }

    public void pause() { paused = true; }

    public void resume() {
        if (paused) lastTick = SystemClock.uptimeMillis();
        paused = false;
    }

    public void end() {
        handler.removeCallbacks(tick);
        if (runningScene != null) {
            runningScene.onExit();
            runningScene.cleanup();
        }
        runningScene = nextScene = null;
        view = null;
        activity = null;
        sharedDirector = null;
    }

    private void drawScene(float dt) {
        if (nextScene != null) {
            CCScene old = runningScene;
            runningScene = nextScene;
            nextScene = null;
            if (old != null) {
                old.onExit();
                old.cleanup();
            }
            runningScene.onEnter();
            runningScene.onEnterTransitionDidFinish();
        }
        if (!paused && runningScene != null) tickTree(runningScene, dt);
    }

    private static void tickTree(CCNode node, float dt) {
        node.tick(dt);
        for (CCNode c : new ArrayList<CCNode>(node.children)) if (c.parent == node) tickTree(c, dt);
    }

    /** Hands the touch to the touch-enabled layers, topmost first, until one takes it; also while paused. */
    private void dispatchTouch(MotionEvent event) {
        if (runningScene == null) return;
        List<CCLayer> layers = new ArrayList<CCLayer>();
        collectLayers(runningScene, layers);
        for (int i = layers.size() - 1; i >= 0; i--) {
            CCLayer layer = layers.get(i);
            if (!layer.isRunning() || !layer.getIsTouchEnabled()) continue;
            boolean taken;
            switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: taken = layer.ccTouchesBegan(event); break;
            case MotionEvent.ACTION_MOVE: taken = layer.ccTouchesMoved(event); break;
            case MotionEvent.ACTION_UP: taken = layer.ccTouchesEnded(event); break;
            case MotionEvent.ACTION_CANCEL: taken = layer.ccTouchesCancelled(event); break;
            default: taken = false;
            }
            if (taken) return;
        }
    }

    private static void collectLayers(CCNode node, List<CCLayer> out) {
        if (!node.getVisible()) return;
        List<CCNode> kids = node.children;
        int i = 0;
        for (; i < kids.size() && kids.get(i).zOrder < 0; i++) collectLayers(kids.get(i), out);
        if (node instanceof CCLayer) out.add((CCLayer) node);
        for (; i < kids.size(); i++) collectLayers(kids.get(i), out);
    }
}
