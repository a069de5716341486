/*
 * Lists local audio from MusicLocalViewModel, which is scoped to the host activity, and reports
 * the tapped item's localPath to an OnMusicListener. init first builds the adapter over
 * getMusicList, then collects the refreshMusic flow in lifecycleScope. Each emission is stored
 * with setMusicList and the whole adapter is redrawn, and an empty emission also shows the "no
 * music" stub. The loading view is hidden when the flow ends for any reason.
 */
package com.dalrivio.music.ui.fragment.local

import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.music.R
import com.dalrivio.music.listener.OnMusicListener
import com.dalrivio.music.ui.adapter.MusicLocalAdapter
import com.dalrivio.music.viewmodel.MusicLocalViewModel
import kotlinx.android.synthetic.main.music_fragment_music_local_music.*
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * 本地音频
 */
class MusicFragment : BaseFragment() {
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity())[MusicLocalViewModel::class.java]
    }

    //本地音频
    lateinit var mMusicAdapter: MusicLocalAdapter

    /**
     * Caches the view inflated from stubMusicNone, since a ViewStub can be inflated only once.
     */
    private var mStubMusicNone: View? = null

    private var mListener: OnMusicListener? = null

    override fun init() {
        //本地音频
        initRecycler()
        // collectLatest cancels work on an older emission when a newer one arrives, so only the
        // latest list is applied.
        lifecycleScope.launch {
            mViewModel.refreshMusic()
                .onCompletion {
                    // onCompletion runs on normal end, failure or cancellation, so the loading
                    // view is always hidden while the view still exists.
                    loading?.isGone = true
                }
                .collectLatest {
                    mViewModel.setMusicList(it)
                    // An empty list, for example size 0, shows the stub in addition to the notify
                    // below.
                    if (it.size <= 0) {
                        //无音频
                        showNoneMusic()
                    }
                    // Redraws every row because the whole list may have changed.
                    mMusicAdapter.notifyDataSetChanged()
                }
        }
    }

    /**
     * 本地音频列表
     */
    private fun initRecycler() {
        // The adapter is built before any emission, so it starts with whatever list the ViewModel
        // already holds.
        mMusicAdapter = MusicLocalAdapter(mViewModel.getMusicList())
        rvMusic.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Tells RecyclerView that item changes do not resize the list view itself.
            setHasFixedSize(true)
            adapter = mMusicAdapter
        }
        mMusicAdapter.setOnItemClickListener { _, _, position ->
            mListener?.onUseMusic(mMusicAdapter.getItem(position).localPath)
        }
    }

    internal fun showNoneMusic() {
        // The first call inflates the stub and keeps the returned view, and later calls only make
        // that view visible again.
        if (mStubMusicNone == null) {
            mStubMusicNone = stubMusicNone.inflate()
        } else {
            mStubMusicNone!!.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.music_fragment_music_local_music
    }

    companion object {

        /**
         * 创建实例
         */
        @JvmStatic
        fun newInstance(): MusicFragment {
            return MusicFragment()
        }
    }

    /**
     * Null is accepted, and then item clicks do nothing.
     */
    fun setListener(listener: OnMusicListener?) {
        mListener = listener
    }
}
