package com.welvivio.core.binding

import android.view.View
import androidx.databinding.BindingAdapter

/** Shows a view or takes it out of the layout. */
object VisibilityBindingAdapter {

    @JvmStatic
    @BindingAdapter("visibleOrGone")
    fun visibleOrGone(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
