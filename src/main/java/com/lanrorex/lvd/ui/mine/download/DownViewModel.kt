package com.lanrorex.lvd.ui.mine.download

import androidx.lifecycle.ViewModel
import app.collect.CollectRepository
import app.download.DownLoadUtil
import com.welvivio.video.ui.weight.dialog.VideoSeriesViewModel

/** The downloads of the app, kept by [DownLoadUtil] and stored in ObjectBox. */
class DownViewModel : ViewModel() {

    /** Stops and deletes the download of the episode [seriesName] of the video playing in [seriesViewModel]. */
    fun delDownLoadBean(seriesViewModel: VideoSeriesViewModel, seriesName: String) {
        val beans = CollectRepository.queryDownList()
            .filter { it.videoId == seriesViewModel.vodId && it.seriesName == seriesName }
        if (beans.isEmpty()) return
        beans.forEach { CollectRepository.downBox().remove(it.id) }
        DownLoadUtil.deleteDownloads(beans.toMutableList())
        seriesViewModel.mPlayBean.sourceBean.seriesUrls.find { it.seriesName == seriesName }?.downImgId = -1
    }
}
