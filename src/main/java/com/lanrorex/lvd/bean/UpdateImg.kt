package com.lanrorex.lvd.bean

/** Reply of the avatar upload: pic is the new picture's path on the server. */
data class UpdateImg(val code: Int = 0, val msg: String = "", val pic: String = "")
