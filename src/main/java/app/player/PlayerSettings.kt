/*
 * Holds player, sharing and download settings on one object, most of them delegated properties
 * built from a default value, a boxed type, a key function and either the "Play" MMKV instance or
 * null. Four settings pass key objects that build their key from keyPrefix, so keyPrefix picks
 * which group of stored values they address. All other delegated settings pass a key function
 * returning null. lastTime, keyPrefix, label and stateText are plain in-memory fields.
 */
package app.player

import com.lanrorex.lvd.App
import com.tencent.mmkv.MMKV
import prefs.PreferenceDelegate as MmkvDelegate
import java.io.File

object PlayerSettings {
    /**
     * The delegates given this instance use it; the rest pass null in its place.
     */
    private val mmkv = MMKV.mmkvWithID("Play")

    /**
     * A plain field with no delegate, so it starts at 0 again whenever the process starts.
     */
    var lastTime: Long = 0

    var notice by MmkvDelegate(true, Boolean::class.javaObjectType, { null }, null)
    var personality by MmkvDelegate(true, Boolean::class.javaObjectType, { null }, null)

    // Prefix for the keys of the per-prefix settings below
    var keyPrefix = ""

    @JvmStatic
    var skipPt by MmkvDelegate(false, Boolean::class.javaObjectType, SkipPtKey, mmkv)

    @JvmStatic
    var seekPTou by MmkvDelegate(0, Int::class.javaObjectType, SeekPTouKey, mmkv)

    @JvmStatic
    var seekPWei by MmkvDelegate(0, Int::class.javaObjectType, SeekPWeiKey, mmkv)
    val seekTip by MmkvDelegate(true, Boolean::class.javaObjectType, { null }, mmkv)
    var comment by MmkvDelegate("", String::class.java, { null }, mmkv)

    @JvmStatic
    var share_url by MmkvDelegate("", String::class.java, { null }, null)

    @JvmStatic
    var share_msg by MmkvDelegate("", String::class.java, { null }, null)
    var dmUrl by MmkvDelegate("", String::class.java, { null }, null)
    var dmTxt by MmkvDelegate("", String::class.java, { null }, null)
    var dmShow by MmkvDelegate(false, Boolean::class.javaObjectType, { null }, null)
    var art_content by MmkvDelegate("", String::class.java, { null }, null)
    var vipTime by MmkvDelegate("", String::class.java, { null }, null)
    var yqNumberYi by MmkvDelegate("", String::class.java, { null }, null)
    var yqTimeYi by MmkvDelegate("", String::class.java, { null }, null)
    var yqNumberEr by MmkvDelegate("", String::class.java, { null }, null)
    var yqTimeEr by MmkvDelegate("", String::class.java, { null }, null)
    var yqNumberSan by MmkvDelegate("", String::class.java, { null }, null)
    var yqTimeSan by MmkvDelegate("", String::class.java, { null }, null)
    var yqNumberSi by MmkvDelegate("", String::class.java, { null }, null)
    var ruleContent by MmkvDelegate("", String::class.java, { null }, null)
    /**
     * A plain in-memory value with no delegate, like stateText below.
     */
    var label = "正常"

    @JvmStatic
    val playerClickSpeed by MmkvDelegate(2f, Float::class.javaObjectType, { null }, mmkv)

    @JvmStatic
    var playerScreen by MmkvDelegate(0, Int::class.javaObjectType, PlayerScreenKey, mmkv)

    @JvmStatic
    val playerSmallLayout by MmkvDelegate(false, Boolean::class.javaObjectType, { null }, mmkv)

    @JvmStatic
    val playerDecoder by MmkvDelegate(true, Boolean::class.javaObjectType, { null }, mmkv)

    @JvmStatic
    val playerProgress by MmkvDelegate(false, Boolean::class.javaObjectType, { null }, mmkv)
    var stateText: String = "不开启"

    @JvmStatic
    var enableProxy by MmkvDelegate(true, Boolean::class.javaObjectType, { null }, mmkv)

    @JvmStatic
    val downThread by MmkvDelegate(4, Int::class.javaObjectType, { null }, mmkv)

    @JvmStatic
    var downPath by MmkvDelegate(downloadDir(), String::class.java, { null }, mmkv)

    /**
     * Called while the object initializes, because the default for downPath is built eagerly. The
     * first use of PlayerSettings therefore needs the App to have started, and may
     * create the folder on disk.
     */
    private fun downloadDir(): String {
        val cxt = App.getContext()
        val f = File(cxt.getExternalFilesDir("Video"), "Download")
        // The folder is created only when it is missing.
        if (!f.exists()) {
            f.mkdirs()
        }
        // Returns the absolute path, so the default is a full path rather than a relative name.
        return f.absolutePath
    }

    /**
     * Implements () -> String so it can be passed as the key function. keyPrefix is read on each
     * call, so "tv" gives "tv:playerScreen".
     */
    object PlayerScreenKey : () -> String {
        override fun invoke(): String {
            return "${keyPrefix}:playerScreen"
        }
    }

    object SeekPTouKey : () -> String {
        override fun invoke(): String {
            return "${keyPrefix}:seekPTou"
        }
    }

    object SeekPWeiKey : () -> String {
        override fun invoke(): String {
            return "${keyPrefix}:seekPWei"
        }
    }

    /**
     * Works like PlayerScreenKey. With keyPrefix "tv" it returns "tv:skipPt".
     */
    object SkipPtKey : () -> String {
        override fun invoke(): String {
            return "${keyPrefix}:skipPt"
        }
    }
}
