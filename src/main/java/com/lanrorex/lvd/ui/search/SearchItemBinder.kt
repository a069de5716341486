package com.lanrorex.lvd.ui.search

import com.drake.brv.BindingAdapter
import com.drake.spannable.replaceSpan
import com.lanrorex.lvd.bean.SearchBean
import com.lanrorex.lvd.databinding.SearchContentItemBinding
import com.lanrorex.lvd.ui.mine.register.OrangeSpanProvider

/** Shows the video's name with the searched text in orange (case ignored, as the search does). */
class SearchItemBinder(private val fragment: SearchFragment) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val data = holder.getModel<SearchBean.SearchData>()
        holder.getBinding<SearchContentItemBinding>().title.text =
            data.vod_name.replaceSpan("(?i)" + Regex.escape(fragment.name), OrangeSpanProvider.INSTANCE)
    }
}
