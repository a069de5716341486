/*
 * Sets and reads the app-wide night mode through AppCompatDelegate.
 */
package com.dalrivio.common.helper

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

/**
 * Day/night skin: follow the system, or force day or night.
 */
object SkinProxy {
    /**
     * A forced mode answers directly; following the system reads the night bits of the context's
     * current UI mode.
     */
    @JvmStatic
    fun isDark(context: Context): Boolean = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> true
        AppCompatDelegate.MODE_NIGHT_NO -> false
        else -> context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Changing the default night mode makes AppCompat recreate started activities so that the new
     * skin applies.
     */
    @JvmStatic
    fun loadSkinDefault() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @JvmStatic
    fun loadSkinDay() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    @JvmStatic
    fun loadSkinNight() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
}
