/*
 * Edits the fade-in and fade-out times of the current music with two seek bars. Both bars map
 * position linearly onto the video duration, which is read from mFlowViewModel in init: time =
 * progress / max × mMaxDuration. Dragging a bar writes the new time into mMusicInfo and keeps the
 * other fade value. Releasing the bar asks mFlowViewModel to refresh the music part of the
 * project. After the listeners are set, init places both bars from the stored fade times.
 */
package com.dalrivio.veflow.ui.fragment.music

import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.type.ProjectDraftMusic
import com.dalrivio.veflow.ui.fragment.BaseFlowFragment
import com.dalrivio.veflow.viewmodel.MusicViewModel
import com.dalrivio.veflow.widget.SeekBarExtView

class FadeFragment : BaseFlowFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): FadeFragment {
            return FadeFragment()
        }
    }


    override fun getLayoutId(): Int = R.layout.flow_fragment_music_fade

    private val mMusicViewModel: MusicViewModel by lazy {
        ViewModelProvider(requireActivity())[MusicViewModel::class.java]
    }

    /**
     * The 10-second default is replaced in init by the video duration before any bar is touched.
     */
    private var mMaxDuration: Float = 10f
    override fun init() {
        mMaxDuration = mFlowViewModel.shortVideo.duration

        requireView().findViewById<SeekBarExtView>(R.id.seekBarIn)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Records whether the preview was playing when the drag began, so playback is
                // resumed on release only in that case.
                var play = false
                override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (!fromUser) return
                    // With max 100, progress 25 and a duration of 8 seconds, the fade-in time
                    // becomes 0.25 × 8 = 2 seconds.
                    val time: Float =
                        (progress / 1.0f) / requireView().findViewById<SeekBarExtView>(R.id.seekBarIn).max * mMaxDuration
                    mMusicViewModel.currentMusic.value?.run {
                        mMusicInfo?.run {
                            // Keeps the current fade-out time and falls back to 0 when none is
                            // available.
                            setFadeInOut(time, mMusicInfo?.fadeOutTime ?: 0f)
                        }
                    }
                }

                override fun onStartTrackingTouch(seekbar: SeekBar) {
                    play = mListener?.getEditorView()?.isPlaying ?: false
                    mListener?.onVideoPause()
                }

                override fun onStopTrackingTouch(seekbar: SeekBar) {
                    mFlowViewModel.onRefresh(ProjectDraftMusic)
                    if (play)
                        mListener?.onVideoStart()
                }
            })
        requireView().findViewById<SeekBarExtView>(R.id.seekBarOut)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (!fromUser) return
                    val time: Float =
                        (progress / 1.0f) / requireView().findViewById<SeekBarExtView>(R.id.seekBarOut).max * mMaxDuration
                    mMusicViewModel.currentMusic.value?.run {
                        mMusicInfo?.run {
                            // Mirrors the fade-in bar, but this time it keeps the stored fade-in
                            // time and replaces the fade-out time.
                            setFadeInOut(mMusicInfo?.fadeInTime ?: 0f, time)
                        }
                    }
                }

                override fun onStartTrackingTouch(seekbar: SeekBar) {
                    // Unlike the fade-in bar, this one does not record the playing state, so
                    // playback is not resumed when the drag ends.
                    mListener?.onVideoPause()
                }

                override fun onStopTrackingTouch(seekbar: SeekBar) {
                    mFlowViewModel.onRefresh(ProjectDraftMusic)
                }
            })

        // Applies the inverse mapping: a 2-second fade-in with an 8-second duration and max 100
        // gives progress 25. These programmatic changes report fromUser false, so the listeners
        // write nothing back.
        mMusicViewModel.currentMusic.value?.run {

            requireView().findViewById<SeekBarExtView>(R.id.seekBarIn).run {
                progress = (((mMusicInfo?.fadeInTime
                    ?: 0f) / mMaxDuration) * max).toInt()

            }

            requireView().findViewById<SeekBarExtView>(R.id.seekBarOut).run {
                progress = (((mMusicInfo?.fadeOutTime
                    ?: 0f) / mMaxDuration) * max).toInt()
            }


        }
    }
}
