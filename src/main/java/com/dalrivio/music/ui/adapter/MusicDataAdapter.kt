/*
 * Binds music rows with cover, name, ufid, duration, download state and collect icon, plus a play
 * button and seek bar on the one selected row. Assigning lastChecked hands the old and new
 * positions to refreshItem. freshPlay stores the playback fraction and redraws the selected row,
 * and convert turns that fraction into a bar value. Dragging the bar pauses MusicPlayManager, and
 * releasing it seeks. The delete flag swaps the collect icon for a delete icon and a browse count.
 */
package com.dalrivio.music.ui.adapter

import android.widget.ImageView
import android.widget.SeekBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lannovo.helper.loadGif
import com.lannovo.helper.loadImageCenterCrop
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.common.helper.refreshItem
import com.dalrivio.music.R
import com.dalrivio.music.bean.MusicInfo
import com.dalrivio.music.manager.MusicPlayManager
import com.dalrivio.music.utils.MusicUtils
import com.dalrivio.music.widget.ExtSeekBar

/**
 * 音乐列表 Adapter
 */
class MusicDataAdapter(list: List<MusicInfo>, private val delete: Boolean = false) :
    BaseQuickAdapter<MusicInfo, BaseViewHolder>(R.layout.music_item_music, list) {

    /**
     * 上次选中的position
     */
    var lastChecked = -1
        set(checked) {
            // Assigning the same position again does nothing. Otherwise the old value is kept so
            // it can be passed to refreshItem along with the new one.
            if (field != checked) {
                val last = field
                field = checked
                refreshItem(this, last, checked)
            }
        }

    override fun convert(holder: BaseViewHolder, item: MusicInfo) {
        // Compared with lastChecked further down to decide whether this is the selected row.
        val position = holder.layoutPosition
        val networkData = item.networkData
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        loadImageCenterCrop(
            ivIcon,
            networkData.cover,
            R.drawable.music_ic_placeholder,
            20
        )
        holder.setText(R.id.tvName, networkData.name)
        holder.setText(R.id.tvAuthor, networkData.ufid)
        holder.setText(R.id.tvTime, MusicUtils.stringForTime(networkData.duration.toLong()))
        var ivDown = holder.getView<ImageView>(R.id.ivDown)
        // Each download state picks an icon. Only a finished download hides the download icon and
        // shows the use button.
        when (item.downStatue) {
            DownloadStatue.DOWN_NONE -> {
                ivDown.setImageResource(R.drawable.music_ic_download)
                holder.setVisible(R.id.ivDown, true)
                holder.setVisible(R.id.btnUse, false)
            }
            DownloadStatue.DOWN_ING -> {
                loadGif(ivDown, R.drawable.music_ic_loading)
                holder.setVisible(R.id.ivDown, true)
                holder.setVisible(R.id.btnUse, false)
            }
            DownloadStatue.DOWN_FAIL -> {
                ivDown.setImageResource(R.drawable.music_ic_fail)
                holder.setVisible(R.id.ivDown, true)
                holder.setVisible(R.id.btnUse, false)
            }
            DownloadStatue.DOWN_SUCCESS -> {
                holder.setVisible(R.id.ivDown, false)
                holder.setVisible(R.id.btnUse, true)
            }
        }
        val ivCollage = holder.getView<ImageView>(R.id.ivCollage)
        ivCollage.setImageResource(if (item.collect) R.drawable.music_ic_collect else R.drawable.music_ic_collect_un)

        val progress = holder.getView<ExtSeekBar>(R.id.progress)
        if (lastChecked == position) {
            // ivDown is reused here to point at the play button; the download icon set above is
            // left as it was.
            ivDown = holder.getView<ImageView>(R.id.ivPlay)
            ivDown.setImageResource(if (MusicPlayManager.isPlaying()) R.drawable.music_ic_pause else R.drawable.music_ic_play)
            // On the selected row, the play button and progress stay gone unless the track is
            // fully downloaded.
            val gone = item.downStatue != DownloadStatue.DOWN_SUCCESS
            holder.setGone(R.id.ivPlay, gone)
            holder.setGone(R.id.llProgress, gone)

            if (!gone) {
                // The stored fraction is scaled by 100, e.g. 0.37 becomes 37.
                progress.progress = (this.progress * 100).toInt()     //设置进度条
                progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                        MusicPlayManager.pause()
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        seekBar?.let {
                            // Converts the released position back to a fraction, e.g. 50 of max
                            // 100 gives 0.5. It is stored so a later rebind draws the bar at the
                            // same place, then passed to seekTo.
                            this@MusicDataAdapter.progress = it.progress * 1f / it.max
                            MusicPlayManager.seekTo(this@MusicDataAdapter.progress)
                        }
                    }
                })
            }
        } else {
            // Clears the listener so a recycled holder on an unselected row no longer seeks.
            progress.setOnSeekBarChangeListener(null)
            holder.setGone(R.id.ivPlay, true)
            holder.setGone(R.id.llProgress, true)
        }

        // In delete mode the collect icon is gone and the delete icon and count are shown.
        // Otherwise those two are only hidden, so they keep their space.
        holder.setGone(R.id.ivCollage, delete)
        holder.setVisible(R.id.ivDelete, delete)
        holder.setVisible(R.id.tvNum, delete)
        holder.setText(R.id.tvNum, item.browsed.toString())
    }

    /**
     * Playback fraction for the selected row, written by freshPlay and by releasing the seek bar.
     */
    private var progress = 0f           //进度条的值
    /**
     * The default of -1 means refresh only: any negative p leaves progress unchanged and just
     * redraws the selected row.
     */
    fun freshPlay(p: Float = -1f) {
        if (p >= 0)
            this.progress = p
        // Nothing is redrawn while no row is selected, since lastChecked is -1.
        if (lastChecked >= 0) {     //刷新上次选中状态
            notifyItemChanged(lastChecked)
        }
    }

}
