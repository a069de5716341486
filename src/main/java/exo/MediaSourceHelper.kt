package exo

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource

/** What all players share: the request headers and the HTTP data source factory, made once. */
class MediaSourceHelper private constructor() {

    @JvmField
    var headers: MutableMap<String, String> = HashMap()

    @JvmField
    var dataSourceFactory: OkHttpDataSource.Factory? = null

    companion object {
        @JvmField
        val instance = MediaSourceHelper()
    }
}
