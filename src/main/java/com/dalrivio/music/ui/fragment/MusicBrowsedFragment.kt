/*
 * Shows the browsed list: it builds the adapter over mViewModel.browsedList, then observes
 * browsedLiveData and, on each non-null list, hands the items to the view model, scrolls to the
 * top and redraws. A null value shows the empty state instead. After the observer is set,
 * refreshBrowsed asks for a load.
 */
package com.dalrivio.music.ui.fragment

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrivio.common.helper.init
import com.dalrivio.common.helper.log
import com.dalrivio.music.R
import com.dalrivio.music.ui.adapter.MusicDataAdapter

class MusicBrowsedFragment : BaseMusicFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = MusicBrowsedFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.music_fragment_music_collect
    }

    override fun init() {
        // super.init runs first, so the adapter and shared observers exist before this observer
        // can fire.
        super.init()
        initModel()
    }

    private fun initModel() {
        mViewModel.browsedLiveData.observe(viewLifecycleOwner) {
            it?.also { list ->

                mViewModel.addBrowsedList(list.toMutableList())
                requireView().findViewById<RecyclerView>(R.id.rvMusic)
                    .scrollToPosition(0)
                mMusicAdapter.notifyDataSetChanged()
                noneMusic(list.isEmpty())
            } ?: kotlin.run {
                it?.toString()?.let { msg ->
                    onToast(msg)
                    msg.log()
                }
                noneMusic(true)
            }
        }
        // Called after observe, so the result of this load reaches the observer above.
        mViewModel.refreshBrowsed()
    }

    override fun initRecycler() {
        mMusicAdapter = MusicDataAdapter(mViewModel.browsedList, true)
        requireView().findViewById<RecyclerView>(R.id.rvMusic)
            .init(mMusicAdapter, requireContext(), 1)
    }

    override fun noneMusic(show: Boolean) {
        if (noneMusic == null)
            // A ViewStub can be inflated only once, so the inflated view is cached in noneMusic.
            noneMusic = requireView().findViewById<ViewStub>(R.id.noMusic).inflate()
        requireView().findViewById<TextView>(R.id.tvNone)
            .text = getString(R.string.music_none_browsed)
        noneMusic?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
