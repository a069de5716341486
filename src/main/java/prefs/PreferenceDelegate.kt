/*
 * Backs a Kotlin property with an MMKV entry. Each read and write resolves the key and the store
 * again. A read picks its decode call from the class given at construction, and a write picks its
 * encode call from the runtime type of the value.
 */
package prefs

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 存在 MMKV 里的属性。键由 [key] 每次读写时给出，为 null 时用属性名；[store] 为 null 时用默认实例。
 * 支持 Boolean、Int、Long、Float、String。
 */
class PreferenceDelegate<T>(
    private val default: T,
    private val clazz: Class<T>,
    private val key: () -> String?,
    private val store: MMKV?,
) : ReadWriteProperty<Any?, T> {

    private fun mmkv() = store ?: MMKV.defaultMMKV()

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val name = key() ?: property.name
        val mmkv = mmkv()
        // clazz must be the boxed Java class, e.g. java.lang.Integer for an Int property; the
        // primitive int class matches no branch, so the read throws IllegalArgumentException.
        return when (clazz) {
            java.lang.Boolean::class.java -> mmkv.decodeBool(name, default as Boolean)
            java.lang.Integer::class.java -> mmkv.decodeInt(name, default as Int)
            java.lang.Long::class.java -> mmkv.decodeLong(name, default as Long)
            java.lang.Float::class.java -> mmkv.decodeFloat(name, default as Float)
            String::class.java -> mmkv.decodeString(name, default as String)
            else -> throw IllegalArgumentException("unsupported type $clazz")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val name = key() ?: property.name
        val mmkv = mmkv()
        // Writes choose by the value's own type, so a clazz that does not match the stored type is
        // only noticed on read.
        when (value) {
            is Boolean -> mmkv.encode(name, value)
            is Int -> mmkv.encode(name, value)
            is Long -> mmkv.encode(name, value)
            is Float -> mmkv.encode(name, value)
            is String -> mmkv.encode(name, value)
            else -> throw IllegalArgumentException("unsupported type $clazz")
        }
    }
}
