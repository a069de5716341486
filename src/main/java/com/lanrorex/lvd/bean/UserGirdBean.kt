package com.lanrorex.lvd.bean

/** A tile of the "mine" grid: its icon and label. */
data class UserGirdBean(val imgId: Int, val name: String)
