// Stand-in for the BRV library (com.drake.brv.PageRefreshLayout): pull-to-refresh (a SwipeRefreshLayout) with index
// paging and load-more for the RecyclerView inside it, whose content it wraps in a StateLayout (loading/empty/error).
// The onRefresh block loads page `index`; refresh and the first load start at page 1, and each addData moves to the
// next page. Scrolling to the end loads the next page while the last addData said there is more; a list that fits
// (the user never scrolled it) loads no more. A refresh cancels the running load's scope (Net's PageRefreshLayout.scope).
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.statelayout.StateLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    /** The page the onRefresh block is to load. */
    var index = START_INDEX

    /** Whether a page has been shown (then a failed load keeps the content instead of showing the error view). */
    private var loaded = false

    /** Whether scrolling to the end may load another page (layout attribute app:srlEnableLoadMore). */
    private val enableLoadMore = context.obtainStyledAttributes(attrs, R.styleable.PageRefreshLayout).run {
        getBoolean(R.styleable.PageRefreshLayout_srlEnableLoadMore, true).also { recycle() }
    }

    private var hasMore = true
    private var loading = false
    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null

    /** The scope of the running load (set by Net's PageRefreshLayout.scope); a refresh cancels it. */
    internal var loadScope: CoroutineScope? = null

    /** Wraps the content; its onRefresh (show loading, or a tap on empty/error) loads the first page. */
    val state = StateLayout(context).onRefresh { load() }

    /** The first RecyclerView in the content. */
    private var rv: RecyclerView? = null

    init {
        setOnRefreshListener { load() }
        setOnChildScrollUpCallback { _, _ -> state.status == StateLayout.Status.CONTENT && rv?.canScrollVertically(-1) == true }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // the content is the child from the layout file (the spinner view was added before it)
        val content = getChildAt(childCount - 1)
        removeView(content)
        state.addView(content)
        addView(state, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rv = findRecyclerView(content)
        rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = loadMoreAtEnd()
        })
    }

    private fun findRecyclerView(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecyclerView(view.getChildAt(it)) }
        else -> null
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        return this
    }

    /** Reloads from the first page, with the pull-down spinner (or the loading view while it shows). */
    fun refresh() {
        if (state.status != StateLayout.Status.LOADING) isRefreshing = true
        load()
    }

    fun autoRefresh() = refresh()

    private fun load() {
        loadScope?.cancel()
        index = START_INDEX
        loading = true
        onRefresh?.invoke(this)
    }

    private fun loadMoreAtEnd() {
        val list = rv ?: return
        if (!enableLoadMore || !loaded || !hasMore || loading || state.status != StateLayout.Status.CONTENT) return
        if (list.canScrollVertically(1) || list.canScrollHorizontally(1)) return
        if (!list.canScrollVertically(-1) && !list.canScrollHorizontally(-1)) return
        loading = true
        onRefresh?.invoke(this)
    }

    /** Shows the loading view and loads the first page. */
    fun showLoading() = state.showLoading()

    /** Shows the content; [hasMore]: whether scrolling to the end loads another page. */
    fun showContent(hasMore: Boolean = true) {
        finish(true, hasMore)
        state.showContent()
    }

    fun showEmpty() {
        finish(true, false)
        state.showEmpty()
    }

    /** Shows the error view, or, once a page is loaded, only ends this load and keeps the content. */
    fun showError() {
        finish(false)
        if (!loaded) state.showError()
    }

    /** Ends the running refresh or load-more; once ended (e.g. by addData), later calls change nothing. */
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        if (!loading) return
        isRefreshing = false
        loading = false
        if (success) {
            loaded = true
            this.hasMore = hasMore
        }
    }

    /**
     * Adds a loaded page: the first page replaces the models (or shows the empty view when [isEmpty]), a later page
     * is appended; then [hasMore] decides whether another page may be loaded.
     */
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: BindingAdapter.() -> Boolean = { true },
    ) {
        val target = adapter ?: rv!!.bindingAdapter
        if (index == START_INDEX) {
            target.models = data
            if (isEmpty()) {
                showEmpty()
                return
            }
        } else {
            target.addModels(data)
        }
        index++
        showContent(target.hasMore())
    }

    private companion object {
        const val START_INDEX = 1
    }
}
