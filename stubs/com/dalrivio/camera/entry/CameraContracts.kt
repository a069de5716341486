// Stand-in for the camera module's capture (com.dalrivio.camera, a device, not in the tree): "taking" a photo makes a
// generated picture (a colour gradient) in DCIM/Camera and gives back its path; nothing if cancelled.
package com.dalrivio.camera.entry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import androidx.activity.result.contract.ActivityResultContract
import java.io.File

class CameraContracts : ActivityResultContract<Void?, String?>() {

    override fun createIntent(context: Context, input: Void?): Intent = Intent(context, CameraActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(CameraActivity.PATH) else null
}

class CameraActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        for (y in 0 until photo.height) for (x in 0 until photo.width) photo.setPixel(x, y, Color.rgb(x * 4, y * 5, 128))
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
        dir.mkdirs()
        val file = File(dir, "IMG_${System.currentTimeMillis()}.png")
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        setResult(RESULT_OK, Intent().putExtra(PATH, file.path))
        finish()
    }

    companion object {
        const val PATH = "path"
    }
}
