/*
 * Shows the episodes of the playing source as a four-column bottom popup and, in download mode,
 * turns a tap into a queued download. Taps are handled by DownloadListSetup, which gets the popup
 * and its binding and calls back into addDownList. A queued episode records the video, its
 * position in the picked source and the address of the same-named episode in every source. The
 * record is stored, given its task folder and stored again before it is queued. The sources and
 * pick are read from seriesViewModel once, when the popup is constructed, so later changes there
 * are not seen.
 */
package com.lanrorex.lvd.ui.player.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.player.PlayerSettings
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.collect.CollectRepository
import app.download.DownLoadUtil
import app.recycler.setHoverGrid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lanrorex.lvd.bean.DBDownLoadBean
import com.lanrorex.lvd.bean.DBSource
import com.lanrorex.lvd.databinding.PopupDownloadBinding
import com.lanrorex.lvd.ui.dialog.DownPathDialog
import com.lanrorex.lvd.ui.dialog.SelectPathDialog
import com.lanrorex.lvd.ui.mine.download.DownViewModel
import com.lxj.xpopup.core.BottomPopupView
import com.welvivio.video.bean.PlayBean
import com.welvivio.video.ui.weight.dialog.VideoSeriesViewModel
import com.yslkjgs.azmzwtds.R
import toast.showToast

/**
 * The episodes of the playing source: with [isDown] a tap queues that episode for download (or
 * removes a queued one), without it a tap plays it.
 */
class DownLoadPopup(
    context: Context,
    val downViewModel: DownViewModel,
    val seriesViewModel: VideoSeriesViewModel,
    val isDown: Boolean = false
) : BottomPopupView(context) {

    /** The sources and pick when the popup opened. */
    val downPlayBean: PlayBean = seriesViewModel.mPlayBean

    override fun getImplLayoutId(): Int = R.layout.popup_download

    override fun onCreate() {
        super.onCreate()
        val binding = DataBindingUtil.bind<PopupDownloadBinding>(popupImplView)!!
        popupImplView.findViewById<TextView>(R.id.tv_title).text = if (isDown) "选择下载剧集" else "选集"
        // In download mode the folder downloads go to is shown and can be changed.
        val pathView = popupImplView.findViewById<TextView>(R.id.tv_path)
        pathView.visibility = if (isDown) View.VISIBLE else View.GONE
        pathView.text = "存储位置：${PlayerSettings.downPath}"
        pathView.setOnClickListener {
            // The popup's context is cast to FragmentActivity to show both dialogs; a host that is
            // not one throws ClassCastException.
            val manager = (activity as FragmentActivity).supportFragmentManager
            // SelectPathDialog hands back a path and name, and DownPathDialog then returns the
            // folder that becomes the setting and the shown text.
            SelectPathDialog { path, name ->
                DownPathDialog(name, path) {
                    PlayerSettings.downPath = it
                    pathView.text = "存储位置：$it"
                }.show(manager, DownPathDialog.TAG)
            }.show(manager, "SelectPathDialog")
        }
        // run returns the adapter made by setup, so models below fills the grid with the picked
        // source's episodes.
        popupImplView.findViewById<RecyclerView>(R.id.rv_series).run {
            setHoverGrid(4)
            setup(DownloadListSetup(this@DownLoadPopup, binding))
        }.models = downPlayBean.sourceBean.seriesUrls
    }

    /** Stores a download of the episode [seriesName] (its address in every source) and queues it. */
    fun addDownList(seriesName: String) {
        // Names are matched exactly and the first match wins; a name missing from the picked
        // source does nothing.
        val urlBean = downPlayBean.sourceBean.seriesUrls.find { it.seriesName == seriesName } ?: return
        val bean = DBDownLoadBean().apply {
            videoId = seriesViewModel.vodId
            videoTitle = seriesViewModel.vodName
            videoImg = seriesViewModel.vodPic
            this.seriesName = seriesName
            // The index of the first equal entry, e.g. the third episode gives 2.
            seriesPos = downPlayBean.sourceBean.seriesUrls.indexOf(urlBean)
            sourceIndex = downPlayBean.sourcePos
            downState = 1
        }
        // A source without an episode of that name still gets an entry with a null address, so
        // dbSourceList holds one entry per source, in source order.
        downPlayBean.sourceList.forEach { source ->
            val url = source.seriesUrls.find { it.seriesName == seriesName }?.seriesUrl
            bean.dbSourceList.add(DBSource(seriesUrl = url, sourceFrom = source.sourceFrom))
        }
        // The folder is derived from bean.id only after this first store, and the second store
        // records savePath.
        CollectRepository.updateDown(bean)
        bean.savePath = DownLoadUtil.getTaskDir(bean.id)
        CollectRepository.updateDown(bean)
        // Marks this episode's model with the download icon.
        urlBean.downImgId = R.mipmap.down
        DownLoadUtil.enqueueDownloads(listOf(bean), false)
        "已加入下载列表".showToast()
    }
}
