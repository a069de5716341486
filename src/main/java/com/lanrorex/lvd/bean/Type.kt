package com.lanrorex.lvd.bean

import java.io.Serializable

/** A video type (tab); pages get it as their "type" argument. */
data class Type(val type_id: Int = 0, val type_name: String = "") : Serializable
