/* Stand-in for the pen-canvas SDK, written for this project from what the colouring screens call. */
package com.samsung.samm.common;

/** Canvas options; only the save options are used. */
public class SOptionSCanvas {
    public final SaveOption mSaveOption = new SaveOption();

    public static class SaveOption {
        /** 0 saves at the canvas size; each step up halves both sides. */
        public int saveImageSize;
        /** 0 to 100; the higher, the harder the PNG data is packed. */
        public int contentsQuality = 100;
        /** Only the strokes, on a clear ground, rather than on white. */
        public boolean saveOnlyForegroundImage;

        public void setSaveImageSize(int size) { saveImageSize = size; }

        public void setContentsQuality(int quality) { contentsQuality = quality; }

        public void setSaveOnlyForegroundImage(boolean only) { saveOnlyForegroundImage = only; }
    }
}
