package com.dalrivio.veflow.manager

import com.dalrivio.veflow.bean.info.StyleInfo

/**
 * Reads a downloaded style resource (sticker, bubble) into its [StyleInfo].
 */
object StyleManager {

    fun parsingConfig(path: String?, info: StyleInfo) {
        info.parsingConfig(path)
    }
}
