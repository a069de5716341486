package com.lanrorex.lvd.bean

/** A video of a schedule day. */
data class TopicDetail(val vod_id: Int = 0, val vod_name: String = "", val vod_pic: String = "", val vod_remarks: String = "")

/** A page of a schedule day's videos. */
data class TopicDetailList(val video_list: List<TopicDetail> = emptyList())
