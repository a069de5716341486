// Stand-in for BRVAH 3 (BaseRecyclerViewAdapterHelper, not served): a list adapter on one item
// layout with item, long and child click listeners.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    private val layoutResId: Int,
    data: List<T>? = null
) : RecyclerView.Adapter<VH>() {

    /** The list given is used itself when it can change, so the caller's list and the adapter's stay one. */
    @Suppress("UNCHECKED_CAST")
    var data: MutableList<T> = (data as? MutableList<T>) ?: data?.toMutableList() ?: ArrayList()

    lateinit var context: Context
        private set

    private var onItemClickListener: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null
    private var onItemLongClickListener: ((BaseQuickAdapter<*, *>, View, Int) -> Boolean)? = null
    private var onItemChildClickListener: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null
    private val childClickViewIds = LinkedHashSet<Int>()

    protected abstract fun convert(holder: VH, item: T)

    /** A partial rebind with payloads; by default nothing is rebound. */
    protected open fun convert(holder: VH, item: T, payloads: List<Any>) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(layoutResId, parent, false)
        // This is always a plain BaseViewHolder, unlike BRVAH, which builds the adapter's own VH
        // subclass by reflection, so an adapter whose VH is a subclass gets a holder of the wrong
        // class.
        @Suppress("UNCHECKED_CAST")
        val holder = BaseViewHolder(view) as VH
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.invoke(this, it, position)
        }
        view.setOnLongClickListener {
            val position = holder.bindingAdapterPosition
            position != RecyclerView.NO_POSITION && onItemLongClickListener?.invoke(this, it, position) == true
        }
        for (id in childClickViewIds) {
            view.findViewById<View>(id)?.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemChildClickListener?.invoke(this, it, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        convert(holder, data[position])
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) convert(holder, data[position]) else convert(holder, data[position], payloads)
    }

    /**
     * Only data rows are counted, because this stub has no header, footer, empty-view or load-more
     * rows, all of which BRVAH counts here.
     */
    override fun getItemCount(): Int = data.size

    fun getItem(position: Int): T = data[position]

    fun getItemPosition(item: T?): Int = data.indexOf(item)

    fun setList(list: Collection<T>?) {
        if (list !== data) {
            data.clear()
            if (list != null) data.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setNewInstance(list: MutableList<T>?) {
        data = list ?: ArrayList()
        notifyDataSetChanged()
    }

    fun remove(item: T) {
        val position = data.indexOf(item)
        if (position >= 0) removeAt(position)
    }

    /**
     * A position past the end throws here, where BRVAH returns without change, and the rows after
     * the removed one are not rebound.
     */
    fun removeAt(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    fun addData(item: T) {
        data.add(item)
        notifyItemInserted(data.size - 1)
    }

    fun addChildClickViewIds(vararg ids: Int) {
        childClickViewIds.addAll(ids.toList())
    }

    fun setOnItemClickListener(listener: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Boolean) {
        onItemLongClickListener = listener
    }

    fun setOnItemChildClickListener(listener: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
        onItemChildClickListener = listener
    }
}
