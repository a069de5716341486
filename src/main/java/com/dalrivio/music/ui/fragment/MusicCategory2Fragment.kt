/*
 * Shows one music category's paged song list and lets the user play, collect, download or pick a
 * song. init sets the category on a fragment-scoped view model and builds the views. It then
 * collects paging data into MusicPagedAdapter, while a footer adapter follows the append load
 * state. Observers on MusicPlayManager's status and progress LiveData, and on the activity-shared
 * MusicViewModel's download LiveData, keep the checked row, play progress and download status in
 * step. Downloads started here are tracked by key in mDownList, so the DownLoadHelper callbacks
 * can find the MusicInfo to update.
 */
package com.dalrivio.music.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.dalrivio.common.base.BaseFragment
import com.dalrivio.common.download.DownLoadHelper
import com.dalrivio.common.download.DownloadManager
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.common.helper.bindArgument
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.music.R
import com.dalrivio.music.bean.MusicInfo
import com.dalrivio.music.bean.Sort
import com.dalrivio.music.listener.OnMusicListener
import com.dalrivio.music.manager.MusicPlayManager
import com.dalrivio.music.ui.adapter.FootAdapter
import com.dalrivio.music.ui.adapter.MusicPagedAdapter
import com.dalrivio.music.viewmodel.MusicCategoryViewModel
import com.dalrivio.music.viewmodel.MusicViewModel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 音乐分类
 */
class MusicCategory2Fragment : BaseFragment(), DownLoadHelper.DownloadListener {

    companion object {
        /**
         * newInstance stores the Sort as a Parcelable under this key, and mSort reads it back
         * through bindArgument; mSort is null if the fragment was made without that argument.
         */
        private const val PARAM_CATEGORY = "category"

        @JvmStatic
        fun newInstance(sort: Sort): MusicCategory2Fragment {
            return MusicCategory2Fragment().apply {
                arguments = Bundle().apply { putParcelable(PARAM_CATEGORY, sort) }
            }
        }
    }

    /**
     * Scoped to the activity, so collect, browse and download state is shared with the activity's
     * other fragments; the category model below is scoped to this fragment only.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity())[MusicViewModel::class.java]
    }
    private val mCategoryViewModel by lazy {
        ViewModelProvider(this)[MusicCategoryViewModel::class.java]
    }

    /**
     * Set only when the host context implements OnMusicListener; otherwise the use and cancel
     * calls made through ?. are dropped.
     */
    private var mListener: OnMusicListener? = null
    private var mNoneMusic: View? = null

    private val mSort: Sort? by bindArgument(PARAM_CATEGORY)

    private lateinit var mFootAdapter: FootAdapter
    internal lateinit var mMusicAdapter: MusicPagedAdapter

    override fun getLayoutId(): Int {
        return R.layout.music_fragment_music_category
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnMusicListener) {
            mListener = context
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun init() {
        // The id is null when no Sort argument was passed.
        mCategoryViewModel.setCategory(mSort?.id)
        initView()
        initRecycler()
        lifecycleScope.launch {
            // catch handles only errors thrown upstream of it and shows the empty view.
            // collectLatest cancels the previous block when a new PagingData arrives, and
            // submitData ties each generation to the lifecycle.
            mCategoryViewModel.getPagingData().catch {
                noneMusic(true)
            }.collectLatest {
                mMusicAdapter.submitData(lifecycle, it)
                noneMusic(mMusicAdapter.itemCount < 0)
            }
        }

        MusicPlayManager.musicStatueLiveData.observe(viewLifecycleOwner, { statue ->
            statue ?: return@observe
            // START and PAUSE only redraw the play state, PREPARE looks for the row of the song
            // about to play, and DEFAULT clears the checked row.
            when (statue) {
                MusicPlayManager.PlayStatue.STATUE_START -> {
                    mMusicAdapter.freshPlay()
                }
                MusicPlayManager.PlayStatue.STATUE_PAUSE -> {
                    mMusicAdapter.freshPlay()
                }
                MusicPlayManager.PlayStatue.STATUE_PREPARE -> {
                    // 处于准备时看下有没有对应的歌曲
                    var position: Int = -1
                    val itemCount = mMusicAdapter.itemCount
                    val music = MusicPlayManager.music
                    if (null != music && itemCount > 0) {
                        for (i in 0 until itemCount) {
                            // getItemData may return null for a row, and such rows never match.
                            if (mMusicAdapter.getItemData(i)
                                    ?.getNetworkData()?.id == music.networkData.id
                            ) {
                                position = i
                                break
                            }
                        }
                    }
                    mMusicAdapter.setLastChecked(position)
                }
                MusicPlayManager.PlayStatue.STATUE_DEFAULT -> {
                    mMusicAdapter.setLastChecked(-1)
                }
            }
        })

        // Each progress emission is passed straight to the adapter to redraw the playing row.
        MusicPlayManager.musicProgressLiveData.observe(viewLifecycleOwner, {
            mMusicAdapter.freshPlay(it)
        })

        // The row is found by network id, and the shared downStatue is copied onto the adapter's
        // own MusicInfo before only that row is redrawn; if no loaded row matches, nothing
        // changes.
        mViewModel.musicDownloadLiveData.observe(viewLifecycleOwner, { music ->
            music ?: return@observe
            val itemCount = mMusicAdapter.itemCount
            var position: Int = -1
            for (i in 0 until itemCount) {
                if (mMusicAdapter.getItemData(i)?.getNetworkData()?.id == music.networkData.id) {
                    position = i
                    break
                }
            }
            if (position > -1) {
                mMusicAdapter.getItemData(position)?.downStatue = music.downStatue
                mMusicAdapter.notifyItemChanged(position)
            }
        })
    }

    /**
     * 初始化View
     */
    private fun initView() {
        val tvTitle: TextView = requireView().findViewById(R.id.tvTitle)
        tvTitle.text = mSort?.name

        val btnClose: ImageView = requireView().findViewById(R.id.btnClose)
        btnClose.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * 设置音乐列表
     */
    private fun initRecycler() {
        val rvMusic: RecyclerView = requireView().findViewById(R.id.rvMusic)
        rvMusic.layoutManager = LinearLayoutManager(rvMusic.context, RecyclerView.VERTICAL, false)
        // Change animations are turned off on the next line, so notifyItemChanged for download or
        // collect updates redraws a row in place without a cross-fade.
        rvMusic.setHasFixedSize(true)
        (rvMusic.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        mMusicAdapter = MusicPagedAdapter()
        // The footer's retry action asks the paged adapter to retry the failed page.
        mFootAdapter = FootAdapter(requireContext()) { mMusicAdapter.retry() }
        // The footer follows loadStateFlow, which hands the load states on in their order. The
        // listener that withLoadStateFooter adds gets a state that comes during a bind later, by a
        // plain message, which a layout waiting for its frame holds back: a failed page's Error
        // could overtake the Loading before it, which then replaced it, and no retry showed.
        rvMusic.adapter = ConcatAdapter(mMusicAdapter, mFootAdapter)
        lifecycleScope.launch {
            mMusicAdapter.loadStateFlow.collect {
                mFootAdapter.loadState = it.append
                // The empty view is decided only once a refresh has finished: it shows when the
                // adapter then holds zero items, and is left as it is while a refresh is loading
                // or has failed.
                if (it.refresh is LoadState.NotLoading) noneMusic(mMusicAdapter.itemCount == 0)
            }
        }

        mMusicAdapter.setListener(object : MusicPagedAdapter.OnMusicListener {

            // Tapping the checked row passes null, which clears the player; tapping any other row
            // plays that song, or downloads it first if it is not downloaded yet.
            override fun onClickItem(position: Int) {
                setPlayMusic(
                    if (mMusicAdapter.lastChecked == position) {
                        null
                    } else {
                        mMusicAdapter.getItemData(position)
                    }
                )
            }

            override fun onPlayMusic(info: MusicInfo) {
                setPlayMusic(info)
            }

            override fun onCollage(position: Int, info: MusicInfo) {
                mViewModel.addCollect(info)
                // 收藏后刷新本条目
                mMusicAdapter.notifyItemChanged(position)
            }

            override fun onDownload(info: MusicInfo) {
                downloadMusic(info)
            }

            override fun onUseMusic(info: MusicInfo) {
                // Hands the song's local path to the host.
                mListener?.onUseMusic(info.localPath)
            }
        })
    }

    /**
     * A null song clears the player. A downloaded song plays and is recorded as browsed. Any other
     * song starts a download instead of playing.
     */
    private fun setPlayMusic(music: MusicInfo?) {
        if (null == music) {
            MusicPlayManager.setMusic(null)
        } else if (music.downStatue == DownloadStatue.DOWN_SUCCESS) {
            MusicPlayManager.setMusic(music)
            mViewModel.addBrowsed(music)
        } else {
            downloadMusic(music)
        }
    }

    /**
     * 暂无音乐
     */
    internal fun noneMusic(show: Boolean) {
        // The ViewStub is inflated on first use only, because a stub can be inflated just once;
        // later calls only toggle the inflated view's visibility.
        if (null == mNoneMusic) {
            mNoneMusic = (requireView().findViewById<ViewStub>(R.id.noMusic)).inflate()
        }
        mNoneMusic?.isVisible = show
    }

    override fun onBackPressed(): Int {
        // Tells the host to cancel and returns -1; the meaning of the return value is left to
        // BaseFragment.
        mListener?.onCancel()
        return -1
    }

    /**
     * 下载音乐
     */
    private fun downloadMusic(music: MusicInfo) {
        // Returns without doing anything when the fragment is detached and context is null.
        val context: Context = context ?: return
        val url = music.url
        // The key built from the network id and url is the same key the download callbacks
        // receive, which links them back to this song's entry in mDownList.
        val key: String = CommonUtils.getKey(music.networkData.id, url)
        if (DownloadManager.isCanDownload(context, music, key)) {
            // Only when isCanDownload agrees is the song marked as downloading, stored and started
            // with this fragment as listener, then shared through the view model.
            music.downStatue = DownloadStatue.DOWN_ING
            mDownList[key] = music
            DownloadManager.addDownload(
                key,
                url,
                music.localPath,
                this@MusicCategory2Fragment
            ).start()
            mViewModel.refreshDownloadMusic(music)
        }
    }

    /**
     * Maps each download key to the MusicInfo whose status it changes; filled in downloadMusic and
     * read in the callbacks.
     */
    private val mDownList = mutableMapOf<String, MusicInfo>()

    /**
     * An unknown key only redraws the list. For a tracked song the status becomes DOWN_SUCCESS and
     * is shared through the view model before the list is redrawn, and the collect list is
     * refreshed only when the song is collected.
     */
    override fun downloadCompleted(key: String, filePath: String) {
        val music = mDownList[key]
        if (null == music) {
            mDownList.remove(key)
            mMusicAdapter.notifyDataSetChanged()
            return
        }
        music.downStatue = DownloadStatue.DOWN_SUCCESS
        mViewModel.refreshDownloadMusic(music)
        mMusicAdapter.notifyDataSetChanged()
        if (music.collect) {
            mViewModel.refreshCollect()
        }
    }

    override fun downloadProgress(key: String, progress: Float) {

    }

    /**
     * Adds one to the tracked song's fail count and refreshes the collect list if the song is
     * collected. The key is then dropped, so a later download adds the song again.
     */
    override fun downloadFail(key: String, msg: String) {
        val music = mDownList[key]
        if (null != music) {
            music.failNum = music.failNum + 1
            if (music.collect) {
                mViewModel.refreshCollect()
            }
        }
        mDownList.remove(key)
        mMusicAdapter.notifyDataSetChanged()
    }
}
