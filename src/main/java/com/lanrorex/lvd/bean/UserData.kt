package com.lanrorex.lvd.bean

/** Reply of the login, with the records and favourites kept on the server. */
data class UserData(
    val code: Int = 0,
    val nickName: String = "",
    val userName: String = "",
    val img: String = "",
    val token: String = "",
    val vip: String = "0",
    val personCode: String = "",
    val invNumber: String = "",
    val records: List<Record> = emptyList(),
    val collets: List<Collect> = emptyList()
) {
    /** A watch record, as uploaded in gylist. */
    data class Record(
        val seriesName: String = "",
        val seriesPos: Int = 0,
        val videoCurPos: Long = 0,
        val videoId: Int = 0,
        val videoImg: String = "",
        val videoName: String = ""
    )

    /** A favourite, as uploaded in sclist. */
    data class Collect(
        val videoId: Int = 0,
        val videoImg: String = "",
        val videoName: String = "",
        val content: String = ""
    )
}
