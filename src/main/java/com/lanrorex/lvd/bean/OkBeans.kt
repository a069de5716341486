package com.lanrorex.lvd.bean

/** The same {code, msg} reply as [MsgData], under the name some callers use. */
typealias OkBeans = MsgData
