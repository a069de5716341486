/*
 * Declares a one-method callback that hands a single Bitmap to whoever implements it.
 */
package com.valvalin.kapic.tool;

import android.graphics.Bitmap;

public interface ISetCallback {
    void onCallback(Bitmap bitmap);
}
