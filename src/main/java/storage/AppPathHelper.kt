package storage

import com.lanrorex.lvd.App
import java.io.File

/** 应用的存储路径。 */
object AppPathHelper {
    /** 边播边存的 m3u8 分片缓存目录（每个资源一个子目录）。 */
    val m3u8SegCachePath: String
        get() = File(App.getContext().cacheDir, "m3u8").absolutePath
}
