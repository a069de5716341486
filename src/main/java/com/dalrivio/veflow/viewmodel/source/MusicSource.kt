/*
 * Lists one voice changer entry per engine filter type.
 */
package com.dalrivio.veflow.viewmodel.source

import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.info.MusicEffectInfo
import com.dalrivio.veflow.entry.FlowSdkInit
import com.vecore.models.MusicFilterType

/**
 * The voices of the voice changer, one per engine filter.
 */
class MusicSource {

    fun getMusicEffect(): MutableList<MusicEffectInfo> {
        val names = FlowSdkInit.context.resources.getStringArray(R.array.flow_voice_changer)
        // Each filter's ordinal indexes the name array, so the array needs one name for every
        // filter type, in the same order.
        return MusicFilterType.values().mapTo(ArrayList()) { MusicEffectInfo(names[it.ordinal], it.ordinal) }
    }
}
