package com.lanrorex.lvd.bean

/** The editable contact fields of the current user. */
data class User(val phone: String = "", val nick_name: String = "", val email: String = "")
