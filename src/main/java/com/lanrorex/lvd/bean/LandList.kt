package com.lanrorex.lvd.bean

/** A home row of landscape cards; [ad] holds the row's ad controller, if any. */
data class LandList(
    var ad: Any? = null,
    val lands: List<Vertical> = emptyList()
)
