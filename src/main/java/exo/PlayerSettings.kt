package exo

/** The player engine's settings; [config] is the one in force after [init]. */
object PlayerSettings {

    class Config(@JvmField val enableLog: Boolean = false)

    @JvmField
    var config = Config()

    /** Takes [newConfig], or keeps the current one when it is null. */
    @JvmStatic
    fun init(newConfig: Config?) {
        if (newConfig != null) config = newConfig
    }
}
