/* Stand-in for the pen-canvas SDK, written for this project from what the colouring screens call. */
package com.samsung.spensdk.applistener;

public interface SCanvasInitializeListener {
    /** The canvas has its size and can be used. */
    void onInitialized();
}
