package com.lanrorex.lvd.bean

/** A home row of portrait cards under a type title; [ad] holds the row's ad controller, if any. */
data class VerticalList(
    var ad: Any? = null,
    val type_name: String = "",
    val verticals: List<Vertical> = emptyList()
)
