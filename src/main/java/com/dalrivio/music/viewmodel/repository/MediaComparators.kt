package com.dalrivio.music.viewmodel.repository

import com.dalrivio.music.bean.MusicInfo
import java.text.Collator
import java.util.Locale

/**
 * Device audio by name, in the language's order.
 */
class MusicComparator : Comparator<MusicInfo> {
    private val collator = Collator.getInstance(Locale.CHINA)
    override fun compare(o1: MusicInfo, o2: MusicInfo): Int =
        collator.compare(o1.networkData.name.orEmpty(), o2.networkData.name.orEmpty())
}

/**
 * Device videos, newest year first.
 */
class VideoComparator : Comparator<MusicInfo> {
    override fun compare(o1: MusicInfo, o2: MusicInfo): Int =
        o2.networkData.year.orEmpty().compareTo(o1.networkData.year.orEmpty())
}
