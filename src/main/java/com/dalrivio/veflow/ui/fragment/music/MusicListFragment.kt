/*
 * Lets the user pick the project's music from category pages or a local file, or remove it, and
 * writes the choice into the shared flow view model as an undoable draft change. Categories come
 * from an activity-scoped MusicViewModel, so sorts loaded earlier are reused when this view is
 * rebuilt. Each sort becomes a ViewPager2 page and, when there is more than one, a TitleAdapter
 * tab kept in step with the pager. Pages call back through OnCategoryListener, and every pick,
 * removal or local file ends in setMusic. The result launchers are registered in
 * initRegisterContract, which the platform accepts only before the fragment is started.
 */
package com.dalrivio.veflow.ui.fragment.music

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.vecore.base.lib.utils.FileUtils
import com.dalrivio.common.helper.init
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.config.CategoryConfig
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.bean.data.MusicInfo
import com.dalrivio.veflow.bean.info.MusicUndo
import com.dalrivio.veflow.bean.type.ProjectDraftMusic
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.helper.SdkHelper
import com.dalrivio.veflow.listener.OnCategoryListener
import com.dalrivio.veflow.ui.adapter.FragmentPagerAdapter
import com.dalrivio.veflow.ui.adapter.TitleAdapter
import com.dalrivio.veflow.ui.fragment.BaseFlowFragment
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.UriUtils
import com.dalrivio.veflow.viewmodel.MusicViewModel
import java.io.File
import kotlinx.android.synthetic.main.flow_fragment_music_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicListFragment : BaseFlowFragment(), OnCategoryListener {
    companion object {
        @JvmStatic
        fun newInstance(): MusicListFragment {
            return MusicListFragment()
        }
    }

    /**
     * Document picker launcher; it is used whenever the host-supplied launcher below is null.
     */
    private lateinit var mMusicContracts: ActivityResultLauncher<Array<String>>
    /**
     * Stays null unless SdkHelper.getMusicContracts() is set during registration, which makes the
     * local button use the host's music library.
     */
    private var mMusicContracts2: ActivityResultLauncher<Void?>? = null
    private var mPagerAdapter: FragmentPagerAdapter? = null
    private lateinit var mTitleAdapter: TitleAdapter

    /**
     * Scoped to the activity, so its dataList outlives this fragment's view and lets init skip a
     * reload.
     */
    private val mMusicViewModel: MusicViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MusicViewModel::class.java)
    }
    override fun initRegisterContract() {
        mMusicContracts =
            registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
                if (uri != null) {
                    // "-30" marks local music
                    val musicInfo = MusicInfo(Sort(id = "-30"), NetworkData("\u672c\u5730", "-30"))
                    // The URI from the picker is turned into a file path here, because MusicInfo
                    // carries a path, not a URI.
                    musicInfo.localPath = UriUtils.getAbsolutePath(requireContext(), uri)
                    setMusic(musicInfo)
                }
            }

        // The second launcher exists only when SdkHelper.getMusicContracts() is set, and only the first
        // returned path is used.
        if (null != SdkHelper.getMusicContracts()) {
            mMusicContracts2 =
                registerForActivityResult(SdkHelper.getMusicContracts()!!) { resultList ->
                    if (!resultList.isNullOrEmpty()) {
                        val musicInfo = MusicInfo(Sort(id = "-30"), NetworkData("\u672c\u5730", "-30"))
                        musicInfo.localPath = resultList[0]
                        setMusic(musicInfo)
                    }
                }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_music_list
    }

    override fun init() {
        val config = FlowSdkInit.getFlowConfig()
        initView()
        initSort()
        // Keeps the play button icon in line with the editor's playback state, whoever started or
        // paused it.
        mFlowViewModel.mPlayStatue.observe(viewLifecycleOwner) { isPlay ->
            btnPlay.setImageResource(
                if (isPlay) {
                    R.drawable.flow_ic_pause
                } else {
                    R.drawable.flow_ic_play
                }
            )
        }

        // A success replaces the cached dataList and rebuilds the pager; a failure keeps the
        // loading view visible with the exception text, and its retry hook calls refresh again.
        mMusicViewModel.sortLiveData.observe(viewLifecycleOwner) { listResult ->
            listResult.getOrNull()?.apply {
                // Copied into an ArrayList so the cached list is not the LiveData's own
                // collection.
                val list = ArrayList<Sort>(this)
                mMusicViewModel.dataList = list
                initPager(list)
                restoreSelected()
                loading.visibility = View.GONE
            } ?: run {
                loading.visibility = View.VISIBLE
                val error = "${listResult.exceptionOrNull()}"
                loading.loadError(error)
            }
        }
        // Sorts already cached from an earlier view are shown at once; only an empty cache starts
        // a network refresh.
        val dataList = mMusicViewModel.dataList
        if (dataList.isNotEmpty()) {
            initPager(dataList)
            restoreSelected()
            loading.visibility = View.GONE
        } else {
            mMusicViewModel.refresh(config.minVerSticker.toString())
        }
    }

    private fun initView() {
        tvTitle.text = getString(R.string.flow_menu_audio)
        btnSure.setOnClickListener {
            onBackPressed()
        }

        btnPlay.setOnClickListener {
            mListener?.apply {
                val editorView = getEditorView()
                if (editorView.isPlaying) {
                    onVideoPause()
                } else {
                    onVideoStart()
                }
            }
        }
        // The none button starts pressed and disabled, meaning no music is set, until setMusic or
        // restoreSelected enables it.
        ivNone.setImageResource(R.drawable.flow_ic_none_p)
        ivNone.isEnabled = false
        ivNone.setOnClickListener {
            setMusic(null)
        }

        // Tabs, the none button and the divider stay hidden until initPager knows how many sorts
        // there are.
        rvSort.visibility = View.GONE
        ivNone.visibility = View.GONE
        localLine.visibility = View.GONE
        llLocal.visibility = View.VISIBLE

        val endDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.flow_ic_music_library)
        if (endDrawable != null) {
            endDrawable.setBounds(0, 0, endDrawable.intrinsicWidth, endDrawable.intrinsicHeight)
            btnLocal.setCompoundDrawables(endDrawable, null, null, null)
        }

        btnLocal.setOnClickListener {
            // The host's music library when it offers one; else the document picker, which accepts
            // video files as well as audio.
            mMusicContracts2?.launch(null) ?: mMusicContracts.launch(arrayOf("audio/*", "video/*"))
        }
        // Cancelling is hidden; a reload request fetches the sorts again, and if cancel is ever
        // called it leaves the screen the same way as the confirm button.
        loading.setHideCancel(true)
        loading.setListener(object : com.lannovo.widget.loading.CustomLoadingView.OnCustomLoadingListener {
            override fun reloadLoading(): Boolean {
                mMusicViewModel.refresh()
                return true
            }

            override fun onCancel() {
                onBackPressed()
            }
        })
    }

    private fun initSort() {
        mTitleAdapter = TitleAdapter(mMusicViewModel.dataList)
        // A tab tap moves the pager with animation and checks the tab; the page callback in
        // initPager then checks it again, so both paths end in the same state.
        mTitleAdapter.setOnItemClickListener { _, _, position ->
            viewpager.setCurrentItem(position, true)
            mTitleAdapter.setCheck(position)
        }
        rvSort.init(mTitleAdapter, requireContext(), RecyclerView.HORIZONTAL)
    }

    /**
     * An empty list leaves the previous adapter in place. One sort shows a single page under the
     * plain title with no tabs, using CategoryConfig(true); two or more show the tab strip and the
     * none button instead.
     */
    private fun initPager(sortList: List<Sort>) {
        if (sortList.isEmpty()) return
        mPagerAdapter = if (sortList.size == 1) {
            val flowCategoryConfig = CategoryConfig(true)
            rvSort.visibility = View.GONE
            localLine.visibility = View.GONE
            ivNone.visibility = View.GONE
            tvTitle.visibility = View.VISIBLE
            FragmentPagerAdapter(
                childFragmentManager, sortList, this,
                lifecycle, flowCategoryConfig
            )
        } else {
            tvTitle.visibility = View.GONE
            rvSort.visibility = View.VISIBLE
            localLine.visibility = View.VISIBLE
            ivNone.visibility = View.VISIBLE
            FragmentPagerAdapter(childFragmentManager, sortList, this, lifecycle)
        }
        viewpager.adapter = mPagerAdapter
        // Keeps up to two pages on each side alive, so nearby category lists are not rebuilt on
        // every swipe.
        viewpager.offscreenPageLimit = 2
        // A callback is added each time initPager runs, so a second successful load adds one more
        // listener.
        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mTitleAdapter.setCheck(position)
                rvSort.scrollToPosition(position)
                mPagerAdapter?.setCheckFragment(position)
            }
        })
    }

    /**
     * Replaces the project's music with info, or removes it when info is null. The undo label
     * depends on the state before the change: with one track present and info non-null it is the
     * replace string, with info null it is the delete string, and with an empty list it is always
     * the increase string.
     */
    fun setMusic(info: MusicInfo?) {
        val name: String = if (mFlowViewModel.shortVideo.musicList.size > 0) {
            if (info == null) {
                getString(R.string.flow_undo_delete) + " " + getString(R.string.flow_menu_audio)
            } else {
                getString(R.string.flow_undo_replace) + " " + getString(R.string.flow_menu_audio)
            }
        } else {
            getString(R.string.flow_undo_increase) + " " + getString(R.string.flow_menu_audio)
        }
        // Undo
        val undo: MusicUndo? = saveUndo(name)

        // The list is cleared first, so after this call it holds at most one entry.
        mFlowViewModel.shortVideo.musicList.clear()
        var isSelect: Boolean? = null
        if (info != null) {
            ivNone.setImageResource(R.drawable.flow_ic_none_n)
            ivNone.isEnabled = true
            isSelect = mFlowViewModel.shortVideo.musicList.add(info)
        }
        // isSelect stays null only when info is null, so the none button is disabled only after a
        // removal.
        if (null == isSelect) {
            ivNone.setImageResource(R.drawable.flow_ic_none_p)
            ivNone.isEnabled = false
        }
        // The preview is refreshed before the pages redraw their selection and before the draft is
        // marked changed with the undo snapshot.
        mFlowViewModel.onRefresh(ProjectDraftMusic)
        mPagerAdapter?.refreshSelected()
        mFlowViewModel.onModifyDraft(undo)
    }

    /**
     * Reselects the tab and page of the current track's sort. The post waits until the pager has
     * its new adapter, then turns the sort id into a tab index through lastCheck.
     */
    private fun restoreSelected() {
        if (mFlowViewModel.shortVideo.musicList.size > 0) {
            val info = mFlowViewModel.shortVideo.musicList[0]
            viewpager.post {
                mTitleAdapter.setCheck(info.sort.id)
                val lastCheck = mTitleAdapter.lastCheck
                rvSort.scrollToPosition(lastCheck)
                viewpager.setCurrentItem(lastCheck, false)
                ivNone.setImageResource(R.drawable.flow_ic_none_n)
                ivNone.isEnabled = true
            }
        }
    }

    /**
     * Only the first change of a modify session takes a snapshot: it deep-copies the current list
     * with onCopy and sets mIsModify, so later calls return null and onModifyDraft gets no new
     * undo entry.
     */
    private fun saveUndo(name: String): MusicUndo? {
        if (!mIsModify) {
            val musicList: MutableList<MusicInfo> = ArrayList()
            for (i in mFlowViewModel.shortVideo.musicList) {
                musicList.add(i.onCopy())
            }
            mIsModify = true
            return MusicUndo(name, musicList)
        }
        return null
    }

    /**
     * Saves the draft before closing, so both the confirm button and cancel keep the current
     * choice.
     */
    override fun onBackPressed(): Int {
        mFlowViewModel.saveDraft()
        mListener?.onCancel()
        return 0
    }

    /**
     * Releases the pages' resources and clears Glide's memory cache of cover images once the view
     * is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPagerAdapter?.release()
        Glide.get(requireActivity()).clearMemory()
    }


    override fun isDownload(sort: Sort, category: CategoryInfo): Boolean {
        // Local picks, marked by id "-30", are files on the device and count as present; other
        // entries are checked at the music path built from their file name.
        return if (category.networkData.id == "-30") {
            true
        } else {
            val musicPath = FlowPathUtils.getMusicPath(category.networkData.file)
            FlowPathUtils.isDownload(musicPath)
        }
    }

    /**
     * Id "0" is the page's no-music entry and removes the track; any other entry is applied, first
     * copying its downloaded file to the track's local path if that is not there yet.
     */
    override fun onCategory(sort: Sort, category: CategoryInfo, position: Int) {
        if (category.networkData.id == "0") {
            setMusic(null)
        } else {
            val musicInfo = MusicInfo(sort, category.networkData)
            val localPath = musicInfo.localPath
            // An entry already at its local path is applied at once. Otherwise the downloaded file
            // is copied to the local path on the IO dispatcher, and setMusic runs back on Main once
            // the copy has succeeded.
            if (FlowPathUtils.isDownload(localPath)) {
                setMusic(musicInfo)
            } else {
                val downPath = category.downPath
                // Without a source or a target path nothing can be copied, so the user only gets a
                // generic error.
                if (null != localPath && null != downPath) {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        // The copy runs in the view's lifecycle scope, so it is cancelled with the
                        // view rather than calling setMusic on a destroyed one.
                        val copied = FileUtils.syncCopyFile(File(downPath), File(localPath), null)
                        withContext(Dispatchers.Main) {
                            if (copied) {
                                setMusic(musicInfo)
                            } else {
                                onToast(getString(R.string.flow_unknown_error))
                            }
                        }
                    }
                } else {
                    val unknown = getString(R.string.flow_unknown_error)
                    onToast(unknown)
                }
            }
        }
    }

    /**
     * Tells the pages which entry to mark as selected: the network id of the current track, or
     * "0", the no-music entry, when the list is empty.
     */
    override fun getRestoreId(sort: Sort): String {
        if (mFlowViewModel.shortVideo.musicList.size > 0) {
            return mFlowViewModel.shortVideo.musicList[0].networkData.id
        }
        return "0"
    }

}
