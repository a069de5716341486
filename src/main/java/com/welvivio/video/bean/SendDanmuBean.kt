/*
 * Describes a danmu to send; color, size and type default to DanmuPrefs values read at
 * construction.
 */
package com.welvivio.video.bean

import app.player.DanmuPrefs

data class SendDanmuBean(
    var color: String = DanmuPrefs.dmColor,
    var name: String = "",
    var id: Int = 0,
    var pos: Int = 0,
    var size: String = DanmuPrefs.size.toString(),
    var text: String = "",
    var time: Double = 0.0,
    var type: String = DanmuPrefs.dmType,
)
