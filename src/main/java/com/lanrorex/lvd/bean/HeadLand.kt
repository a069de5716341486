package com.lanrorex.lvd.bean

/** The large card that can head a VerLand row. */
data class HeadLand(val vod_id: Int = 0)
