package com.lanrorex.lvd.bean

/** The reply of the user and comment actions: code 200 is success, msg the text to show. */
data class MsgData(val code: Int = 0, val msg: String = "")
