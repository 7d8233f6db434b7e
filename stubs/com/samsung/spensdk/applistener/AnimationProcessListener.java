/* Stand-in for the pen-canvas SDK, written for this project from what the colouring screens call. */
package com.samsung.spensdk.applistener;

public interface AnimationProcessListener {
    void onPlayComplete();

    /** From 0 to 100. */
    void onChangeProgress(int progress);
}
