package com.dalrivio.veflow.entry

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * A draft id: opens the editor on that draft; the editor may hand back a message to show.
 * The editor screen answers [ACTION_EDIT] in this app.
 */
class FlowIDContracts : ActivityResultContract<Long, String?>() {

    override fun createIntent(context: Context, input: Long): Intent =
        Intent(ACTION_EDIT).setPackage(context.packageName).putExtra(PARAM_DRAFT_ID, input)

    override fun parseResult(resultCode: Int, intent: Intent?): String? = intent?.getStringExtra(PARAM_MESSAGE)

    companion object {
        const val ACTION_EDIT = "com.dalrivio.veflow.action.EDIT"
        const val PARAM_DRAFT_ID = "param_draft_id"
        const val PARAM_MESSAGE = "param_message"
    }
}
