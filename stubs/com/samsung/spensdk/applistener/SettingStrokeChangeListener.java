/* Stand-in for the pen-canvas SDK, written for this project from what the colouring screens call. */
package com.samsung.spensdk.applistener;

/** Changes made in the pen and eraser setting views. */
public interface SettingStrokeChangeListener {
    void onClearAll(boolean bClearAllCompleted);

    void onEraserWidthChanged(int eraserWidth);

    void onStrokeColorChanged(int strokeColor);

    /** 0 pen, 1 pencil crayon, 2 marker, 6 brush. */
    void onStrokeStyleChanged(int strokeStyle);

    void onStrokeWidthChanged(int strokeWidth);

    void onStrokeAlphaChanged(int strokeAlpha);
}
