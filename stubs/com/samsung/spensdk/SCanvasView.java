/* Stand-in for the pen-canvas SDK, written for this project from what the colouring screens call. */
package com.samsung.spensdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.samm.common.SOptionSCanvas;
import com.samsung.sdraw.SettingView;
import com.samsung.spensdk.applistener.AnimationProcessListener;
import com.samsung.spensdk.applistener.HistoryUpdateListener;
import com.samsung.spensdk.applistener.SCanvasInitializeListener;
import com.samsung.spensdk.applistener.SettingStrokeChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A drawing surface that records touch strokes in pen mode (10) and erasing strokes in eraser mode
 * (11), with undo and redo, saving as a PNG that carries its strokes, and replaying them.
 */
public class SCanvasView extends View {
    public static final int SCANVAS_MODE_INPUT_PEN = 10, SCANVAS_MODE_INPUT_ERASER = 11;
    private static final Map<String, List<Stroke>> savedData = new HashMap<String, List<Stroke>>();
    private static int lastKey;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<Stroke> strokes = new ArrayList<Stroke>();
    private final List<Stroke> redoable = new ArrayList<Stroke>();
    private Stroke current;
    private int mode = SCANVAS_MODE_INPUT_PEN;
    private int penColor = Color.BLACK, penAlpha = 255, penWidth = 10, penStyle, eraserWidth = 30;
    private boolean initialized, animationMode, closed;
    private SOptionSCanvas option = new SOptionSCanvas();
    private SettingView penSettings, eraserSettings;
    private SCanvasInitializeListener initializeListener;
    private HistoryUpdateListener historyListener;
    private SettingStrokeChangeListener strokeListener;
    private AnimationProcessListener animationListener;
    /** Points shown while replaying; -1 when not replaying. */
    private int shownPoints = -1;

    public SCanvasView(Context context) { super(context); }

    public SCanvasView(Context context, AttributeSet attrs) { super(context, attrs); }

    static final class Stroke {
        final boolean eraser;
        final int color, width, style;
        final List<float[]> points = new ArrayList<float[]>();

        Stroke(boolean eraser, int color, int width, int style) {
            this.eraser = eraser;
            this.color = color;
            this.width = width;
            this.style = style;
        }
    }

    // set up
    public void setSCanvasInitializeListener(SCanvasInitializeListener l) { initializeListener = l; }

    public void setHistoryUpdateListener(HistoryUpdateListener l) { historyListener = l; }

    public void setSettingStrokeChangeListener(SettingStrokeChangeListener l) { strokeListener = l; }

    public void setAnimationProcessListener(AnimationProcessListener l) { animationListener = l; }

    /**
     * This stub ignores the flag, so the canvas never zooms; in the SDK this call turns zooming of
     * the canvas on or off.
     */
    public void setZoomEnable(boolean on) {}

    /** Loading is done at once, so no progress dialog is shown. */
    public void setProgressDialogSetting(String title, String message, int style, boolean cancelable) {}

    public void setOption(SOptionSCanvas option) { this.option = option; }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!initialized && r > l && b > t) {
            initialized = true;
            if (initializeListener != null) initializeListener.onInitialized();
        }
    }

    // modes and settings
    public int getCanvasMode() { return mode; }

    public void setCanvasMode(int mode) { this.mode = mode; }

    public void createSettingView(ViewGroup container, HashMap<String, Integer> resources, boolean clearAllConfirm) {
        penSettings = new SettingView(getContext(), this, SettingView.PEN, resources);
        eraserSettings = new SettingView(getContext(), this, SettingView.ERASER, resources);
        container.addView(penSettings, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(eraserSettings, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private SettingView settingView(int which) { return which == SettingView.PEN ? penSettings : eraserSettings; }

    /** 1 the pen's, 2 the eraser's; showing one hides the other. */
    public void showSettingView(int which, boolean show) {
        if (penSettings == null) return;
        penSettings.setVisibility(GONE);
        eraserSettings.setVisibility(GONE);
        if (show) settingView(which).setVisibility(VISIBLE);
    }

    public void toggleShowSettingView(int which) {
        if (penSettings != null) showSettingView(which, settingView(which).getVisibility() != VISIBLE);
    }

    public int getPenWidth() { return penWidth; }

    public int getPenAlpha() { return penAlpha; }

    public int getEraserWidth() { return eraserWidth; }

    public void setPenColor(int color) {
        penColor = color;
        if (strokeListener != null) strokeListener.onStrokeColorChanged(color);
    }

    public void setPenStyle(int style) {
        penStyle = style;
        if (strokeListener != null) strokeListener.onStrokeStyleChanged(style);
    }

    public void setPenWidth(int width) {
        penWidth = width;
        if (strokeListener != null) strokeListener.onStrokeWidthChanged(width);
    }

    public void setPenAlpha(int alpha) {
        penAlpha = alpha;
        if (strokeListener != null) strokeListener.onStrokeAlphaChanged(alpha);
    }

    public void setEraserWidth(int width) {
        eraserWidth = width;
        if (strokeListener != null) strokeListener.onEraserWidthChanged(width);
    }

    // drawing and history
    public boolean onTouchEvent(MotionEvent e) {
        if (animationMode || closed) return false;
        switch (e.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            boolean eraser = mode == SCANVAS_MODE_INPUT_ERASER;
            current = new Stroke(eraser, eraser ? 0 : (penColor & 0xFFFFFF) | (penAlpha << 24), eraser ? eraserWidth : penWidth, penStyle);
            strokes.add(current);
            break;
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_UP:
            if (current == null) return false;
            break;
        default:
            return true;
        }
        for (int i = 0; i < e.getHistorySize(); i++) current.points.add(new float[] { e.getHistoricalX(i), e.getHistoricalY(i) });
        current.points.add(new float[] { e.getX(), e.getY() });
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            current = null;
            redoable.clear();
            historyChanged();
        }
        invalidate();
        return true;
    }

    private void historyChanged() {
        if (historyListener != null) historyListener.onHistoryChanged(!strokes.isEmpty(), !redoable.isEmpty());
    }

    public boolean undo() {
        if (strokes.isEmpty()) return false;
        redoable.add(strokes.remove(strokes.size() - 1));
        historyChanged();
        invalidate();
        return true;
    }

    public boolean redo() {
        if (redoable.isEmpty()) return false;
        strokes.add(redoable.remove(redoable.size() - 1));
        historyChanged();
        invalidate();
        return true;
    }

    /** Clears the drawing and its history. */
    public boolean clearAll(boolean bNotify) {
        strokes = new ArrayList<Stroke>();
        redoable.clear();
        current = null;
        if (bNotify) historyChanged();
        invalidate();
        return true;
    }

    /** The eraser settings' clear all, once confirmed. */
    public void clearAllFromSettings() {
        clearAll(true);
        if (strokeListener != null) strokeListener.onClearAll(true);
    }

    protected void onDraw(Canvas canvas) {
        int budget = shownPoints;
        for (Stroke s : strokes) {
            if (budget == 0) break;
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeCap(Paint.Cap.ROUND);
            p.setStrokeWidth(s.width);
            p.setColor(s.color);
            if (s.eraser) p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            Path path = new Path();
            for (int i = 0; i < s.points.size() && budget != 0; i++, budget--) {
                float[] pt = s.points.get(i);
                if (i == 0) path.moveTo(pt[0], pt[1]);
                else path.lineTo(pt[0], pt[1]);
            }
            canvas.drawPath(path, p);
        }
    }

    // saving and loading
    /** Writes the drawing as a PNG at the path, with its strokes inside for loadSAMMFile. */
    public boolean saveSAMMFile(String path) {
        SOptionSCanvas.SaveOption o = option.mSaveOption;
        int shrink = 1 << Math.max(0, o.saveImageSize);
        int w = Math.max(1, getWidth() / shrink), h = Math.max(1, getHeight() / shrink);
        int[] pixels = SammImage.render(strokes, w, h, 1f / shrink, o.saveOnlyForegroundImage ? 0 : 0xFFFFFFFF);
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            out.write(SammImage.encode(pixels, w, h, o.contentsQuality, SammImage.write(strokes)));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Loads a PNG saved by saveSAMMFile back as strokes; false when the file has none. */
    public boolean loadSAMMFile(String path, boolean loadStrokes, boolean clearHistory, boolean fitToCanvas) {
        List<Stroke> loaded = SammImage.readFile(path);
        if (loaded == null) return false;
        strokes = loaded;
        redoable.clear();
        historyChanged();
        invalidate();
        return true;
    }

    /** Keeps a copy of the drawing for another screen; returns its key. */
    public String saveSAMMData() {
        String key = "samm" + (++lastKey);
        savedData.put(key, new ArrayList<Stroke>(strokes));
        return key;
    }

    public boolean loadSAMMData(String key) {
        List<Stroke> data = key == null ? null : savedData.remove(key);
        if (data == null) return false;
        strokes = data;
        redoable.clear();
        invalidate();
        return true;
    }

    // animation
    public void setAnimationMode(boolean on) { animationMode = on; }

    public boolean isAnimationMode() { return animationMode; }

    private int totalPoints() {
        int n = 0;
        for (Stroke s : strokes) n += s.points.size();
        return n;
    }

    private final Runnable frame = new Runnable() {
        public void run() {
            int total = totalPoints();
            shownPoints = Math.min(total, shownPoints + Math.max(1, total / 50));
            if (animationListener != null) animationListener.onChangeProgress(total == 0 ? 100 : shownPoints * 100 / total);
            invalidate();
            if (shownPoints < total) {
                handler.postDelayed(this, 40);
            } else {
                shownPoints = -1;
                if (animationListener != null) animationListener.onPlayComplete();
            }
        }
    };

    /** Replays the strokes point by point; only in animation mode. */
    public boolean doAnimationStart() {
        if (!animationMode) return false;
        handler.removeCallbacks(frame);
        shownPoints = 0;
        if (animationListener != null) animationListener.onChangeProgress(0);
        handler.postDelayed(frame, 40);
        return true;
    }

    /** Ends animation mode; false when it was not on. */
    public boolean doAnimationClose() {
        if (!animationMode) return false;
        handler.removeCallbacks(frame);
        shownPoints = -1;
        animationMode = false;
        invalidate();
        return true;
    }

    /** Lets go of the drawing and the listeners; false when already closed. */
    public boolean closeSCanvasView() {
        if (closed) return false;
        closed = true;
        handler.removeCallbacks(frame);
        strokes = new ArrayList<Stroke>();
        redoable.clear();
        initializeListener = null;
        historyListener = null;
        strokeListener = null;
        animationListener = null;
        return true;
    }
}
