// Stand-in for the BRV library (com.drake.brv.item): a model told when its row is attached to / detached from the window.
package com.drake.brv.item

import com.drake.brv.BindingAdapter

interface ItemAttached {
    fun onViewAttachedToWindow(holder: BindingAdapter.BindingViewHolder)
    fun onViewDetachedFromWindow(holder: BindingAdapter.BindingViewHolder)
}
