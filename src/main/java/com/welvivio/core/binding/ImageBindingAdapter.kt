package com.welvivio.core.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads a picture from a URL into an ImageView. A null or empty URL shows the placeholder or
 * error image (none by default).
 */
object ImageBindingAdapter {

    @JvmStatic
    @BindingAdapter(value = ["imageUrl", "placeholder", "circle"], requireAll = false)
    fun loadImage(view: ImageView, url: String?, placeholder: Int, circle: Boolean) {
        var request = Glide.with(view).load(url)
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder)
        }
        if (circle) {
            request = request.circleCrop()
        }
        request.into(view)
    }

    /** Like [loadImage], with the corners rounded by [radius] dp unless [circle] is set. */
    @JvmStatic
    @BindingAdapter(value = ["imageUrl", "circle", "radius", "error"], requireAll = false)
    fun loadRoundImage(view: ImageView, url: String?, circle: Boolean, radius: Int, error: Drawable?) {
        var request = Glide.with(view).load(url).error(error)
        request = if (circle) {
            request.circleCrop()
        } else if (radius > 0) {
            request.transform(RoundedCorners((radius * view.resources.displayMetrics.density).toInt()))
        } else {
            request
        }
        request.into(view)
    }
}
