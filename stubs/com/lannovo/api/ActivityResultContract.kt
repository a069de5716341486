// Stand-in for the lannovo editing SDK's ID-photo entry (com.lannovo.api.ActivityResultContract, closed outside code):
// the picked photo is cut from its centre to the spec's proportions, scaled to the spec's size in pixels, laid on the
// SDK's white ID-photo background and saved as a PNG in the pictures folder; the contract gives back its path. The
// stand-in has no screen of its own, so the result is made at once.
package com.lannovo.api

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.vecore.BaseVirtual
import java.io.File

object ActivityResultContract {

    class CardInput(val path: String, val size: BaseVirtual.Size)

    class CardContract : androidx.activity.result.contract.ActivityResultContract<CardInput, String?>() {

        override fun createIntent(context: Context, input: CardInput): Intent = Intent()

        override fun getSynchronousResult(context: Context, input: CardInput): SynchronousResult<String?> =
            SynchronousResult(card(input))

        override fun parseResult(resultCode: Int, intent: Intent?): String? = null

        private fun card(input: CardInput): String {
            val photo = File(input.path).inputStream().use { BitmapFactory.decodeStream(it) } ?: throw IllegalArgumentException("not a picture: ${input.path}")
            val width = input.size.width
            val height = input.size.height
            val cropWidth = minOf(photo.width, photo.height * width / height)
            val cropHeight = minOf(photo.height, photo.width * height / width)
            val left = (photo.width - cropWidth) / 2
            val top = (photo.height - cropHeight) / 2
            val card = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(card)
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(photo, Rect(left, top, left + cropWidth, top + cropHeight), Rect(0, 0, width, height),
                Paint(Paint.FILTER_BITMAP_FLAG))
            return SdkService.save(card)
        }
    }
}
