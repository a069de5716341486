package pro.elrevio.ad.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView

/** Loads ad images; a failed load leaves the image out. */
class AdSdkImageLoader private constructor() {
    companion object {
        private val instance = AdSdkImageLoader()

        fun getInstance() = instance
    }

    /** Answers the decoded image on the main thread. */
    fun loadImage(url: String?, callback: (Bitmap) -> Unit) {
        if (url == null) return
        AdSdkHttpUtil.get(url) { bytes ->
            bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.let(callback)
        }
    }

    fun loadImage(imageView: ImageView, url: String?) {
        loadImage(url) { imageView.setImageBitmap(it) }
    }
}
