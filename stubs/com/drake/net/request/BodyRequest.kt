// Stand-in for the Net library (com.drake.net): a request with a body (POST, PUT): form fields,
// a JSON object, content Uris (multipart), or a body set directly.
package com.drake.net.request

import android.net.Uri
import com.drake.net.NetConfig
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class BodyRequest : BaseRequest() {
    var body: RequestBody? = null
    val formBody: FormBody.Builder = FormBody.Builder()
    private val parts = ArrayList<MultipartBody.Part>()

    override fun param(name: String, value: String?) {
        if (value != null) formBody.add(name, value)
    }

    /** A content or file Uri, read through the app's ContentResolver and sent as a multipart file. */
    fun param(name: String, uri: Uri?) {
        if (uri == null) return
        val resolver = NetConfig.app.contentResolver
        val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
        val type = resolver.getType(uri)?.toMediaTypeOrNull()
        parts.add(MultipartBody.Part.createFormData(name, uri.lastPathSegment ?: name, bytes.toRequestBody(type)))
    }

    /** The body becomes the JSON object of these pairs. */
    fun json(vararg body: Pair<String, Any?>) {
        this.body = Gson().toJson(mapOf(*body)).toRequestBody(MediaConst.JSON)
    }

    override fun body(): RequestBody {
        body?.let { return it }
        val form = formBody.build()
        if (parts.isEmpty()) return form
        return MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            for (i in 0 until form.size) addFormDataPart(form.name(i), form.value(i))
            parts.forEach { addPart(it) }
        }.build()
    }
}
