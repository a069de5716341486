package com.welvivio.video.bean

import androidx.databinding.BaseObservable

/** A danmaku colour choice ("#RRGGBB"); select mirrors the list's checked state. */
data class DmColorItem(val dm_color: String = "#FFFFFF") : BaseObservable() {
    var select: Boolean = false
}
