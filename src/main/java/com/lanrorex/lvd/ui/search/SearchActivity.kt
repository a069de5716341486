/*
 * Runs a search screen that switches among three panes: the hot list with search history
 * (refreshSearch), typed-query tips (stateTip) and per-type results (llContent with tabSearch and
 * pagerSearch). Text from editQuery is debounced and sent to one collector, which picks the pane
 * from the text and the shared isClick flag. The search button, IME search key, history chips and
 * tip rows set isClick and then rewrite the text, so the collector runs a full search instead of
 * loading tips. A full search publishes the name through SearchDataViewModel and saves it to
 * ObjectBox search history. Result tabs and pages are built from AppState.types, loading them
 * first if they are empty.
 */
package com.lanrorex.lvd.ui.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.ads.AdConfig
import app.ads.AdController
import app.download.AppState
import app.download.NetworkUtils

import com.drake.serialize.intent.withArguments

import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.debounce
import com.drake.net.utils.launchIn
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNetLife
import com.welvivio.core.base.LFragmentAdapter
import com.welvivio.core.weight.html.MathView
import com.welvivio.core.weight.kdtablelayout.widget.KDTab
import com.welvivio.core.weight.kdtablelayout.widget.tab.KDColorMorphingTextTab
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.HistoryData
import com.lanrorex.lvd.bean.Hot
import com.lanrorex.lvd.bean.HotData
import com.lanrorex.lvd.bean.SearchHistoryBean
import com.lanrorex.lvd.bean.SearchHistoryBean_
import com.lanrorex.lvd.bean.SearchTip
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.databinding.ActivitySearchBinding
import com.lanrorex.lvd.databinding.SearchHistoryDataItemBinding
import com.lanrorex.lvd.databinding.SearchHotItemBinding
import com.yslkjgs.azmzwtds.R

import utils.ColorUtils
import app.click.ClickBinder
import com.welvivio.core.weight.kdtablelayout.widget.KDTabIndicator as TabIndicator
import io.objectbox.kotlin.equal
import io.objectbox.query.QueryBuilder
import com.welvivio.core.weight.kdtablelayout.widget.indicator.KDRecIndicator as RecIndicator
import app.collect.CollectRepository
import com.welvivio.core.weight.kdtablelayout.KDTabAdapter as TabAdapter
import com.welvivio.core.weight.kdtablelayout.KDUtils as TabUtils
import toast.ToastUtils
import viewmodel.ViewModelHelper

class SearchActivity :LBaseActivity<ActivitySearchBinding>(R.layout.activity_search){

    /**
     * Set to true just before editQuery.setText so the next debounced emission is treated as a
     * confirmed search; the collector clears it again in that branch.
     */
    private var isClick = false
    var isExpand = false
    private val fragmentAdapter by lazy { LFragmentAdapter(this@SearchActivity) }
    /**
     * Read by the tab adapter's createTab and getTabCount, so there are no tabs until initTypes
     * fills it.
     */
    private var typeList: List<Type> = emptyList()
    private val fragmentList = mutableListOf<Fragment>()
    private val dataViewModel: SearchDataViewModel by lazy {
        ViewModelHelper.get(this@SearchActivity, SearchDataViewModel::class.java)
    }
    /**
     * Holds the running tip request so a newer showTip call or onDestroy can cancel it.
     */
    private var job: AndroidScope? = null
    private var mathView: MathView? = null
    private val ad by lazy { AdController(this@SearchActivity) }

    /**
     * Replaced on each successful hot-list load and left as it was when a load fails, so the last
     * good list stays visible.
     */
    var hotBeans = mutableListOf<Hot>()
    // at most the 12 latest searches are shown above the hot list
    fun getHistory(mBeans: MutableList<Hot>): MutableList<Any> {
        // Builds the models for recyclerSearchHot: an optional HistoryData row, then always one
        // HotData row. For example, 20 stored entries give a history row of the first 12 as the
        // repository returns them, and no entries give only the hot row.
        val beans: MutableList<Any> = mutableListOf()
        val historyData = CollectRepository.getSearchHistory()
        if (historyData.isNotEmpty()) {
            if (historyData.size > 12) {
                beans.add(HistoryData("搜索历史",historyData.take(12)))
            }else{
                beans.add(HistoryData("搜索历史",historyData))
            }
        }
        beans.add(HotData(mBeans))
        return beans
    }
    /**
     * Latest debounced text of editQuery; showTip reads it when it requests tips.
     */
    private var name = ""
    @SuppressLint("NotifyDataSetChanged")
    internal fun getSearchData(name: String = "") {
        getMBinding().apply {
            if(name.isNotEmpty()) {
                showContent()
                // postValue hands the name to the shared view model asynchronously, delivering it
                // on the main thread.
                dataViewModel.searchName.postValue(name)

                var searchHistory =
                    SearchHistoryBean().apply {
                        this.name = name
                        createTime = System.currentTimeMillis()
                        tag = 0
                    }

                // an existing entry with the same name only gets its time refreshed
                val existSearchHistory =
                    CollectRepository.getSearchHistoryBox().query().apply {
                        // The match is case-sensitive, so "Abc" and "abc" are stored as two
                        // separate history entries; only tag 0 entries are matched.
                        equal(SearchHistoryBean_.name, searchHistory.name, QueryBuilder.StringOrder.CASE_SENSITIVE)
                        equal(SearchHistoryBean_.tag, searchHistory.tag)
                    }.build().use { it.findFirst() }
                if (existSearchHistory != null) {
                    searchHistory = existSearchHistory
                    searchHistory.createTime = System.currentTimeMillis()
                }
                // ObjectBox put inserts the new bean or updates the found one by its id, so a
                // repeated search does not add a duplicate row.
                CollectRepository.getSearchHistoryBox().put(searchHistory)
            }else{
                showHot()
            }
        }
    }

    // while tips or results are shown, back clears the query instead of closing
    private val onBackPress = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getMBinding().apply {
                // Clearing the text leads the debounced collector to receive an empty name, which
                // brings back the hot pane.
                if(stateTip.visibility == View.VISIBLE || llContent.visibility == View.VISIBLE){
                    editQuery.setText("")
                }else{
                    finish()
                }
            }
        }

    }

    private fun loadNative(frameLayout: FrameLayout) {
        ad.showFeed(AdConfig.nativeId,frameLayout)
    }

    /**
     * Shows the results pane, drops any tips and resets the tabs and pager to the first type.
     */
    private fun showContent() {
        getMBinding().apply {
            refreshSearch.visibility = View.GONE
            llContent.visibility = View.VISIBLE
            stateTip.visibility = View.GONE
            recyclerSearchTip.bindingAdapter.models = null
            tabSearch.selectTab(0)
            pagerSearch.currentItem = 0
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun showHot() {
        getMBinding().apply {
            recyclerSearchHot.bindingAdapter.models = getHistory(hotBeans)
            refreshSearch.visibility = View.VISIBLE
            llContent.visibility = View.GONE
            stateTip.visibility = View.GONE
            recyclerSearchTip.bindingAdapter.models = null
            tabSearch.selectTab(0)
            pagerSearch.currentItem = 0
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun showTip() {
        getMBinding().apply {
            stateTip.visibility = View.VISIBLE
            refreshSearch.visibility = View.GONE
            llContent.visibility = View.GONE
            tabSearch.selectTab(0)
            pagerSearch.currentItem = 0
            // Cancelling before the new refresh handler is set means only the newest tip request
            // stays tracked in job.
            job?.cancel()
            stateTip.onRefresh {
                job = scope {
                    recyclerSearchTip.models = dataViewModel.getSearchTips(name)
                }
            }
            // showLoading starts the refresh handler registered just above.
            stateTip.showLoading()
        }
    }

    override fun initData() {
        getMBinding().apply {

            // On failure the previous hotBeans are shown with the history. The trailing refresh()
            // triggers the first load.
            refreshSearch.onRefresh {
                scope {
                    // If this call throws, the catch below runs instead, and hotBeans keeps its
                    // previous contents.
                    hotBeans = dataViewModel.getHotList().toMutableList()
                    showHot()
                }.catch {
                    showHot()
                    // Moves the refresh layout out of its loading state even though the load
                    // failed.
                    refreshSearch.showContent()
                }
            }.refresh()
        }
    }
    override fun initListener() {
        getMBinding().apply {
            ClickBinder.onClick({
                finish()
            }, ivBack)
            ClickBinder.onClick({
                // The label reads "搜索" only while tips are shown, so a tap then confirms the
                // query; with "取消" it closes the screen.
                if(tvSearchCancel.text.toString() == "搜索"){
                    val query = editQuery.text.toString()
                    isClick = true
                    // Setting the text again with isClick true makes the debounced collector take
                    // its search branch for this query.
                    editQuery.setText(query)
                    editQuery.setSelection(query.length)
                }else{
                    finish()
                }
            }, tvSearchCancel)
            ClickBinder.onClick({ editQuery.setText("") }, ivClose)
            // For example, typing "abc" sets the label to "搜索" and loads tips; tapping the button
            // then runs getSearchData("abc") and restores "取消". Empty text always shows the hot
            // pane and ignores isClick.
            editQuery.debounce().launchIn(requireActivity()) { searchName ->
                name = searchName
                when {
                    name.isEmpty() -> {
                        tvSearchCancel.text = "取消"
                        showHot()
                    }
                    isClick -> {
                        tvSearchCancel.text = "取消"
                        isClick = false
                        getSearchData(name)
                    }
                    else -> {
                        tvSearchCancel.text = "搜索"
                        showTip()
                    }
                }
            }
            editQuery.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val query = editQuery.text.toString()
                    // Empty input only shows a toast and leaves the flag and pane unchanged.
                    if (query.isNotEmpty()) {
                        isClick = true
                        editQuery.setText(query)
                        editQuery.setSelection(query.length)
                    } else {
                        ToastUtils.show("请输入搜索内容")
                    }
                }
                // Returning false leaves the key event to the IME's default handling.
                false
            }
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        getMBinding().apply {
            setTitleView(searchBack)
            recyclerSearchHot.linear()
            // The outer list has two row types; the hot row gets its own nested list, whose layout
            // and item type are set once in onCreate and whose models are assigned in each onBind.
            recyclerSearchHot.setup {
                addType<HistoryData>(R.layout.search_history_data_item)
                addType<HotData>(R.layout.search_hot_item)
                onCreate {
                    if (itemViewType == R.layout.search_hot_item) {
                        getBinding<SearchHotItemBinding>().recyclerHot.apply {
                            layoutManager = LinearLayoutManager(this@SearchActivity)
                            setup {
                                addType<Hot>(R.layout.item_hot)
                            }
                        }
                    }
                }
                onBind {
                    when (itemViewType) {
                        R.layout.search_history_data_item -> {
                            getBinding<SearchHistoryDataItemBinding>().apply {
                                // Bound rows are reused, so old chips are removed first; otherwise
                                // each rebind would append another copy of the history.
                                llChildChip.removeAllViews()
                                getModel<HistoryData>().historyList.forEach { history ->
                                    llChildChip.addView(TextView(this@SearchActivity).apply {
                                        text = history.name
                                        setOnClickListener {
                                            isClick = true
                                            editQuery.setText(history.name)
                                            // A null history name puts the cursor at position 0.
                                            editQuery.setSelection(history.name?.length ?: 0)
                                        }
                                    })
                                }
                            }
                        }
                        R.layout.search_hot_item -> {
                            getBinding<SearchHotItemBinding>().recyclerHot.models = getModel<HotData>().list
                        }
                    }
                }
            }
            recyclerSearchTip.linear()
            recyclerSearchTip.divider {
                setDivider(1, true)
                setColor(ColorUtils.getColor(R.color.color_EEE))
            }
            recyclerSearchTip.setup {
                addType<SearchTip>(R.layout.search_tip_item)
                onClick(R.id.tip_item) {
                    isClick = true
                    // Picking a tip rewrites the query with isClick set, which turns it into a
                    // full search.
                    editQuery.setText(getModel<SearchTip>().name)
                    editQuery.setSelection(editQuery.text.length)
                }
            }
            tabSearch.tabMode = 2
            tabSearch.contentAdapter = object : TabAdapter() {
                override fun createIndicator(): TabIndicator {
                    return RecIndicator(tabSearch).apply {
                        indicatorHeight = TabUtils.dpToPx(context, 30.0F)
                        startColor = ColorUtils.getColor(R.color.color_EEE)
                        endColor = startColor
                        horizontalMargin = TabUtils.dpToPx(context, 6.0F)
                        verticalMargin = TabUtils.dpToPx(context, 2.0F)
                        indicatorWidth = TabUtils.dpToPx(context, 60.0F)
                        gravity = 1
                    }
                }

                override fun createTab(position: Int): KDTab {
                    // The tab title comes from typeList at the same index as its pager page, and
                    // tapping the tab moves the pager to that index.
                    return KDColorMorphingTextTab(requireActivity(), typeList[position].type_name).apply {
                        horizontalPadding = 16.0F
                        selectedTextSize = 14.0F
                        normalTextSize = 14.0F
                        resizeWithFontSize = true
                        selectedTextColor = ContextCompat.getColor(requireActivity(), R.color.color_blue)
                        normalTextColor = ContextCompat.getColor(requireActivity(), pro.elrevio.ad.R.color.black)
                        setOnClickListener { pagerSearch.currentItem = position }
                    }
                }

                override fun getTabCount(): Int {
                    return typeList.size
                }
            }
            // Opened before any screen that loaded the types (e.g. from the search shortcut), it loads them first.
            if (AppState.types.isEmpty()) scopeNetLife { AppState.loadTypes(this); initTypes() } else initTypes()
            val notice = AppState.notice
            // A configured notice is shown in a MathView; only when there is no notice does a
            // native ad load, and then only for non-VIP users.
            if(notice.searchShow){
                mathView = MathView(requireActivity())
                val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                mathView?.layoutParams = lp
                frWeb.addView(mathView)
                mathView?.setDisplayText(notice.searchContent)
            }else{
                if (AdConfig.isSearchNative && !NetworkUtils.isVip()) {
                    loadNative(frAd)
                }
            }
            // Registered with this activity as lifecycle owner, so the callback is removed when
            // the activity is destroyed.
            onBackPressedDispatcher.addCallback(this@SearchActivity,onBackPress)
        }
    }

    /** One result tab and page per type of [AppState.types]. */
    private fun ActivitySearchBinding.initTypes() {
        // Keeps the order of AppState.types but replaces the entry named "推荐" with a Type of id 0
        // named "全部"; all other types are kept unchanged.
        typeList = AppState.types.mapIndexed {_,type ->
            if(type.type_name == "推荐") {
                Type(0, type_name = "全部")
            }else{
                type
            }
        }
        typeList.forEach { type ->
            fragmentList.add(SearchFragment().apply {
                withArguments("type" to type)
            })
        }
        fragmentAdapter.setFragmentList(fragmentList)
        // A limit equal to the page count keeps every result page created once it has been built.
        pagerSearch.offscreenPageLimit = typeList.size
        pagerSearch.adapter = fragmentAdapter
        tabSearch.setViewPager2(pagerSearch)
        tabSearch.refresh()
    }

    /**
     * Cancels any pending tip request, then tears down the MathView: it is detached from its
     * parent before being stopped, JavaScript is disabled, history and children are cleared and it
     * is destroyed, with its listener dropped.
     */
    override fun onDestroy() {
        job?.cancel()
        super.onDestroy()
        if (mathView != null) {
            (mathView?.parent as ViewGroup).removeView(mathView)
            mathView?.apply{
                stopLoading()
                val webSettings = settings
                webSettings.javaScriptEnabled = false
                clearHistory()
                removeAllViews()
                destroy()
                this.listener = null
            }
        }
        mathView = null
    }

    /**
     * Passes pause and resume on to the MathView so its content pauses while the screen is not in
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        mathView?.onPause()
    }
    override fun onResume() {
        super.onResume()
        mathView?.onResume()
    }
}
