package com.lanrorex.lvd.bean

/** A video of a schedule day. */
data class TopicDetail(val vod_id: Int = 0)
