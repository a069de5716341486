package com.dalrivio.veflow.bean.config

/**
 * Output settings: shortest side in pixels, bit rate in Mbps, frame rate, video or GIF, watermark
 * and the duration in seconds.
 */
class ExportConfig {
    var smallestSide = 720
    var bitRate = 4f
    var frameRate = 30
    var type = ExportType.VIDEO
    var watermark = true
    var duration = 6f
}
