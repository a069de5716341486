/*
 * Applies the chosen mode's locale as the JVM default and to the configuration of both the given
 * context's resources and the application's resources.
 */
package com.lannovo.api

import android.content.Context
import android.content.res.Resources
import java.util.Locale

/**
 * The app language: 0 follows the system, 1 Chinese, 2 English. The recreated screens read it.
 */
object ChangeLanguageHelper {

    @Suppress("DEPRECATION")
    fun changeAppLanguage(context: Context, mode: Int) {
        // Any mode other than 1 or 2 takes the system's first preferred locale.
        val locale = when (mode) {
            1 -> Locale.SIMPLIFIED_CHINESE
            2 -> Locale.ENGLISH
            else -> Resources.getSystem().configuration.locales[0]
        }
        Locale.setDefault(locale)
        for (resources in listOf(context.resources, context.applicationContext.resources)) {
            val configuration = resources.configuration
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
