package com.dalrivio.veflow.bean.info

/**
 * One frame of a subtitle background: its time in seconds and picture name.
 */
class SubFrameArray(val time: Float, val pic: String)
