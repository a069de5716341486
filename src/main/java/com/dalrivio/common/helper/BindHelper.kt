package com.dalrivio.common.helper

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * A fragment argument read on first use; [default] when it is missing.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Fragment.bindArgument(key: String, default: T? = null): Lazy<T> = lazy {
    (arguments?.get(key) as T?) ?: default as T
}

/**
 * An intent extra read on first use.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Activity.bindExtra(key: String): Lazy<T> = lazy {
    intent?.extras?.get(key) as T
}
