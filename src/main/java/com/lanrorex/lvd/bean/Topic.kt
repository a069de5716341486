package com.lanrorex.lvd.bean

import java.io.Serializable

/** One day of the weekly schedule, handed to its page as the "topic" argument. */
data class Topic(val id: Int = 0) : Serializable
