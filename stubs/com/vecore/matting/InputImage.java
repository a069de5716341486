// Stand-in for the closed vecore video engine: a picture handed to the matting engine.
package com.vecore.matting;

import android.graphics.Bitmap;

public class InputImage {
    final Bitmap bitmap;

    private InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static InputImage fromBitmap(Bitmap bitmap) {
        return new InputImage(bitmap);
    }
}
