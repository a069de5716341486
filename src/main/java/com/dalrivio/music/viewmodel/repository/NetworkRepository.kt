/*
 * Each call builds a form POST to baseUrl plus a path, runs it on the calling thread and parses
 * the JSON reply with Gson into a result class. The result classes mirror the reply's fields:
 * code, msg, and either sorts, a data list or one page of data.
 */
package com.dalrivio.music.viewmodel.repository

import com.dalrivio.music.bean.NetworkData
import com.dalrivio.music.bean.Sort
import com.dalrivio.music.entry.MusicSdkInit
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * The music server (base URL [MusicSdkInit.baseUrl]): the sorts, all tracks of a sort, and one
 * page of a sort's tracks. Blocking; callers run it on IO.
 */
object NetworkRepository {

    class SortResult(val code: Int, val msg: String?, val sorts: List<Sort>)

    class DataResult(val code: Int, val msg: String?, val dataList: List<NetworkData>)

    /**
     * lastPage comes from the server, so callers can tell when to stop asking for more pages.
     */
    class PageData(val dataList: List<NetworkData>, val lastPage: Int)

    class PageResult(val code: Int, val msg: String?, val pageData: PageData)

    private val client = OkHttpClient()
    private val gson = Gson()

    fun getMusicSort(minVer: String): SortResult =
        post("music/sort", mapOf("minVer" to minVer), SortResult::class.java)

    fun getMusicData(category: String): DataResult =
        post("music/data", mapOf("category" to category), DataResult::class.java)

    /**
     * The page number is sent as a form string, e.g. 3 becomes "3".
     */
    fun getMusicData(category: String, page: Int): PageResult =
        post("music/data", mapOf("category" to category, "page" to page.toString()), PageResult::class.java)

    private fun <T> post(path: String, fields: Map<String, String>, type: Class<T>): T {
        val body = FormBody.Builder().apply { fields.forEach { (name, value) -> add(name, value) } }.build()
        /**
         * The path is added after a slash, e.g. "music/sort", so baseUrl must not end in one.
         */
        val request = Request.Builder().url("${MusicSdkInit.baseUrl}/$path").post(body).build()
        /**
         * use closes the response on both return and throw.
         */
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            return gson.fromJson(response.body!!.string(), type)
        }
    }
}
