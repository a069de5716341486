/*
 * Builds a fixed list of eighteen preset styles and publishes it once through LiveData computed on
 * the IO dispatcher.
 */
package com.dalrivio.veflow.viewmodel.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dalrivio.veflow.bean.info.PresetStyle
import kotlinx.coroutines.Dispatchers

class AssetSource() {

    val presetStyleAll: LiveData<List<PresetStyle>>
        get() = liveData(Dispatchers.IO) {

            val datas = ArrayList<PresetStyle>()
            var position = 1
            while (position <= 18) {
                val id = position.toString()
                // Numbering starts at 1, so the first entry uses preset1.zip and preset_1.png.
                val resPath = "asset://preset/preset${position}.zip"
                val coverPath = "file:///android_asset/preset/preset_${position}.png"
                datas.add(PresetStyle(id, resPath, coverPath))
                position++
            }
            emit(datas)
        }
}
