package com.lannovo.album.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/** The album picker: opens [AlbumActivity] and gives back the paths of the picked images (none if cancelled). */
class AlbumContracts : ActivityResultContract<Void?, ArrayList<String>>() {

    override fun createIntent(context: Context, input: Void?): Intent = Intent(context, AlbumActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): ArrayList<String> =
        intent?.takeIf { resultCode == Activity.RESULT_OK }?.getStringArrayListExtra(AlbumActivity.PATHS) ?: arrayListOf()
}
