/*
 * Binds each home list row by its layout type: the land, vertical-land and vertical rows each show
 * an optional ad and hand their nested items to an inner list, and the header row sets up the
 * banner carousel. Each holder's view binding is created on its first bind and cached on the
 * holder, so later binds reuse it. Ad containers and the banner view use their tag to remember
 * which ad or list they last showed.
 */
package com.lanrorex.lvd.ui.home

import android.widget.FrameLayout
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.adapter.HomeBannerAdapter
import com.lanrorex.lvd.bean.HomeBean
import com.lanrorex.lvd.bean.LandList
import com.lanrorex.lvd.bean.VerLand
import com.lanrorex.lvd.bean.VerticalList
import com.lanrorex.lvd.databinding.BinderLandItemBinding
import com.lanrorex.lvd.databinding.BinderVerLandItemBinding
import com.lanrorex.lvd.databinding.BinderVerticalItemBinding
import com.lanrorex.lvd.databinding.HomeHeaderBannerBinding
import com.yslkjgs.azmzwtds.R
import app.ads.AdController
import app.ads.AdConfig
import app.recycler.setModels2
import listener.BannerClickListener

class HomeItemBinder(private val fragment: TypeFragment) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    /**
     * Shows [ad]'s feed in [container] only while the fragment is resumed and the row carries an ad
     * controller. A recycled holder's container first drops another row's ad; the row's own stays.
     */
    private fun showAd(container: FrameLayout, ad: Any?) {
        // A null ad also clears any previous feed and stores null, so a row without an ad gets an
        // empty container.
        if (container.tag !== ad) container.removeAllViews()
        container.tag = ad
        // While the fragment is not resumed, no feed is requested; the container keeps whatever
        // the tag check left in it.
        if (fragment.isResume && ad != null) {
            (ad as AdController).showFeed(AdConfig.nativeId, container)
        }
    }

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        when (holder.itemViewType) {
            R.layout.binder_land_item -> {
                // The cast assumes a holder of this view type only ever caches this binding type.
                val binding = (holder.viewBinding ?: BinderLandItemBinding.bind(holder.itemView).also {
                    holder.viewBinding = it
                }) as BinderLandItemBinding
                // The model must be a LandList for this layout, or the cast throws
                // ClassCastException.
                val data = holder.model as LandList
                showAd(binding.adContainer, data.ad)
                binding.recHomeItem.setModels2(data.lands)
            }

            R.layout.binder_ver_land_item -> {
                val binding = (holder.viewBinding ?: BinderVerLandItemBinding.bind(holder.itemView).also {
                    holder.viewBinding = it
                }) as BinderVerLandItemBinding
                val data = holder.model as VerLand
                showAd(binding.adContainer, data.ad)
                binding.recHomeItem.setModels2(data.vertical_lands)
            }

            R.layout.binder_vertical_item -> {
                val binding = (holder.viewBinding ?: BinderVerticalItemBinding.bind(holder.itemView).also {
                    holder.viewBinding = it
                }) as BinderVerticalItemBinding
                val data = holder.model as VerticalList
                showAd(binding.adContainer, data.ad)
                binding.recHomeItem.setModels2(data.verticals)
            }

            R.layout.home_header_banner -> {
                // The header model is the HomeBean itself, whose banners may include the appended
                // ad banner.
                val data = holder.model as HomeBean
                val binding = (holder.viewBinding ?: HomeHeaderBannerBinding.bind(holder.itemView).also {
                    holder.viewBinding = it
                }) as HomeHeaderBannerBinding
                with(binding) {
                    // The adapter and click listener are set only when the banner list changes, so
                    // rebinding the same list never stacks listeners.
                    if (bannerHome.adapter == null || bannerHome.tag !== data.banners) {
                        // The tag holds the list reference, so a new HomeBean with a new list
                        // rebuilds the adapter, while items added to the same list do not.
                        bannerHome.tag = data.banners
                        bannerHome.adapter = HomeBannerAdapter(fragment.requireActivity(), data.banners)
                        bannerHome.setOnBannerListener(
                            BannerClickListener(fragment)
                        )
                    }
                }
            }
        }

    }
}
