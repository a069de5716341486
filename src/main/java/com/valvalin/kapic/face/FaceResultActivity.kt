package com.valvalin.kapic.face

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.valvalin.kapic.BaseActivity
import com.valvalin.kapic.PictureFolder
import com.valvalin.kapic.R
import com.valvalin.kapic.ServerConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * A face tool's result: the photo "imgUrl" (a file, or a picture on the server) is sent to the cloud AI service for
 * the tool [TOOL] (else by "actionType": 1 the comic tool; the face swap has neither and sends the template [TEMPLATE]
 * with the photo), the answer is shown, and the save button keeps it in the pictures folder.
 */
class FaceResultActivity : BaseActivity() {

    private val client = OkHttpClient()
    private var result: ByteArray? = null

    override fun getLayoutId(): Int = R.layout.activity_face_result

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tool = intent.getStringExtra(TOOL) ?: if (intent.getIntExtra("actionType", 0) == 1) "comic" else "swap"
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "处理结果"
        findViewById<View>(R.id.btnSave).setOnClickListener {
            val picture = result
            if (picture == null) {
                Toast.makeText(this, "图片处理中", Toast.LENGTH_SHORT).show()
            } else {
                PictureFolder.save(picture)
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
            }
        }
        Thread {
            try {
                val form = MultipartBody.Builder().setType(MultipartBody.FORM)
                val pictures = listOf("photo" to intent.getStringExtra("imgUrl")!!, "template" to intent.getStringExtra(TEMPLATE))
                for ((part, url) in pictures) {
                    if (url != null) form.addFormDataPart(part, "$part.png", read(url).toRequestBody("image/*".toMediaType()))
                }
                val request = Request.Builder().url(ServerConfig.appService("/ai/$tool")).post(form.build()).build()
                client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) = failed()

                    override fun onResponse(call: Call, response: Response) {
                        val body = response.use { if (it.isSuccessful) it.body!!.bytes() else null }
                        if (body == null) failed() else runOnUiThread { show(body) }
                    }
                })
            } catch (e: IOException) {
                failed()
            }
        }.start()
    }

    /** The picture at [url]: a file, or a picture on the server. */
    private fun read(url: String): ByteArray = if (url.startsWith("http")) {
        client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
    } else {
        File(url).readBytes()
    }

    private fun show(picture: ByteArray) {
        result = picture
        findViewById<ImageView>(R.id.ivResult).setImageBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.size))
    }

    private fun failed() = runOnUiThread { Toast.makeText(this, "处理失败", Toast.LENGTH_SHORT).show() }

    companion object {
        const val TOOL = "tool"
        const val TEMPLATE = "template"
    }
}
