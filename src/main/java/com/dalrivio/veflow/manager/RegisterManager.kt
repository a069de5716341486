package com.dalrivio.veflow.manager

import com.dalrivio.veflow.bean.data.AnimInfo

/**
 * Registers downloaded effect and animation resources with the engine; each folder gets one id.
 */
object RegisterManager {

    private val mRegistered = mutableMapOf<String, Int>()

    @Synchronized
    fun registeredEffect(path: String?): Int {
        path ?: return 0
        return mRegistered.getOrPut(path) { mRegistered.size + 1 }
    }

    fun registeredAnim(info: AnimInfo) {
        info.animId = registeredEffect(info.localPath)
    }
}
