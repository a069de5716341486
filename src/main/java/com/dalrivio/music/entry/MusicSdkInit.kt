package com.dalrivio.music.entry

import android.annotation.SuppressLint
import android.content.Context
import com.dalrivio.music.utils.MusicPathUtils

/**
 * The music SDK's start: keeps the application context and sets up the download folders. The
 * music server's base URL is the system property `music.baseUrl` unless the host sets another.
 */
@SuppressLint("StaticFieldLeak")
object MusicSdkInit {
    lateinit var context: Context

    @JvmStatic
    var baseUrl: String = System.getProperty("music.baseUrl", "")

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
        MusicPathUtils.initialize(this.context)
    }
}
