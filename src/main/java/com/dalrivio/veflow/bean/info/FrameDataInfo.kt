package com.dalrivio.veflow.bean.info

/**
 * One frame of a style: its time in milliseconds and its picture.
 */
class FrameDataInfo {
    var time = 0
    var pic: String = ""

    fun onCopy() = FrameDataInfo().also {
        it.time = time
        it.pic = pic
    }
}
