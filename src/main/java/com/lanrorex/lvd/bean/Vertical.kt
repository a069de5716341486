package com.lanrorex.lvd.bean

data class Vertical(
    val type_id: Int = 0,
    val vod_id: Int = 0,
    val vod_name: String = "",
    val vod_pic: String = "",
    val vod_remarks: String = ""
) {
    // Scores of 5 or below are replaced by a random whole score between 6 and 10
    val vod_score: String = ""
        get() {
            // A new random value is drawn on every read, so one item can show different scores.
            val score = field.toFloatOrNull() ?: return field
            return if (score <= 5F) {
                "${IntRange(6, 10).random().toString()}.0"
            } else {
                field
            }
        }
}
