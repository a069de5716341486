/*
 * Opens DraftFlowActivity through the intent from its newInstance. Input and output are both
 * Void?, so callers launch it with null, and it always reports null, ignoring the result code and
 * data.
 */
package com.lannovo.demo.ui.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.valvalin.kapic.editimg.DraftFlowActivity

class FlowDraftContracts : ActivityResultContract<Void?, Void?>() {

    override fun createIntent(context: Context, input: Void?): Intent {
        return DraftFlowActivity.newInstance(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Void? {
        return null
    }

    companion object {
        @JvmStatic
        fun getIntent(): Intent {
            return Intent()
        }
    }

}
