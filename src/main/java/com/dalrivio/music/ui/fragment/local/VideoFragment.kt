/*
 * Shows the activity's local video list and passes the local path of a tapped item to a registered
 * listener. init sets up the RecyclerView adapter first. It then collects the view model's
 * refreshVideo flow in the view lifecycle scope, so collection stops when the view is destroyed.
 * Each emitted list replaces videoList, shows the empty stub when the list has no entries, and
 * redraws the adapter. The loading view is hidden once the flow completes, whether it ends
 * normally, with an error or by cancellation.
 */
package com.dalrivio.music.ui.fragment.local

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.music.R
import com.dalrivio.music.listener.OnMusicListener
import com.dalrivio.music.ui.adapter.MusicLocalAdapter
import com.dalrivio.music.viewmodel.MusicLocalViewModel
import kotlinx.android.synthetic.main.music_fragment_music_local_video.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion

class VideoFragment : BaseFragment() {

    private lateinit var mVideoAdapter: MusicLocalAdapter
    private var mStubVideoNone: View? = null

    /**
     * The view model is scoped to the hosting activity, so anything else that requests it from
     * that activity sees the same instance and the same videoList.
     */
    private val mViewModel: MusicLocalViewModel by lazy {
        ViewModelProvider(requireActivity())[MusicLocalViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.music_fragment_music_local_video
    }

    override fun init() {
        initRecycler()

        // initRecycler must run first because the collector below calls notifyDataSetChanged on
        // the lateinit mVideoAdapter.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.refreshVideo()
                .onCompletion {
                    loading?.visibility = View.GONE
                }
                .collectLatest {
                    mViewModel.videoList = it
                    if (it.size <= 0) {
                        showNoneVideo()
                    }
                    mVideoAdapter.notifyDataSetChanged()
                }
        }
    }

    private fun initRecycler() {
        mVideoAdapter = MusicLocalAdapter(mViewModel.videoList)
        rvVideo.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = mVideoAdapter
            setHasFixedSize(true)
        }

        // A click does nothing while no listener is set.
        mVideoAdapter.setOnItemClickListener { _, _, position ->
            mListener?.onUseMusic(mVideoAdapter.getItem(position).localPath)
        }
    }

    /**
     * The stub is inflated only on the first empty result; later calls make the kept view visible
     * again.
     */
    private fun showNoneVideo() {
        mStubVideoNone?.let {
            it.visibility = View.VISIBLE
        } ?: run {
            mStubVideoNone = stubVideoNone.inflate()
        }
    }

    private var mListener: OnMusicListener? = null

    fun setListener(listener: OnMusicListener?) {
        mListener = listener
    }

    companion object {
        @JvmStatic
        fun newInstance(): VideoFragment {
            return VideoFragment()
        }
    }
}
