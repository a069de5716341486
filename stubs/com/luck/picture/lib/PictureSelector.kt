// Stand-in for PictureSelector 2 (com.luck.picture.lib, not served): opens the system's image picker from the
// fragment and hands back the picked images as files copied into the app's cache (their "Android Q" paths).
// Compression and the image engine are taken but not used: the system picker shows the images itself.
package com.luck.picture.lib

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.io.File

class PictureSelector private constructor(private val fragment: Fragment) {

    fun openGallery(mimeType: Int): PictureSelectionModel = PictureSelectionModel(fragment)

    companion object {
        @JvmStatic
        fun create(fragment: Fragment): PictureSelector = PictureSelector(fragment)
    }
}

class PictureSelectionModel(private val fragment: Fragment) {
    private var maxSelectNum = 9

    fun maxSelectNum(count: Int): PictureSelectionModel = apply { maxSelectNum = count }

    fun cutOutQuality(quality: Int): PictureSelectionModel = this

    fun isCompress(compress: Boolean): PictureSelectionModel = this

    fun imageEngine(engine: ImageEngine): PictureSelectionModel = this

    fun forResult(listener: OnResultCallbackListener<LocalMedia>) {
        val picker = PickerFragment()
        picker.listener = listener
        picker.multiple = maxSelectNum > 1
        fragment.childFragmentManager.beginTransaction().add(picker, "picture_selector").commit()
    }
}

/** Starts the system picker once and reports what it returns. */
class PickerFragment : Fragment() {
    var listener: OnResultCallbackListener<LocalMedia>? = null
    var multiple = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
            startActivityForResult(intent, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uris = data?.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } }
            ?: listOfNotNull(data?.data)
        if (resultCode != Activity.RESULT_OK || uris.isEmpty()) {
            listener?.onCancel()
        } else {
            listener?.onResult(uris.mapIndexed { index, uri ->
                val file = File(requireContext().cacheDir, "picked_${System.currentTimeMillis()}_$index.jpg")
                requireContext().contentResolver.openInputStream(uri)!!.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
                LocalMedia(file.path)
            })
        }
        parentFragmentManager.beginTransaction().remove(this).commit()
    }
}
