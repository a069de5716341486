/*
 * Holds one subtitle template and, on each LabelStatusUpdatedIntent, asks its caption object to
 * recompute its size; other intents are ignored.
 */
package com.dalrivio.veflow.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalrivio.veflow.bean.data.SubtitleExtInfo
import com.vecore.models.internal.LabelStatusUpdatedIntent

/**
 * Measures a subtitle template again when the engine reports a label's layout changed.
 */
class CaptionBroadcastReceiver : BroadcastReceiver() {

    /**
     * Null until setMSubtitleExtInfo is called, and until then broadcasts do nothing.
     */
    private var mSubtitleExtInfo: SubtitleExtInfo? = null

    fun setMSubtitleExtInfo(info: SubtitleExtInfo) {
        mSubtitleExtInfo = info
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent is LabelStatusUpdatedIntent) {
            mSubtitleExtInfo?.captionExtObject?.refreshSize()
        }
    }
}
