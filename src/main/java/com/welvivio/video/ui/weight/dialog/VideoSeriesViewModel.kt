package com.welvivio.video.ui.weight.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welvivio.video.bean.PlayBean

/**
 * The player screen's sources and episodes: [selSeriesData] picks a source and an episode by name
 * and [playBean] hands the pick to the player and the details page.
 */
class VideoSeriesViewModel : ViewModel() {

    val playBean: MutableLiveData<PlayBean> by lazy { MutableLiveData() }

    /** The sources of the video and the current pick. */
    var mPlayBean = PlayBean()

    var vodId = 0
    var vodName = ""
    var vodPic = ""

    /**
     * Picks the source named [sourceName] (else the first) and in it the episode named
     * [seriesName] (else the first), marks them and publishes [playBean].
     */
    fun selSeriesData(playBean: PlayBean, sourceName: String, seriesName: String) {
        if (playBean.sourceList.isEmpty()) return
        playBean.sourceList.forEachIndexed { index, source -> source.sourceIndex = index }
        val sourcePos = playBean.sourceList.indexOfFirst { it.sourceName == sourceName }.coerceAtLeast(0)
        val source = playBean.sourceList[sourcePos]
        playBean.sourceList.forEach { it.checkSource = it === source }
        val seriesPos = source.seriesUrls.indexOfFirst { it.seriesName == seriesName }.coerceAtLeast(0)
        source.seriesPos = seriesPos
        playBean.sourceBean = source
        playBean.sourceName = source.sourceName
        playBean.sourcePos = sourcePos
        playBean.seriesPos = seriesPos
        playBean.seriesName = source.seriesUrls.getOrNull(seriesPos)?.seriesName.orEmpty()
        mPlayBean = playBean
        this.playBean.value = playBean
    }

    /** The video's id, title and poster, for the player's title and the records. */
    fun setTitleAndImg(vodId: Int, vodName: String, vodPic: String) {
        this.vodId = vodId
        this.vodName = vodName
        this.vodPic = vodPic
    }
}
