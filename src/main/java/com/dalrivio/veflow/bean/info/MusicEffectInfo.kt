package com.dalrivio.veflow.bean.info

/**
 * A voice of the voice changer: its name and the engine's filter ordinal.
 */
class MusicEffectInfo(val text: String, val typeId: Int)
