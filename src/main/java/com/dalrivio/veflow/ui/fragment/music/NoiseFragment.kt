/*
 * Lets the user choose the noise level of the current music from a five-step list. The list starts
 * at the stored musicNsLevel, or at 0 when there is no current music info. Choosing a step pauses
 * the preview, stores the chosen index and refreshes the music part of the project. Playback
 * resumes afterwards only if it was playing before.
 */
package com.dalrivio.veflow.ui.fragment.music

import androidx.lifecycle.ViewModelProvider
import com.vecore.base.lib.utils.CoreUtils
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.type.ProjectDraftMusic
import com.dalrivio.veflow.ui.fragment.BaseFlowFragment
import com.dalrivio.veflow.viewmodel.MusicViewModel
import com.dalrivio.veflow.widget.SeekBarListView

class NoiseFragment : BaseFlowFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): NoiseFragment {
            return NoiseFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.flow_fragment_music_noise
    private val mMusicViewModel: MusicViewModel by lazy {
        ViewModelProvider(requireActivity())[MusicViewModel::class.java]
    }

    override fun init() {
        val level = mMusicViewModel.currentMusic.value?.mMusicInfo?.musicNsLevel
        // The labels "1" to "5" are for display only; the listener stores the selected index, not
        // the label text.
        val list: ArrayList<String> = ArrayList()
        list.add("1")
        list.add("2")
        list.add("3")
        list.add("4")
        list.add("5")
        requireView().findViewById<SeekBarListView>(R.id.noiseView)
            .setData(list, level ?: 0)
        requireView().findViewById<SeekBarListView>(R.id.noiseView)
            .setTextSize(CoreUtils.dpToPixel(16f).toFloat())
        requireView().findViewById<SeekBarListView>(R.id.noiseView).setSeparation(10)
        // Captures the playing state before pausing, so a preview that was already stopped stays
        // stopped after the change.
        requireView().findViewById<SeekBarListView>(R.id.noiseView)
            .setListener { index, _ ->
                val s: Boolean = mListener?.getEditorView()?.isPlaying ?: false
                mListener?.onVideoPause()
                mMusicViewModel.currentMusic.value?.mMusicInfo?.setMusicNsLevel(index)
                mFlowViewModel.onRefresh(ProjectDraftMusic)
                if (s) {
                    mListener?.onVideoStart()
                }
            }
    }
}
