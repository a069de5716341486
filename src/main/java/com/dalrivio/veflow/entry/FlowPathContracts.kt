package com.dalrivio.veflow.entry

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.dalrivio.veflow.ui.activity.CropActivity

/**
 * A picture or video path: cropped and saved as a new draft, whose id comes back.
 */
class FlowPathContracts : ActivityResultContract<String, Long?>() {

    override fun createIntent(context: Context, input: String): Intent = CropActivity.newInstance(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Long? =
        if (intent != null && intent.hasExtra(PARAM_DRAFT_ID)) intent.getLongExtra(PARAM_DRAFT_ID, -1) else null

    companion object {
        private const val PARAM_DRAFT_ID = "param_draft_id"

        @JvmStatic
        fun getIntent(id: Long): Intent = Intent().putExtra(PARAM_DRAFT_ID, id)
    }
}
