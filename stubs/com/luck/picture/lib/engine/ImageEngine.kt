// Stand-in for PictureSelector 2's image loading interface (com.luck.picture.lib, not served).
package com.luck.picture.lib.engine

import android.content.Context
import android.widget.ImageView

interface ImageEngine {
    fun loadImage(context: Context, url: String, imageView: ImageView)
}
