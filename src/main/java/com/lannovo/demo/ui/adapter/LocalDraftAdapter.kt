/*
 * Binds each draft row of item_draft_flow. Glide, through the RequestManager the owner passes in,
 * loads cover.jpg from the draft's localpath folder into ivIcon, with a placeholder while loading,
 * and tvName shows the draft's name.
 */
package com.lannovo.demo.ui.adapter

import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvalin.kapic.R
import com.dalrivio.veflow.db.entity.Draft
import java.io.File

/**
 * Local drafts in a grid: each draft's cover.jpg through [glide] and its name.
 */
class LocalDraftAdapter(private val glide: RequestManager) : BaseQuickAdapter<Draft, BaseViewHolder>(
    R.layout.item_draft_flow
) {

    override fun convert(holder: BaseViewHolder, item: Draft) {
        glide.load(File(item.localpath, "cover.jpg")).placeholder(R.drawable.flow_ic_placeholder)
            .into(holder.getView(com.dalrivio.engine.R.id.ivIcon))
        holder.setText(R.id.tvName, item.name)
    }
}
