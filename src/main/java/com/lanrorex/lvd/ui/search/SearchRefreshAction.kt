/*
 * On each refresh or load-more, asks the search endpoint for the name, the fragment's type id and
 * the layout's current page index, inside the layout's scope. It then adds the returned results to
 * the list's adapter.
 */
package com.lanrorex.lvd.ui.search

import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.net.Get
import com.drake.net.utils.scope
import com.lanrorex.lvd.bean.SearchBean
import com.lanrorex.lvd.databinding.FragmentSearchBinding

/** Loads page `index` of the results for [name] in the fragment's type; an empty page ends paging. */
class SearchRefreshAction(
    private val name: String,
    private val fragment: SearchFragment,
    private val binding: FragmentSearchBinding
) : (PageRefreshLayout) -> Unit {
    override fun invoke(layout: PageRefreshLayout) {
        layout.scope {
            val searchBean = Get<SearchBean>("/api.php/v1.search/data") {
                param("text", name)
                param("type_id", fragment.type.type_id)
                param("page", layout.index)
                NetGetInit(this)
            }.await()
            layout.addData(searchBean.search_data, binding.recyclerSearch.bindingAdapter) {
                searchBean.search_data.isNotEmpty()
            }
        }
    }
}
