/*
 * Shows recommended music in its own list layout. It observes recommendLiveData, whose values are
 * unwrapped with getOrNull. A success hands the list to the view model, scrolls to the top and
 * redraws; a failure shows the value as a toast and the empty state. init only observes and does
 * not ask for a load itself.
 */
package com.dalrivio.music.ui.fragment

import android.view.View
import android.view.ViewStub
import androidx.recyclerview.widget.RecyclerView
import com.dalrivio.common.helper.init
import com.dalrivio.music.R
import com.dalrivio.music.ui.adapter.MusicDataAdapter

/**
 * 推荐音乐界面
 */
class MusicRecommendFragment : BaseMusicFragment() {

    override fun getLayoutId(): Int {
        return R.layout.music_fragment_music_list
    }

    companion object {
        @JvmStatic
        fun newInstance() = MusicRecommendFragment()
    }

    override fun init() {
        // super.init first, so the adapter exists before the observer below runs.
        super.init()
        initModel()
    }

    private fun initModel() {
        mViewModel.recommendLiveData.observe(viewLifecycleOwner) {
            // getOrNull gives null on failure, which sends control to the run block below.
            it.getOrNull()?.also { list ->

                mViewModel.addRecommendList(list.toMutableList())
                requireView().findViewById<RecyclerView>(R.id.rvMusic)
                    .scrollToPosition(0)
                mMusicAdapter.notifyDataSetChanged()
                noneMusic(list.isEmpty())
            } ?: kotlin.run {
                // On failure, the toast shows the whole value's toString, not only its message.
                onToast(it.toString())
                noneMusic(true)
            }
        }
    }

    override fun initRecycler() {
        // The adapter is built over mViewModel.recommendList, the list that addRecommendList
        // fills.
        mMusicAdapter = MusicDataAdapter(mViewModel.recommendList)
        requireView().findViewById<RecyclerView>(R.id.rvMusic)
            .init(mMusicAdapter, requireContext(), 1)
    }

    override fun noneMusic(show: Boolean) {
        if (noneMusic == null)
            // The ViewStub is inflated once and cached; later calls only toggle visibility.
            noneMusic = requireView().findViewById<ViewStub>(R.id.noMusic).inflate()
        noneMusic?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
