package com.lanrorex.lvd.bean

/** GET v1.home/data: the banners, then the rows of the home page. */
data class HomeBean(
    val banners: MutableList<Banner> = mutableListOf(),
    val verLandList: List<VerLand> = emptyList()
)
