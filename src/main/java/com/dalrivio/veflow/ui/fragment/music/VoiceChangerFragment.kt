/*
 * Lists the voice-change effects from the shared MusicViewModel and checks the one already applied
 * to the current music clip. A tap stores the chosen filter in that clip's music info and asks the
 * flow view model to refresh the draft's music. init has to call initEffect first, because
 * initEffect creates the adapter that the pre-check uses.
 */
package com.dalrivio.veflow.ui.fragment.music

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.vecore.models.MusicFilterType
import com.dalrivio.common.helper.init
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.type.ProjectDraftMusic
import com.dalrivio.veflow.ui.adapter.VoiceChangerAdapter
import com.dalrivio.veflow.ui.fragment.BaseFlowFragment
import com.dalrivio.veflow.viewmodel.MusicViewModel

class VoiceChangerFragment : BaseFlowFragment() {
    private lateinit var mAdapter: VoiceChangerAdapter

    /**
     * Scoped to the activity, so this fragment reads and edits the same current music as its
     * sibling fragments.
     */
    private val mMusicViewModel: MusicViewModel by lazy {
        ViewModelProvider(requireActivity())[MusicViewModel::class.java]
    }

    companion object {
        @JvmStatic
        fun newInstance() = VoiceChangerFragment()
    }

    override fun init() {
        initEffect()

        // With no current music nothing is pre-checked, and a clip with no info or no filter falls
        // back to the normal filter.
        mMusicViewModel.currentMusic.value?.run {
            val index = mMusicInfo?.musicFilter?.ordinal
                ?: MusicFilterType.MUSIC_FILTER_NORMAL.ordinal
            mAdapter.setLastChecked(index)
            requireView().findViewById<RecyclerView>(R.id.rvData)
                .scrollToPosition(mAdapter.lastChecked)
        }
    }

    private fun initEffect() {
        mAdapter = VoiceChangerAdapter(mMusicViewModel.getMusicEffect())
        mAdapter.setOnItemClickListener { _, _, position ->
            mListener?.onVideoPause()
            mAdapter.setLastChecked(mAdapter.getItem(position).typeId)
            mMusicViewModel.currentMusic.value?.apply {
                mMusicInfo?.musicFilter = MusicFilterType.valueOf(mAdapter.getItem(position).typeId)
                mFlowViewModel.onRefresh(ProjectDraftMusic)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvData).init(
            mAdapter,
            requireContext(),
            0
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_music_voice_changer
    }
}
