// Stand-in for the Serialize library (com.drake.serialize): extras of Intents and Fragment arguments
// as key/value pairs, and property delegates that read them back under the property's name.
package com.drake.serialize.intent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty

/** Parcelables as such; everything else (strings, numbers, booleans, beans) as Serializable. */
private fun bundleOf(params: Array<out Pair<String, Any?>>): Bundle = Bundle().apply {
    for ((key, value) in params) {
        if (value is Parcelable) putParcelable(key, value) else putSerializable(key, value as Serializable?)
    }
}

fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent = putExtras(bundleOf(params))

fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T = apply { arguments = bundleOf(params) }

inline fun <reified A : Activity> Fragment.openActivity(vararg params: Pair<String, Any?>) =
    startActivity(Intent(requireContext(), A::class.java).putExtras(*params))

/** The Fragment argument named like the property; [defValue] when it is missing. */
@Suppress("DEPRECATION")
inline fun <reified T> Fragment.bundle(defValue: T? = null) =
    ReadOnlyProperty<Fragment, T> { thisRef, property ->
        (thisRef.arguments?.get(property.name) as? T ?: defValue) as T
    }

/** The Intent extra named like the property; [defValue] when it is missing. */
@Suppress("DEPRECATION")
inline fun <reified T> Activity.bundle(defValue: T? = null) =
    ReadOnlyProperty<Activity, T> { thisRef, property ->
        (thisRef.intent?.extras?.get(property.name) as? T ?: defValue) as T
    }
