/*
 * Binds each row of the player details list by its layout type, reading the row's model and view
 * binding from the holder and writing state back into the owning PlayerFragment. The ad row shows
 * either the player notice in a new MathView or a native feed ad. The title row marks the video as
 * collected, the source row fills a horizontal episode list, and the like row fills a nested list.
 * Binding sets the fragment's mathView, isCollect and playModel.collectBean and calls
 * requireContext, so rows must bind only while the fragment is attached.
 */
package com.lanrorex.lvd.ui.player.fragment

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdConfig
import app.ads.AdController
import app.download.AppState
import app.download.NetworkUtils
import app.collect.CollectRepository
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.welvivio.core.weight.html.MathView
import com.welvivio.video.bean.AdBean
import com.welvivio.video.bean.PlayBean
import com.lanrorex.lvd.bean.DetailsBean
import com.lanrorex.lvd.databinding.AdItemBinding
import com.lanrorex.lvd.databinding.DeatilsTitleItemBinding
import com.lanrorex.lvd.databinding.DetailsSourceItemBinding
import com.lanrorex.lvd.databinding.PlayLikeBinderBinding
import com.yslkjgs.azmzwtds.R
import log.Logger
import utils.ScrollUtils

/**
 * Implements the holder-to-Unit function type so that one instance can act as a bind callback.
 */
class PlayerItemBinder(private val fragment: PlayerFragment) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        when (holder.itemViewType) {
            R.layout.ad_item -> run {
                val itemMathViewBinding = holder.getBinding<AdItemBinding>()
                val ad = holder.getModel<AdBean>()

                val tongzhiBean = AppState.notice
                // playerShow decides between the notice and the native ad for this row; the two
                // branches never both show.
                val isShow = tongzhiBean.playerShow

                // The player notice takes the place of the native ad when it is enabled
                if (isShow) {
                    // A new MathView is built on every bind and replaces the fragment's earlier
                    // reference; clearing frWeb first leaves only this view in it.
                    fragment.mathView = MathView(fragment.requireContext())
                    val layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    fragment.mathView?.layoutParams = layoutParams
                    itemMathViewBinding.frWeb.removeAllViews()
                    itemMathViewBinding.frWeb.addView(fragment.mathView)
                    fragment.mathView?.setDisplayText(tongzhiBean.playerContent)
                } else {
                    // The native ad is only requested when AdConfig enables it and
                    // NetworkUtils.isVip reports false.
                    if (AdConfig.isPlayerNative && !NetworkUtils.isVip()) {
                        val nativeAd = ad.ad
                        // The empty-container check keeps a rebind from loading a second feed into
                        // frAd. The cast requires the model's ad object to be an AdController, or
                        // it throws ClassCastException.
                        if (nativeAd != null && itemMathViewBinding.frAd.childCount == 0) {
                            (nativeAd as AdController).showFeed(AdConfig.nativeId, itemMathViewBinding.frAd)
                        }
                    }
                }
            }

            R.layout.deatils_title_item -> {
                val binding = holder.getBinding<DeatilsTitleItemBinding>()
                val vodId = fragment.vodId

                // With no collect record, nothing changes: this binder sets the collected state
                // but never clears it.
                val collect = CollectRepository.findCollect(vodId)
                if (collect != null) {
                    binding.smallCollect.isSelected = true
                    fragment.isCollect = true
                    fragment.playModel.collectBean = collect
                }
            }

            R.layout.details_source_item -> {
                val sourceBean = holder.getModel<PlayBean.SourceBean>()
                val binding = holder.getBinding<DetailsSourceItemBinding>()
                // Every bind builds a new adapter with SeriesListSetup for this source and hands
                // it the source's episode list.
                binding.recyclerSeries.linear(RecyclerView.HORIZONTAL)
                    .setup(SeriesListSetup(sourceBean, fragment))
                    .models = sourceBean.seriesUrls
                // Positions outside 1 until size fall back to 0. For example, seriesPos 5 with 3
                // episodes scrolls to 0, and seriesPos 2 with 3 episodes scrolls to 2.
                val pos =
                    if (sourceBean.seriesPos > 0 && sourceBean.seriesPos < sourceBean.seriesUrls.size) sourceBean.seriesPos else 0
                ScrollUtils.scrollToPosition(
                    binding.recyclerSeries,
                    pos
                )
            }

            R.layout.play_like_binder -> {
                val like = holder.getModel<DetailsBean.Likes>()
                Logger.log(like.like_video)

                val binding = holder.getBinding<PlayLikeBinderBinding>()
                // No setup is done here, so recyclerPlayLike must already have a BRV adapter
                // before models is set.
                binding.recyclerPlayLike.models = like.like_video
            }
        }
    }
}
