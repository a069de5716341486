/*
 * Binds paged MusicInfo rows, showing cover, name, author, duration, download state and favourite
 * mark. One row at a time can be selected (mLastChecked). Only that row, once downloaded, shows
 * play and seek controls tied to MusicPlayManager. The shared progress field feeds the selected
 * row's seek bar and is updated both by freshPlay and by the user's seeks. Clicks are passed to
 * the listener with the row's current position or item.
 */
package com.dalrivio.music.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.common.helper.refreshItem
import com.dalrivio.music.R
import com.dalrivio.music.bean.MusicInfo
import com.dalrivio.music.manager.MusicPlayManager
import com.dalrivio.music.utils.MusicUtils
import com.dalrivio.music.widget.ExtSeekBar
import com.lannovo.helper.loadGif
import com.lannovo.helper.loadImageCenterCrop

/**
 * 分类音乐分页 Adapter: the row of [MusicDataAdapter] over paged data, its taps handed to
 * [OnMusicListener].
 */
class MusicPagedAdapter : PagingDataAdapter<MusicInfo, BaseViewHolder>(DIFF) {

    /**
     * Callbacks for the row's tap targets; the adapter only reports them and changes no state
     * itself.
     */
    interface OnMusicListener {
        fun onClickItem(position: Int)
        fun onPlayMusic(info: MusicInfo)
        fun onCollage(position: Int, info: MusicInfo)
        fun onDownload(info: MusicInfo)
        fun onUseMusic(info: MusicInfo)
    }

    private var mListener: OnMusicListener? = null
    /**
     * -1 means no row is selected.
     */
    private var mLastChecked = -1
    /**
     * Playback position as a fraction of the track, 0 to 1, shown only by the selected row.
     */
    private var progress = 0f

    val lastChecked: Int get() = mLastChecked

    /**
     * -1 means no row is selected; the old and new rows are redrawn.
     */
    fun setLastChecked(checked: Int) {
        if (mLastChecked != checked) {
            val last = mLastChecked
            mLastChecked = checked
            refreshItem(this, last, checked)
        }
    }

    fun setListener(listener: OnMusicListener) {
        mListener = listener
    }

    fun getItemData(position: Int): MusicInfo? = getItem(position)

    /**
     * A negative p only redraws the selected row.
     */
    fun freshPlay(p: Float = -1f) {
        // progress changes only for a non-negative p; a redraw still happens whenever a row is
        // selected.
        if (p >= 0) progress = p
        if (mLastChecked >= 0) notifyItemChanged(mLastChecked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.music_item_music, parent, false))
        // Positions are read when a click happens, not when the holder is created, so recycled
        // holders report their current item. Null items (unloaded placeholders) make icon clicks
        // do nothing.
        val item = { getItem(holder.bindingAdapterPosition) }
        holder.itemView.setOnClickListener { mListener?.onClickItem(holder.bindingAdapterPosition) }
        holder.getView<ImageView>(R.id.ivPlay).setOnClickListener { item()?.let { mListener?.onPlayMusic(it) } }
        holder.getView<ImageView>(R.id.ivCollage).setOnClickListener {
            item()?.let { mListener?.onCollage(holder.bindingAdapterPosition, it) }
        }
        holder.getView<ImageView>(R.id.ivDown).setOnClickListener { item()?.let { mListener?.onDownload(it) } }
        holder.getView<android.view.View>(R.id.btnUse).setOnClickListener {
            item()?.let { mListener?.onUseMusic(it) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A placeholder row that has not loaded yet is left as it is.
        val item = getItem(position) ?: return
        val networkData = item.networkData
        loadImageCenterCrop(holder.getView(R.id.ivIcon), networkData.cover, R.drawable.music_ic_placeholder, 20)
        holder.setText(R.id.tvName, networkData.name)
        holder.setText(R.id.tvAuthor, networkData.ufid)
        holder.setText(R.id.tvTime, MusicUtils.stringForTime(networkData.duration.toLong()))
        val ivDown = holder.getView<ImageView>(R.id.ivDown)
        // Any state other than downloading or failed shows the plain download icon.
        when (item.downStatue) {
            DownloadStatue.DOWN_ING -> loadGif(ivDown, R.drawable.music_ic_loading)
            DownloadStatue.DOWN_FAIL -> ivDown.setImageResource(R.drawable.music_ic_fail)
            else -> ivDown.setImageResource(R.drawable.music_ic_download)
        }
        val downloaded = item.downStatue == DownloadStatue.DOWN_SUCCESS
        // A downloaded track swaps the download icon for the use button.
        holder.setVisible(R.id.ivDown, !downloaded)
        holder.setVisible(R.id.btnUse, downloaded)
        holder.getView<ImageView>(R.id.ivCollage)
            .setImageResource(if (item.collect) R.drawable.music_ic_collect else R.drawable.music_ic_collect_un)
        // This adapter never shows the delete icon or the row number.
        holder.setGone(R.id.ivDelete, true)
        holder.setGone(R.id.tvNum, true)

        // Only the selected, downloaded row shows the play button and the progress bar.
        val seekBar = holder.getView<ExtSeekBar>(R.id.progress)
        val shown = mLastChecked == position && downloaded
        holder.setGone(R.id.ivPlay, !shown)
        holder.setGone(R.id.llProgress, !shown)
        if (shown) {
            holder.getView<ImageView>(R.id.ivPlay)
                .setImageResource(if (MusicPlayManager.isPlaying()) R.drawable.music_ic_pause else R.drawable.music_ic_play)
            // The fraction scales to the bar: progress 0.25 becomes 25.
            seekBar.progress = (progress * 100).toInt()
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // Dragging pauses playback; the new position is applied when the drag ends.
                    MusicPlayManager.pause()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // This sets the adapter's field, not the callback's parameter: 40 of max 100
                    // gives 0.4. The field is kept, so a later rebind shows the seek position.
                    progress = seekBar.progress * 1f / seekBar.max
                    MusicPlayManager.seekTo(progress)
                }
            })
        } else {
            // Holders are reused, so the listener is cleared; otherwise a row that is no longer
            // selected could still seek the player.
            seekBar.setOnSeekBarChangeListener(null)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<MusicInfo>() {
            override fun areItemsTheSame(oldItem: MusicInfo, newItem: MusicInfo) =
                oldItem.networkData.id == newItem.networkData.id

            // Only download status and favourite mark count as changed content, so other field
            // changes alone do not redraw a row.
            override fun areContentsTheSame(oldItem: MusicInfo, newItem: MusicInfo) =
                oldItem.downStatue == newItem.downStatue && oldItem.collect == newItem.collect
        }
    }
}
