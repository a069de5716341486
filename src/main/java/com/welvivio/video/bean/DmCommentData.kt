package com.welvivio.video.bean

import androidx.databinding.BaseObservable

/** A danmaku type choice; select mirrors the list's checked state. */
data class DmCommentData(val type: Int = 0) : BaseObservable() {
    var select: Boolean = false
}
