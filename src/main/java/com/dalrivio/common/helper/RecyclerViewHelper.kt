package com.dalrivio.common.helper

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets a linear layout in [orientation] (0 horizontal, 1 vertical) and the adapter.
 */
fun RecyclerView.init(adapter: RecyclerView.Adapter<*>, context: Context, orientation: Int) {
    init(adapter, LinearLayoutManager(context, orientation, false))
}

@JvmName("initRecyclerView")
fun init(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, context: Context, orientation: Int) {
    recyclerView.init(adapter, context, orientation)
}

fun RecyclerView.init(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager) {
    this.layoutManager = layoutManager
    this.adapter = adapter
}

/**
 * Refreshes the rows at [positions]; negative positions (nothing chosen) are skipped.
 */
fun refreshItem(adapter: RecyclerView.Adapter<*>, vararg positions: Int) {
    for (position in positions) {
        if (position >= 0 && position < adapter.itemCount) adapter.notifyItemChanged(position)
    }
}

fun RecyclerView.Adapter<*>.refreshItem(first: Int, second: Int) {
    refreshItem(this, first, second)
}
