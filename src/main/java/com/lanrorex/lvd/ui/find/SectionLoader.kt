package com.lanrorex.lvd.ui.find

import com.drake.brv.utils.models
import com.drake.net.utils.scope
import com.lanrorex.lvd.databinding.SectionListBinding
import kotlinx.coroutines.CoroutineScope

/** Titles a find section's screen and lists what [load] returns in its state layout; no items shows the empty view. */
fun SectionListBinding.showSection(title: String, load: suspend CoroutineScope.() -> List<Any>) {
    titleBar.titleView.text = title
    stateList.onRefresh {
        scope {
            val items = load()
            recyclerList.models = items
            if (items.isEmpty()) showEmpty()
        }
    }.showLoading()
}
