package com.valvalin.kapic

/**
 * The photo tools' two servers. Their addresses are settings: the system properties [SERVICE_URL_PROPERTY]
 * and [APP_SERVICE_URL_PROPERTY] (tests and the start command point them at the local stand-in), else the
 * hosts the app was made for.
 */
object ServerConfig {
    const val SERVICE_URL_PROPERTY = "kapic.serviceUrl"
    const val APP_SERVICE_URL_PROPERTY = "kapic.appServiceUrl"
    const val ICO_KEY_PROPERTY = "kapic.icoKey"

    /** [path] on the template server (tags, lists, face-swap templates). */
    @JvmStatic
    fun service(path: String): String = (System.getProperty(SERVICE_URL_PROPERTY) ?: "http://api.service.example") + path

    /** [path] on the app server (ID-photo specs). */
    @JvmStatic
    fun appService(path: String): String =
        (System.getProperty(APP_SERVICE_URL_PROPERTY) ?: "http://api.appservice.example") + path

    /** The app's key on the app server (system property [ICO_KEY_PROPERTY]), else the placeholder the app was made with. */
    @JvmStatic
    fun icoKey(): String = System.getProperty(ICO_KEY_PROPERTY) ?: "YOUR_ICO_KEY"
}
