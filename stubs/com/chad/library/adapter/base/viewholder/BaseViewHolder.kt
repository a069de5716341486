// Stand-in for BRVAH 3 (BaseRecyclerViewAdapterHelper, not served): a view holder with cached
// view lookups and the setters the adapters call.
package com.chad.library.adapter.base.viewholder

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val views = SparseArray<View>()

    /**
     * A missing id yields null here, so the failure happens only where the view is used, whereas
     * BRVAH's getView throws IllegalStateException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T {
        return (views.get(id) ?: itemView.findViewById<View>(id).also { views.put(id, it) }) as T
    }

    fun setText(id: Int, text: CharSequence?): BaseViewHolder {
        getView<TextView>(id).text = text
        return this
    }

    fun setGone(id: Int, gone: Boolean): BaseViewHolder {
        getView<View>(id).visibility = if (gone) View.GONE else View.VISIBLE
        return this
    }

    fun setVisible(id: Int, visible: Boolean): BaseViewHolder {
        getView<View>(id).visibility = if (visible) View.VISIBLE else View.INVISIBLE
        return this
    }
}
