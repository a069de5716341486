// Stand-in for the StateLayout library (com.drake.statelayout.StateLayout): a FrameLayout that shows its content or a
// loading / empty / error view. Showing loading runs the onRefresh block; tapping the empty or error view loads again.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

open class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class Status { LOADING, EMPTY, ERROR, CONTENT }

    var status = Status.CONTENT
        private set

    private var onRefresh: (StateLayout.(tag: Any?) -> Unit)? = null
    private val stateViews = HashMap<Status, View>()

    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout {
        onRefresh = block
        return this
    }

    /** Shows the loading view and runs the onRefresh block with [tag]. */
    @JvmOverloads
    fun showLoading(tag: Any? = null) {
        show(Status.LOADING)
        onRefresh?.invoke(this, tag)
    }

    fun showContent() = show(Status.CONTENT)

    fun showEmpty() = show(Status.EMPTY)

    fun showError() = show(Status.ERROR)

    private fun show(status: Status) {
        this.status = status
        val shown = if (status == Status.CONTENT) null else stateView(status)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val visible = if (shown == null) child !in stateViews.values else child === shown
            child.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun stateView(status: Status): View = stateViews.getOrPut(status) {
        val layout = when (status) {
            Status.LOADING -> R.layout.state_layout_loading
            Status.EMPTY -> R.layout.state_layout_empty
            else -> R.layout.state_layout_error
        }
        LayoutInflater.from(context).inflate(layout, this, false).also {
            if (status != Status.LOADING) it.setOnClickListener { showLoading() }
            addView(it)
        }
    }
}
