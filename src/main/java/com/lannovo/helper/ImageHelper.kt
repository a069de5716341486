/*
 * The loadImage overloads, top-level and extension alike, fill unset arguments with 0 and end in
 * the five-argument extension. That extension and the full loadGif build their Glide options in
 * options(), where 0 means not set.
 */
package com.lannovo.helper

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Glide loads of a path, address or drawable id into an image view, with an optional size,
 * placeholder and corner radius.
 */
fun loadImage(imageView: ImageView, source: Any?) {
    imageView.loadImage(source, 0, 0, 0, 0)
}

fun loadImage(imageView: ImageView, source: Any?, round: Int) {
    imageView.loadImage(source, 0, 0, 0, round)
}

fun loadImage(imageView: ImageView, source: Any?, placeholder: Int, round: Int) {
    imageView.loadImage(source, 0, 0, placeholder, round)
}

fun loadImage(imageView: ImageView, source: Any?, width: Int, height: Int, placeholder: Int, round: Int) {
    imageView.loadImage(source, width, height, placeholder, round)
}

/**
 * JvmName gives the extensions the Java name loadImageOn; without it, each would clash with the
 * top-level loadImage that has the same JVM parameters.
 */
@JvmName("loadImageOn")
fun ImageView.loadImage(source: Any?) {
    loadImage(source, 0, 0, 0, 0)
}

@JvmName("loadImageOn")
fun ImageView.loadImage(source: Any?, placeholder: Int) {
    loadImage(source, 0, 0, placeholder, 0)
}

@JvmName("loadImageOn")
fun ImageView.loadImage(source: Any?, placeholder: Int, round: Int) {
    loadImage(source, 0, 0, placeholder, round)
}

@JvmName("loadImageOn")
fun ImageView.loadImage(source: Any?, width: Int, height: Int, placeholder: Int, round: Int) {
    Glide.with(this).load(source).apply(options(width, height, placeholder, round)).into(this)
}

fun loadImageCenterCrop(imageView: ImageView, source: Any?, placeholder: Int, round: Int) {
    // CenterCrop runs before the rounding, so the corners are cut on the cropped picture; maxOf
    // turns a round of 0 or less into 1.
    var options = RequestOptions().transform(CenterCrop(), RoundedCorners(maxOf(round, 1)))
    if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder)
    Glide.with(imageView).load(source).apply(options).into(imageView)
}

fun loadGif(imageView: ImageView, source: Any?) {
    Glide.with(imageView).asGif().load(source).into(imageView)
}

fun loadGif(imageView: ImageView, source: Any?, width: Int, height: Int, placeholder: Int, round: Int) {
    Glide.with(imageView).asGif().load(source).apply(options(width, height, placeholder, round)).into(imageView)
}

/**
 * Example: (0, 0, p, 8) gives p as placeholder and error, no override and 8-pixel corners. A size
 * applies only when both sides are positive, so (300, 0, ...) keeps the source size.
 */
private fun options(width: Int, height: Int, placeholder: Int, round: Int): RequestOptions {
    var options = RequestOptions()
    if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder)
    if (width > 0 && height > 0) options = options.override(width, height)
    if (round > 0) options = options.transform(RoundedCorners(round))
    return options
}
