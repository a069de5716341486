package com.valvalin.kapic.face

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lannovo.album.api.AlbumContracts
import com.valvalin.kapic.BaseActivity
import com.valvalin.kapic.R

/**
 * A face-swap template ("title", "imgUrl"): its name and picture, and the button that picks the user's photo in the
 * album and takes it with the template to the face tool.
 */
class FaceImageDetailActivity : BaseActivity() {

    private val album = registerForActivityResult(AlbumContracts()) {
        if (it.isNotEmpty()) startActivity(Intent(this, FaceResultActivity::class.java).putExtra("imgUrl", it[0])
            .putExtra(FaceResultActivity.TEMPLATE, intent.getStringExtra("imgUrl")))
    }

    override fun getLayoutId(): Int = R.layout.activity_face_image_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imgUrl = intent.getStringExtra("imgUrl")
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra("title")
        Glide.with(this).load(imgUrl).into(findViewById<ImageView>(R.id.ivImage))
        findViewById<View>(R.id.btnMake).setOnClickListener { album.launch(null) }
    }
}
