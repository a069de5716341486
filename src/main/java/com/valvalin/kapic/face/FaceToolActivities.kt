package com.valvalin.kapic.face

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

// The face tools that the home and tools pages open. Each is a plain, empty screen for now: the tools
// themselves (pick a photo, send it to the AI service, show and save the result) are not written yet.

class FaceResultActivity : AppCompatActivity()

class FaceImageZengQiangActivity : AppCompatActivity()

class FaceChangeAgeActivity : AppCompatActivity()

class FaceChangeSexActivity : AppCompatActivity()

class ImageStyleActivity : AppCompatActivity()

class KaTongActivity : AppCompatActivity()

class RepairPictureActivity : AppCompatActivity()

class ImageWhiteOrBlackActivity : AppCompatActivity() {
    companion object {
        /** dehaze: the haze-removal tool, else colouring black-and-white photos. */
        @JvmStatic
        fun start(activity: Activity, dehaze: Boolean) {
            activity.startActivity(Intent(activity, ImageWhiteOrBlackActivity::class.java).putExtra("dehaze", dehaze))
        }
    }
}
