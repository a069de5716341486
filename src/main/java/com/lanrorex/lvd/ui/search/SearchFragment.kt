/*
 * Shows search results for one Type argument. initBind sets up the result list once. observerData
 * then reacts to each new search text from SearchDataViewModel by storing it in name and reloading
 * through the refresh layout. Rows bind through SearchItemBinder, and clicks on R.id.item go to
 * SearchItemClick; both receive this fragment.
 */
package com.lanrorex.lvd.ui.search

import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.serialize.intent.bundle
import com.welvivio.core.base.LazyBaseFragment
import com.lanrorex.lvd.bean.SearchBean
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.databinding.FragmentSearchBinding
import com.yslkjgs.azmzwtds.R
import viewmodel.ViewModelHelper

class SearchFragment : LazyBaseFragment<FragmentSearchBinding>(R.layout.fragment_search) {

    /**
     * Read from the arguments bundle, defaulting to Type() when absent.
     */
    val type: Type by bundle(Type())
    var name = ""
    /**
     * Built lazily, on first use in observerData.
     */
    private val dataViewModel: SearchDataViewModel by lazy {
        ViewModelHelper.getActivityViewModel(this, SearchDataViewModel::class.java)
    }

    override fun initBind() {
        mBinding.recyclerSearch.linear()
            .divider(SearchDividerInit)
            .setup {
                addType<SearchBean.SearchData>(R.layout.search_content_item)
                onBind(SearchItemBinder(this@SearchFragment))
                onClick(R.id.item, block = SearchItemClick(this@SearchFragment))
            }
    }

    override fun observerData() {
        dataViewModel.run {
            searchName.observe(this@SearchFragment) {
                name = it
                val binding = mBinding
                // Each new text replaces the refresh action with one bound to that text, then
                // shows the loading state so the list loads again.
                binding.refreshSearch.onRefresh(SearchRefreshAction(it, this@SearchFragment, binding)).showLoading()
            }
        }
    }
}
