package com.lannovo.album.api

/**
 * The album SDK's entry: its app key and configuration.
 */
object AlbumSdkInit {

    const val APP_KEY = "image_album_sdk"

    private val albumConfig = AlbumConfig()

    @JvmStatic
    fun getAlbumConfig(): AlbumConfig = albumConfig
}

/** The album SDK's settings; the server's base URL defaults to the system property `album.baseUrl`. */
class AlbumConfig {
    var baseUrl: String = System.getProperty("album.baseUrl", "")
}
