package com.welvivio.video.bean

import androidx.databinding.BaseObservable

/** A danmaku type choice (type as DanmuPrefs.dmType stores it, and its name); select mirrors the list's checked state. */
data class DmCommentData(val type: String = "1", val name: String = "") : BaseObservable() {
    var select: Boolean = false
}
