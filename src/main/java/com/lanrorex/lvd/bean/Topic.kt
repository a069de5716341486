package com.lanrorex.lvd.bean

import java.io.Serializable

/** One day of the weekly schedule, handed to its page as the "topic" argument. */
data class Topic(val id: Int = 0, val name: String = "") : Serializable

/** The days of the weekly schedule, Monday first. */
data class TopicList(val topic_list: List<Topic> = emptyList())
