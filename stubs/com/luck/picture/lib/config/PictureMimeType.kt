// Stand-in for PictureSelector 2's media types (com.luck.picture.lib, not served).
package com.luck.picture.lib.config

object PictureMimeType {
    @JvmStatic
    fun ofImage(): Int = 1
}
