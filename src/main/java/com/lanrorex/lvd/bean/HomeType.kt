package com.lanrorex.lvd.bean

/** The video types of the home and rank tabs. */
data class HomeType(val types: List<Type> = emptyList())
