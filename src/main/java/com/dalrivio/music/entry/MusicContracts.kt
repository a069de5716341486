/*
 * Starts MusicActivity for a result and turns its reply into a list of paths.
 */
package com.dalrivio.music.entry

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.dalrivio.music.ui.activity.MusicActivity

/**
 * Opens the music picker; its result is the picked track's path (empty when none was picked).
 */
class MusicContracts : ActivityResultContract<Void?, ArrayList<String>>() {

    override fun createIntent(context: Context, input: Void?): Intent = MusicActivity.newInstance(context)

    override fun parseResult(resultCode: Int, intent: Intent?): ArrayList<String> {
        val path = intent?.getStringExtra(PARAM_PATH)
        // A one-element list comes back only for RESULT_OK with the extra set; a cancel, or a
        // reply without the extra, yields an empty list.
        return if (resultCode == Activity.RESULT_OK && path != null) arrayListOf(path) else arrayListOf()
    }

    companion object {
        private const val PARAM_PATH = "music_path"

        /**
         * The picker must finish with this intent, so parseResult finds the path under the same
         * key.
         */
        @JvmStatic
        fun getIntent(path: String): Intent = Intent().putExtra(PARAM_PATH, path)
    }
}
