/*
 * Activity result contract for cropping a media object. createIntent starts CropActivity with the
 * media. getIntent builds the result intent with the RectF under a private key, and parseResult
 * reads it back from that key. When no intent comes back, the result is null.
 */
package com.dalrivio.veflow.ui.contracts

import android.content.Context
import android.content.Intent
import android.graphics.RectF

import androidx.activity.result.contract.ActivityResultContract

import com.vecore.models.MediaObject
import com.dalrivio.veflow.ui.activity.CropActivity

/**
 * @Description  简单定义输入和输出参数
 */

class CropContracts : ActivityResultContract<MediaObject, RectF?>() {

    /**
     * Only the extra is read. The result code does not affect what is returned.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): RectF? {
        return intent?.getParcelableExtra(CLIP_RECT_F)
    }

    override fun createIntent(context: Context, input: MediaObject): Intent {
        return CropActivity.newInstance(context, input)
    }

    companion object {
        private const val CLIP_RECT_F = "clipRectF"

        @JvmStatic
        fun getIntent(rectF: RectF): Intent {
            val intent = Intent()
            intent.putExtra(CLIP_RECT_F, rectF)
            return intent
        }
    }
}
