/*
 * Inflates one cell per entry and binds its icon and title from the list. A tap calls the listener
 * given to setListener, if any, with the holder's current adapter position.
 */
package com.valvalin.kapic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvalin.kapic.R
import com.yhjygs.mycommon.model.ItemViewModel

/** A grid of tool entries (icon and title); a tap reports the entry's position. */
class VideoBianjiAdapter(private val list: List<ItemViewModel>) : RecyclerView.Adapter<VideoBianjiAdapter.ViewHolder>() {

    /**
     * Null until setListener is called; taps before that do nothing.
     */
    private var listener: ((Int) -> Unit)? = null

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_bianji, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.icon.setImageResource(list[position].iconRes)
        holder.title.text = list[position].title
        // adapterPosition is read at tap time, so a moved cell reports where it is now; it is
        // RecyclerView.NO_POSITION (-1) if the cell was removed before the tap ran.
        holder.itemView.setOnClickListener { listener?.invoke(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.ivIcon)
        val title: TextView = itemView.findViewById(R.id.tvName)
    }
}
