/*
 * Wraps the system image picker as an activity-result contract. Launching sends an ACTION_PICK
 * intent over external images, and the returned content URI is paired with the raw result code.
 */
package com.lanrorex.lvd.help.utlis

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContract

class AlbumSelectContract : ActivityResultContract<Unit?, AlbumSelectContract.SelectResult>() {

    override fun createIntent(context: Context, input: Unit?): Intent {
        return Intent(Intent.ACTION_PICK).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectResult {
        return SelectResult(intent?.data, resultCode)
    }

    /**
     * index holds the activity result code, not a position in any list.
     */
    class SelectResult(val uri: Uri?, val index: Int)

}
