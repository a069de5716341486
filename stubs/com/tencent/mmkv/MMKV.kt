// Stand-in for MMKV (com.tencent.mmkv), which is served only with Android native libraries that do
// not load on the JVM: each store (mmkvWithID) is a SharedPreferences file "mmkv_<id>", written at
// once (commit), so values survive a restart. MMKV.initialize(context) must run first (in App).
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val name: String) {

    // Looked up on each call, so a store object outlives the context it was made under.
    private val prefs: SharedPreferences
        get() = checkNotNull(appContext) { "MMKV.initialize(context) has not been called" }
            .getSharedPreferences(name, Context.MODE_PRIVATE)

    companion object {
        private var appContext: Context? = null

        @JvmStatic
        fun initialize(context: Context) {
            appContext = context.applicationContext
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV {
            checkNotNull(appContext) { "MMKV.initialize(context) has not been called" }
            return MMKV("mmkv_$mmapID")
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")
    }

    fun encode(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).commit()
    fun encode(key: String, value: Int) = prefs.edit().putInt(key, value).commit()
    fun encode(key: String, value: Long) = prefs.edit().putLong(key, value).commit()
    fun encode(key: String, value: Float) = prefs.edit().putFloat(key, value).commit()
    fun encode(key: String, value: String?) = prefs.edit().putString(key, value).commit()

    @JvmOverloads
    fun decodeBool(key: String, defaultValue: Boolean = false) = prefs.getBoolean(key, defaultValue)
    @JvmOverloads
    fun decodeInt(key: String, defaultValue: Int = 0) = prefs.getInt(key, defaultValue)
    @JvmOverloads
    fun decodeLong(key: String, defaultValue: Long = 0L) = prefs.getLong(key, defaultValue)
    @JvmOverloads
    fun decodeFloat(key: String, defaultValue: Float = 0f) = prefs.getFloat(key, defaultValue)
    @JvmOverloads
    fun decodeString(key: String, defaultValue: String? = null): String? = prefs.getString(key, defaultValue)

    /** Removes every value of this store. */
    fun clear() {
        prefs.edit().clear().commit()
    }
}
