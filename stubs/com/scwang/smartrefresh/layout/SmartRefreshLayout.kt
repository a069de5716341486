// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served; the 2.x build on Central is
// made for the support library): pull-to-refresh (a SwipeRefreshLayout) around a RecyclerView, and load-more
// when the list is scrolled to its end. Load-more waits for finishLoadMore, stops after setNoMoreData(true), and
// with setEnableLoadMoreWhenContentNotFull(false) needs a list taller than the layout. finishRefresh also clears
// the no-more-data state. Over-scroll and footer options only change the library's animations: taken, not used.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener as SmartOnRefreshListener

class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs), RefreshLayout {

    private var onLoadMore: OnLoadMoreListener? = null
    private var enableLoadMore = true
    private var enableAutoLoadMore = true
    private var loadMoreWhenContentNotFull = true
    private var loadingMore = false
    private var noMoreData = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val atEnd = !recyclerView.canScrollVertically(1)
            val full = recyclerView.canScrollVertically(-1) || recyclerView.canScrollVertically(1)
            if (atEnd && (full || loadMoreWhenContentNotFull) && enableLoadMore && enableAutoLoadMore &&
                !loadingMore && !noMoreData && !isRefreshing
            ) {
                loadingMore = true
                onLoadMore?.onLoadMore(this@SmartRefreshLayout)
            }
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        (child as? RecyclerView)?.addOnScrollListener(scrollListener)
    }

    fun setOnRefreshListener(listener: SmartOnRefreshListener) {
        setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { listener.onRefresh(this) })
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        onLoadMore = listener
    }

    fun setEnableLoadMore(enabled: Boolean) {
        enableLoadMore = enabled
    }

    fun setEnableAutoLoadMore(enabled: Boolean) {
        enableAutoLoadMore = enabled
    }

    fun setEnableLoadMoreWhenContentNotFull(enabled: Boolean) {
        loadMoreWhenContentNotFull = enabled
    }

    fun setEnableOverScrollDrag(enabled: Boolean) {
    }

    fun setEnableOverScrollBounce(enabled: Boolean) {
    }

    fun setEnableFooterFollowWhenLoadFinished(enabled: Boolean) {
    }

    fun setNoMoreData(noMoreData: Boolean) {
        this.noMoreData = noMoreData
    }

    @JvmOverloads
    fun finishRefresh(delayed: Int = 300) {
        noMoreData = false
        postDelayed({ isRefreshing = false }, delayed.toLong())
    }

    @JvmOverloads
    fun finishLoadMore(delayed: Int = 300) {
        postDelayed({ loadingMore = false }, delayed.toLong())
    }
}
