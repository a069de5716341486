/*
 * Ties a seek bar to the mix factor of the music clip selected in the activity-scoped
 * MusicViewModel. Each value the user drags to is written straight into the clip's music info, but
 * the draft refresh happens only once, on release. Playback is paused for the drag and restarted
 * afterwards only if it was running when the drag began.
 */
package com.dalrivio.veflow.ui.fragment.music

import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.type.ProjectDraftMusic
import com.dalrivio.veflow.ui.fragment.BaseFlowFragment
import com.dalrivio.veflow.viewmodel.MusicViewModel
import com.dalrivio.veflow.widget.SeekBarExtView

class VolumeFragment : BaseFlowFragment() {
    private val mMusicViewModel: MusicViewModel by lazy {
        ViewModelProvider(requireActivity())[MusicViewModel::class.java]
    }

    companion object {
        @JvmStatic
        fun newInstance() = VolumeFragment()
    }

    override fun init() {
        mMusicViewModel.currentMusic.value?.apply {
            requireView().findViewById<SeekBarExtView>(R.id.seekBar).apply {
                // A clip with no music info starts the bar at 100.
                progress = mMusicInfo?.mixFactor ?: 100
            }
        }
        requireView().findViewById<SeekBarExtView>(R.id.seekBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // whether playback was running when the user started dragging
            var play: Boolean = false
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Skips programmatic changes, so only the user's drag writes the mix factor.
                if (fromUser) {
                    mMusicViewModel.currentMusic.value?.apply {
                        mMusicInfo?.mixFactor = progress
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Read before pausing, because after the pause it would report false and playback
                // would never resume.
                play = mListener?.editorView?.isPlaying ?: false
                mListener?.onVideoPause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mFlowViewModel.onRefresh(ProjectDraftMusic)
                if (play) mListener?.onVideoStart()
            }
        })
    }


    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_music_volume
    }
}
