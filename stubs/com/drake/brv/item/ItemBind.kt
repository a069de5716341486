// Stand-in for the BRV library (com.drake.brv.item): a model that binds its own row when BindingAdapter binds it.
package com.drake.brv.item

import com.drake.brv.BindingAdapter

interface ItemBind {
    fun onBind(vh: BindingAdapter.BindingViewHolder)
}
