/*
 * Converts subtitle background frames into a SparseArray of FrameInfo keyed by time, only for the
 * "image" type.
 */
package com.dalrivio.veflow.bean.info

import android.util.SparseArray

import com.vecore.models.caption.FrameInfo
import com.dalrivio.veflow.utils.s2ms

/**
 * 对应字幕背景
 */
class SubBackground constructor(private var type: String, //"image"
                                var frameArray: Array<SubFrameArray>?,//对应帧
                                val count: Int,//参数数量
                                val stretchability: Int) {//是否拉伸

    fun getFrameInfo(localPath: String?, name: String?): SparseArray<FrameInfo>? {
        // Null when either path part or the frames are missing.
        if (localPath == null || name == null || frameArray == null) return null
        return if ("image" == type) {
            val array = SparseArray<FrameInfo>()
            for (frameArray in frameArray!!) {
                // The key and the FrameInfo time are both the result of s2ms on the frame time;
                // frames with equal results overwrite each other.
                val time = s2ms(frameArray.time)
                array.put(time, FrameInfo(time, "$localPath/$name${frameArray.pic}.png"))
            }
            array
        } else null
    }

}
