/*
 * Base for the music list fragments: it shares one activity-scoped MusicViewModel, turns row taps
 * into play, collect, download, use and delete actions, and mirrors play state, progress and
 * download status into the adapter. init calls initRecycler first, because the subclass must
 * assign mMusicAdapter there before initModel and initAdapter use it. Each download started here
 * uses this fragment as its listener. mDownList links each download key to its MusicInfo, so the
 * completion and failure callbacks can update that item and refresh the view model's lists.
 */
package com.dalrivio.music.ui.fragment

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.common.download.DownLoadHelper
import com.dalrivio.common.download.DownloadManager
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.music.R
import com.dalrivio.music.bean.MusicInfo
import com.dalrivio.music.listener.OnMusicListener
import com.dalrivio.music.manager.MusicPlayManager
import com.dalrivio.music.ui.adapter.MusicDataAdapter
import com.dalrivio.music.viewmodel.MusicViewModel

abstract class BaseMusicFragment : BaseFragment(), DownLoadHelper.DownloadListener {
    /**
     * Scoped to the activity, so every fragment in the same activity gets the same view model and
     * its lists.
     */
    protected val mViewModel: MusicViewModel by lazy {
        ViewModelProvider(requireActivity())[MusicViewModel::class.java]
    }

    /**
     * Empty-state view inflated from a ViewStub on first use and cached by the subclasses'
     * noneMusic.
     */
    protected var noneMusic: View? = null
    /**
     * Assigned by the subclass in initRecycler; any use before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mMusicAdapter: MusicDataAdapter
    /**
     * Downloads started from this fragment, keyed by CommonUtils.getKey; downloadMusic fills it,
     * downloadCompleted reads it, and downloadFail removes the entry.
     */
    private val mDownList: MutableMap<String, MusicInfo> = mutableMapOf()

    /**
     * Stays null when the host does not implement OnMusicListener, and then the Use button does
     * nothing.
     */
    protected var mListener: OnMusicListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnMusicListener)
            mListener = context
    }

    override fun init() {
        initRecycler()
        initModel()
        initAdapter()
    }

    private fun initModel() {
        //音乐播放状态
        MusicPlayManager.musicStatueLiveData.observe(viewLifecycleOwner) {
            // Only START, PAUSE, PREPARE and DEFAULT change the adapter; any other state is
            // ignored.
            when (it) {
                MusicPlayManager.PlayStatue.STATUE_START ->//播放中
                    mMusicAdapter.freshPlay()
                MusicPlayManager.PlayStatue.STATUE_PAUSE -> {//暂停中
                    mMusicAdapter.freshPlay()
                }
                MusicPlayManager.PlayStatue.STATUE_PREPARE -> {//准备中
                    // Finds the row of the music being prepared by networkData.id. Example: if it
                    // matches index 2, lastChecked becomes 2; with an empty list, no current music
                    // or no match, it stays -1.
                    var checkItem = -1
                    val musicInfos = mMusicAdapter.data
                    val music = MusicPlayManager.music
                    if (music != null && musicInfos.size > 0) {
                        for (i in musicInfos.indices) {
                            if (musicInfos[i].networkData.id == music.networkData.id) { //相同歌曲
                                checkItem = i
                                break
                            }
                        }
                    }
                    mMusicAdapter.lastChecked = checkItem
                }
                MusicPlayManager.PlayStatue.STATUE_DEFAULT -> {//默认状态
                    mMusicAdapter.lastChecked = -1
                }
                else -> {
                }
            }
        }
        //音乐播放进度
        MusicPlayManager.musicProgressLiveData.observe(viewLifecycleOwner) {
            // Each progress value is passed to the adapter so the playing row can redraw.
            mMusicAdapter.freshPlay(it)
        }
        //音乐下载状态
        mViewModel.musicDownloadLiveData.observe(viewLifecycleOwner) {
            // Copies the new downStatue onto the row with the same networkData.id and redraws only
            // that row; if no row matches, nothing is redrawn.
            if (it != null) {

                val musicInfos = mMusicAdapter.data
                var index = -1

                if (musicInfos.size > 0) {
                    for (i in musicInfos.indices) {
                        if (musicInfos[i].networkData.id == it.networkData.id) {
                            musicInfos[i].downStatue = it.downStatue
                            index = i
                            break
                        }
                    }
                }
                if (index > -1)
                    mMusicAdapter.notifyItemChanged(index)
            }
        }

    }


    private fun initAdapter() {
        mMusicAdapter.addChildClickViewIds(
            R.id.ivPlay,
            R.id.ivCollage,
            R.id.ivDown,
            R.id.btnUse,
            R.id.ivDelete
        )
        // One listener handles all child ids registered above; the row is looked up again by
        // position on each tap.
        mMusicAdapter.setOnItemChildClickListener { _, view, position ->
            val info = mMusicAdapter.getItem(position)
            when (view.id) {
                R.id.ivPlay -> {
                    setPlayMusic(info)
                }
                R.id.ivCollage -> {
                    mViewModel.addCollect(info)
                    // Redraws the row so the collect icon shows the state set by addCollect.
                    mMusicAdapter.notifyItemChanged(position) //刷新收藏状态
                }
                R.id.ivDown -> {
                    downloadMusic(info)
                }
                R.id.btnUse -> {
                    mListener?.onUseMusic(info.localPath)
                }
                R.id.ivDelete -> {
                    mViewModel.deleteBrowsed(info)
                }
            }
        }
        // Tapping the row already checked passes null, which calls
        // MusicPlayManager.setMusic(null); any other row goes through the normal play path.
        mMusicAdapter.setOnItemClickListener { _, _, position ->
            setPlayMusic(if (mMusicAdapter.lastChecked == position) null else mMusicAdapter.getItem(position)) //播放音乐
        }
    }

    //播放音乐
    private fun setPlayMusic(info: MusicInfo?) {
        info?.also {
            // Only a fully downloaded item is played and added to the browsed list; any other item
            // starts a download instead, so it can play on a later tap.
            if (it.downStatue == DownloadStatue.DOWN_SUCCESS) {//已经下载成功
                MusicPlayManager.setMusic(it) //设置播放本地
                mViewModel.addBrowsed(it)
            } else {
                downloadMusic(it)
            }
        } ?: MusicPlayManager.setMusic(null)
    }

    //下载音乐
    private fun downloadMusic(info: MusicInfo) {
        // Does nothing while the fragment has no context.
        context?.also { ctx ->
            val voiceUrl = info.url
            val key = CommonUtils.getKey(info.networkData.id, voiceUrl)
            // If isCanDownload refuses, the item's status and mDownList stay unchanged.
            if (DownloadManager.isCanDownload(ctx, info, key)) { //是否可以下载
                // Status and map entry are set before start() so the callbacks can find the item
                // even if the download ends at once.
                info.downStatue = DownloadStatue.DOWN_ING
                mDownList[key] = info
                //开始下载
                val savePath = info.localPath
                DownloadManager.addDownload(key, voiceUrl, savePath, this).start()

                //刷新下载列表状态
                mViewModel.refreshDownloadMusic(info)
            }
        }
    }

    override fun downloadCompleted(key: String, filePath: String) {
        val music = mDownList[key]
        // Unknown key: the whole list is only redrawn. Known key: the entry is kept in mDownList
        // and marked DOWN_SUCCESS.
        if (music == null) {
            mDownList.remove(key)
            mMusicAdapter.notifyDataSetChanged() //刷新所有
        } else {
            music.downStatue = DownloadStatue.DOWN_SUCCESS
            mMusicAdapter.notifyDataSetChanged()
            //刷新收藏列表
            if (music.collect)
                mViewModel.refreshCollect()
            //刷新下载列表
            mViewModel.refreshDownloadMusic(music)
        }
    }

    override fun downloadFail(key: String, msg: String) {
        val info = mDownList[key]
        info?.also {
            // failNum counts failures per item; the key is then removed whether or not an item was
            // found.
            it.failNum++
            if (it.collect)
                mViewModel.refreshCollect() //刷新收藏列表
            mViewModel.refreshDownloadMusic(it) //刷新下载列表
        }
        mDownList.remove(key)
        mMusicAdapter.notifyDataSetChanged() //刷新所有
    }

    /**
     * Progress is not shown.
     */
    override fun downloadProgress(key: String, progress: Float) {

    }

    /**
     * Must create mMusicAdapter and attach it to the RecyclerView; it runs before everything else
     * in init.
     */
    abstract fun initRecycler()

    /**
     * Shows the empty-state view when show is true and hides it when false.
     */
    abstract fun noneMusic(show: Boolean)

}
