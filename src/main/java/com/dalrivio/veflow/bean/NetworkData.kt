package com.dalrivio.veflow.bean

/**
 * One resource item from the server (an example, mask, font, ...): its file and cover addresses.
 */
class NetworkData(var name: String, val id: String = "0") {
    val file: String = ""
    val cover: String = ""
    val cover2: String = ""
    val ufid: String = ""
    val duration: Float = 0f
    val updatetime: String = ""
    val type: String = ""
}
