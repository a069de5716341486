/*
 * Keeps the danmu sending defaults in stored preferences, starting at type "1", white and size 25.
 */
package app.player

import prefs.PreferenceDelegate

/** 发送弹幕时的默认样式：类型、颜色、字号。 */
object DanmuPrefs {
    var dmType by PreferenceDelegate("1", String::class.java, { null }, null)
    var dmColor by PreferenceDelegate("#FFFFFF", String::class.java, { null }, null)
    var size by PreferenceDelegate(25, Int::class.javaObjectType, { null }, null)
}
