package com.lanrorex.lvd.ui.classify

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lanrorex.lvd.bean.ClassifyType
import com.yslkjgs.azmzwtds.R

/** The rank chips; the app's own list, not the server's. */
fun rankChips(): List<ClassifyType.Rank> = listOf("最新", "最热", "评分").map { ClassifyType.Rank(it) }

/**
 * A row of filter chips of type [M] in [layout], one checked at a time: a tap on a chip goes to the
 * listener [click] makes for the adapter, each change of a chip's checked state to the one [checked] makes.
 */
inline fun <reified M : ClassifyType.Item> RecyclerView.chips(
    @LayoutRes layout: Int,
    crossinline click: (BindingAdapter) -> (BindingAdapter.BindingViewHolder, Int) -> Unit,
    crossinline checked: (BindingAdapter) -> (Int, Boolean, Boolean) -> Unit,
) {
    linear(RecyclerView.HORIZONTAL).setup {
        singleMode = true
        addType<M>(layout)
        onClick(R.id.item, click(this))
        onChecked(checked(this))
    }
}

/** Shows the chips [list] and checks the one the server marked checked (else the first). */
fun RecyclerView.checkModels(list: List<ClassifyType.Item>) {
    models = list
    if (list.isNotEmpty()) bindingAdapter.setChecked(list.indexOfFirst { it.checked }.coerceAtLeast(0), true)
}
