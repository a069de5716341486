package com.valvalin.kapic.face

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lannovo.album.api.AlbumContracts

// The face tools that the home and tools pages open. Each picks a photo in the album (or takes the one it was
// given as "imgUrl") and hands it to FaceResultActivity with its tool, which sends it to the cloud AI service.

/** A face tool: the picked photo goes to [FaceResultActivity] with [tool]; cancelling the album closes it. */
abstract class FaceToolActivity(private val tool: String?) : AppCompatActivity() {

    protected open fun tool(): String = tool!!

    private val album = registerForActivityResult(AlbumContracts()) {
        if (it.isNotEmpty()) showResult(it[0])
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imgUrl = intent.getStringExtra("imgUrl")
        when {
            imgUrl != null -> {
                showResult(imgUrl)
                finish()
            }
            savedInstanceState == null -> album.launch(null)
        }
    }

    private fun showResult(path: String) {
        startActivity(Intent(this, FaceResultActivity::class.java).putExtra("imgUrl", path).putExtra(FaceResultActivity.TOOL, tool()))
    }
}

/** Photo enhancement. */
class FaceImageZengQiangActivity : FaceToolActivity("enhance")

class FaceChangeAgeActivity : FaceToolActivity("age")

class FaceChangeSexActivity : FaceToolActivity("sex")

class ImageStyleActivity : FaceToolActivity("style")

/** Cartoon avatar (VIP only: the tools page checks before opening it). */
class KaTongActivity : FaceToolActivity("cartoon")

/** Old photo repair. */
class RepairPictureActivity : FaceToolActivity("repair")

class ReplaceBackgroundActivity : FaceToolActivity("background")

/** Haze removal ("dehaze"), else colouring black-and-white photos. */
class ImageWhiteOrBlackActivity : FaceToolActivity(null) {

    override fun tool(): String = if (intent.getBooleanExtra("dehaze", false)) "dehaze" else "colour"

    companion object {
        @JvmStatic
        fun start(activity: Activity, dehaze: Boolean) {
            activity.startActivity(Intent(activity, ImageWhiteOrBlackActivity::class.java).putExtra("dehaze", dehaze))
        }
    }
}
