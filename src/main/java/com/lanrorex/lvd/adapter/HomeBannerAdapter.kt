/*
 * Binds each Banner to home_banner_item through its bean variable; ad-slot banners also hand their
 * ad container to the AdController for a native feed ad.
 */
package com.lanrorex.lvd.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdConfig
import app.ads.AdController
import com.lanrorex.lvd.bean.Banner
import com.lanrorex.lvd.databinding.HomeBannerItemBinding
import com.yslkjgs.azmzwtds.R
import com.youth.banner.adapter.BannerAdapter

/** Pages of the home header's banner: a video's poster and name, or, for the ad slot (type 2), its feed ad. */
class HomeBannerAdapter(private val activity: Activity, banners: List<Banner>) :
    BannerAdapter<Banner, HomeBannerAdapter.Holder>(banners) {

    class Holder(val binding: HomeBannerItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot is false because the banner's RecyclerView adds the item view itself.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(activity.layoutInflater, R.layout.home_banner_item, parent, false))

    override fun onBindView(holder: Holder, data: Banner, position: Int, size: Int) {
        holder.binding.bean = data
        /**
         * Type 2 banners must carry an AdController in ad; showFeed runs again each time that page
         * is bound.
         */
        if (data.type == 2) {
            (data.ad as AdController).showFeed(AdConfig.nativeId, holder.binding.adContainer)
        }
    }
}
