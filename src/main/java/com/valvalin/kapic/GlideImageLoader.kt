package com.valvalin.kapic

import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** The home banner's pages: each image resource shown with Glide. */
class GlideImageLoader : BannerImageAdapter<Int>(ArrayList()) {
    override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
        Glide.with(holder.imageView).load(data).into(holder.imageView)
    }
}
