package com.valvalin.kapic.pintu

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.lannovo.album.api.AlbumContracts
import com.valvalin.kapic.BaseActivity
import com.valvalin.kapic.PictureFolder
import com.valvalin.kapic.R
import java.io.File

// The collage screens: images added from the album one by one are joined into one picture (a grid, or a long
// image) and saved to the pictures folder.

abstract class CollageActivity : BaseActivity() {

    private val pictures = ArrayList<Bitmap>()

    private val album = registerForActivityResult(AlbumContracts()) { paths ->
        paths.mapNotNullTo(pictures) { path -> File(path).inputStream().use { BitmapFactory.decodeStream(it) } }
        findViewById<TextView>(R.id.tvCount).text = "已选 ${pictures.size} 张"
        if (pictures.isNotEmpty()) findViewById<ImageView>(R.id.ivPreview).setImageBitmap(join(pictures))
    }

    abstract val title: String

    /** The pictures joined into one. */
    abstract fun join(pictures: List<Bitmap>): Bitmap

    override fun getLayoutId(): Int = R.layout.activity_pintu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<View>(R.id.btnAdd).setOnClickListener { album.launch(null) }
        findViewById<View>(R.id.btnSave).setOnClickListener {
            if (pictures.size < 2) {
                Toast.makeText(this, "请至少选择两张图片", Toast.LENGTH_SHORT).show()
            } else {
                PictureFolder.save(join(pictures))
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** A white w×h picture with each picture drawn into the rectangle [place] gives it. */
    protected fun draw(w: Int, h: Int, pictures: List<Bitmap>, place: (Int, Bitmap) -> Rect): Bitmap {
        val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        pictures.forEachIndexed { index, picture -> canvas.drawBitmap(picture, null, place(index, picture), null) }
        return result
    }
}

/** Grid collage: two columns, each cell the size of the largest picture, each picture fitted into its cell, centred. */
class PintuActivity : CollageActivity() {
    override val title = "宫格拼图"

    override fun join(pictures: List<Bitmap>): Bitmap {
        val cellWidth = pictures.maxOf { it.width }
        val cellHeight = pictures.maxOf { it.height }
        val rows = (pictures.size + 1) / 2
        return draw(cellWidth * 2, cellHeight * rows, pictures) { index, picture ->
            val scale = minOf(cellWidth.toFloat() / picture.width, cellHeight.toFloat() / picture.height)
            val width = (picture.width * scale).toInt()
            val height = (picture.height * scale).toInt()
            val left = index % 2 * cellWidth + (cellWidth - width) / 2
            val top = index / 2 * cellHeight + (cellHeight - height) / 2
            Rect(left, top, left + width, top + height)
        }
    }
}

/** Long-image collage: the pictures one under another, each scaled to the first one's width. */
class OnePintuActivity : CollageActivity() {
    override val title = "长图拼接"

    override fun join(pictures: List<Bitmap>): Bitmap {
        val width = pictures[0].width
        val heights = pictures.map { it.height * width / it.width }
        val tops = heights.runningFold(0) { top, height -> top + height }
        return draw(width, heights.sum(), pictures) { index, _ -> Rect(0, tops[index], width, tops[index + 1]) }
    }
}
