/*
 * Activity result contract that takes no input, starts the home screen built by
 * HomeActivity.newInstance and returns nothing.
 */
package com.dalrivio.veflow.entry

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.dalrivio.veflow.ui.activity.HomeActivity

/**
 * Opens the SDK's home screen (drafts, examples, cloud drafts).
 */
class FlowHomeContracts : ActivityResultContract<Void?, Void?>() {

    override fun createIntent(context: Context, input: Void?): Intent = HomeActivity.newInstance(context)

    /**
     * The result code and data are ignored, so the caller always gets null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Void? = null
}
