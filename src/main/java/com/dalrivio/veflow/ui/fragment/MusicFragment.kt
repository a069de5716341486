/*
 * Drives the audio editing menu: a list of the project's music tracks, a play/pause toggle, and
 * buttons that open sub-menus for volume, speed, noise reduction, fade and voice change. The
 * selected track lives in the activity-scoped MusicViewModel's currentMusic. Observing it shows or
 * hides a menu mask and highlights the matching row by markId. Sub-menus are swapped into the
 * topFragment container by changeMenuLevel and removed by hideFragment. While that container is
 * visible the play button is hidden and clearing the selection is ignored. Back presses go first
 * to the open sub-menu; otherwise they save the draft and close this menu.
 */
package com.dalrivio.veflow.ui.fragment

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.common.helper.init
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.data.MusicInfo
import com.dalrivio.veflow.bean.type.ProjectDraftMusic
import com.dalrivio.veflow.helper.DragHelper
import com.dalrivio.veflow.listener.menu.OnSpeedListener
import com.dalrivio.veflow.ui.adapter.BaseInfoAdapter
import com.dalrivio.veflow.ui.fragment.common.SpeedFragment
import com.dalrivio.veflow.ui.fragment.music.FadeFragment
import com.dalrivio.veflow.ui.fragment.music.MusicListFragment
import com.dalrivio.veflow.ui.fragment.music.NoiseFragment
import com.dalrivio.veflow.ui.fragment.music.VoiceChangerFragment
import com.dalrivio.veflow.ui.fragment.music.VolumeFragment
import com.dalrivio.veflow.viewmodel.MusicViewModel

/**
 * 音乐后期管理列表
 */
class MusicFragment : BaseFlowFragment() {

    /**
     * Scoped to the activity rather than this fragment, so the sub-menus that obtain
     * MusicViewModel the same way see the same currentMusic.
     */
    private val mMusicViewModel by lazy { ViewModelProvider(requireActivity()).get(MusicViewModel::class.java) }
    /**
     * The sub-menu last placed in topFragment. It is not cleared on hide, so onBackPressed only
     * uses it after checking that the container is visible.
     */
    private var mCurrentFragment: BaseFragment? = null

    private lateinit var mMusicAdapter: BaseInfoAdapter<MusicInfo>
    private var mGestureDetector: GestureDetector? = null

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_music
    }

    override fun init() {
        initView()
        initAdded()
        // Keeps the play button icon in step with playback: a pause icon while playing, a play
        // icon otherwise.
        mFlowViewModel.mPlayStatue.observe(viewLifecycleOwner) {
            requireView().findViewById<ImageView>(R.id.btnPlay).setImageResource(
                if (it)
                    R.drawable.flow_ic_pause
                else
                    R.drawable.flow_ic_play
            )
        }

        // A null selection shows the mask and passes -1 to the adapter to clear the highlight. A
        // selected track hides the mask and highlights the row whose markId matches.
        mMusicViewModel.currentMusic.observe(viewLifecycleOwner) {
            if (it == null) {
                requireView().findViewById<View>(R.id.menuMask).visibility = View.VISIBLE
                mMusicAdapter.setLastChecked(-1)
            } else {
                requireView().findViewById<View>(R.id.menuMask).visibility = View.GONE
                mMusicAdapter.setLastChecked(it.markId)
            }
        }
        // Starts with nothing selected. No sub-menu is open yet, so the guard in onClickSelected
        // lets this through.
        onClickSelected(null)
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.tvTitle).text =
            getString(R.string.flow_menu_audio)
        requireView().findViewById<ImageView>(R.id.btnSure).setOnClickListener {
            onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.btnPlay).setOnClickListener {
            // If mListener is null, the click does nothing.
            mListener?.apply {
                if (editorView.isPlaying) {
                    onVideoPause()
                } else {
                    onVideoStart()
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.btnAdd)
            .setOnClickListener {
                newMusic()
            }
        requireView().findViewById<ImageView>(R.id.btnDelete).setOnClickListener {
            onClickDelete()
        }
        requireView().findViewById<ImageView>(R.id.btnVoiceChanger).setOnClickListener {
            onClickVoiceChange()
        }
        requireView().findViewById<ImageView>(R.id.btnNoise).setOnClickListener {
            onClickNoise()
        }
        requireView().findViewById<ImageView>(R.id.btnFade).setOnClickListener {
            onClickFade()
        }
        requireView().findViewById<ImageView>(R.id.btnSpeed).setOnClickListener {
            onClickSpeed()
        }
        requireView().findViewById<ImageView>(R.id.btnVolume).setOnClickListener {
            onClickVolume()
        }
    }

    private fun initAdded() {
        // The adapter is built on the shared short video's musicList, the same list that
        // onClickDelete removes from.
        mMusicAdapter = BaseInfoAdapter(mFlowViewModel.shortVideo.musicList)
        mMusicAdapter.setOnItemClickListener { _, _, position ->
            onClickSelected(mMusicAdapter.getItem(position))
        }
        requireView().findViewById<RecyclerView>(R.id.rvAdded).init(
            mMusicAdapter,
            requireContext(),
            0
        )

        // 单击列表空白处取消选中
        mGestureDetector = GestureDetector(requireContext(), object : GestureDetector.OnGestureListener {

            override fun onDown(e: MotionEvent?): Boolean {
                return false
            }

            override fun onShowPress(e: MotionEvent?) {

            }

            // Clears the selection only if a track is selected. It returns false so the tap is not
            // reported as consumed.
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                if (mMusicViewModel.currentMusic.value != null) {
                    onClickSelected(null)
                }
                return false
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent?) {

            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                return false
            }

        })
        requireView().findViewById<RecyclerView>(R.id.rvAdded)
            .setOnTouchListener { view, event ->
                if (view is RecyclerView) {
                    mGestureDetector?.onTouchEvent(event)
                }
                // Returning false leaves the RecyclerView's own touch handling, such as scrolling,
                // in place; the detector only watches the events.
                return@setOnTouchListener false
            }
    }

    private fun newMusic() {
        // Clears the selection before opening the track list. If a sub-menu is already showing,
        // onClickSelected ignores this clear.
        onClickSelected(null)
        changeMenuLevel(MusicListFragment.newInstance())
    }

    /**
     *
     * 声音
     *
     */
    private fun onClickVolume() {
        // Volume, noise, fade and voice change open without checking for a selection; each
        // receives mListener to act on playback.
        val fragment = VolumeFragment.newInstance()
        fragment.setListener(mListener)
        changeMenuLevel(fragment)
    }

    /**
     *
     * 倍速
     */
    private fun onClickSpeed() {
        // Speed opens only when a track is selected. The speed listener captures this selection,
        // so later changes go to that same track.
        val wrap = mMusicViewModel.currentMusic.value
        if (wrap != null) {
            val fragment = SpeedFragment.newInstance()
            fragment.setListener(object : OnSpeedListener {
                // Records whether playback was running when the last change began, so it can be
                // resumed afterwards.
                var play = false
                override fun getInitValue(): Float {
                    // Uses a default of 1f when the selection has no mMusicInfo.
                    return wrap.mMusicInfo?.speed ?: 1f
                }

                // Pauses, writes the speed, refreshes the music draft and resumes only if it was
                // playing. For example, if playback is on and 2.0 is chosen: pause, speed = 2.0,
                // refresh, start again.
                override fun onChange(value: Float) {
                    play = mListener?.editorView?.isPlaying ?: false
                    mListener?.onVideoPause()
                    wrap.mMusicInfo?.speed = value
                    mFlowViewModel.onRefresh(ProjectDraftMusic)
                    if (play) {
                        mListener?.onVideoStart()
                    }
                }
            })
            changeMenuLevel(fragment)
        }
    }

    /**
     *
     * 降噪
     */
    private fun onClickNoise() {
        val fragment = NoiseFragment.newInstance()
        fragment.setListener(mListener)
        changeMenuLevel(fragment)
    }

    /**
     *
     * 淡入淡出
     */
    private fun onClickFade() {
        val fragment = FadeFragment.newInstance()
        fragment.setListener(mListener)
        changeMenuLevel(fragment)
    }

    /**
     *
     * 变声
     */
    private fun onClickVoiceChange() {
        val fragment = VoiceChangerFragment.newInstance()
        fragment.setListener(mListener)
        changeMenuLevel(fragment)
    }


    /**
     *
     * 删除当前选中的音频
     */
    private fun onClickDelete() {
        val item = mMusicViewModel.currentMusic.value
        if (item != null) {
            // Only the first entry with a matching markId is removed. Breaking right after remove
            // stops the for-each from advancing over the list it just changed.
            for (i in mFlowViewModel.shortVideo.musicList) {
                if (i.markId == item.markId) {
                    mFlowViewModel.shortVideo.musicList.remove(i)
                    break
                }
            }
            // The selection is cleared before the refresh so observers see no track selected once
            // the list changes.
            onClickSelected(null)
            mFlowViewModel.onRefresh(ProjectDraftMusic)
        }
    }

    private fun onClickSelected(item: MusicInfo?) {
        // While a sub-menu is open, a null selection is dropped so the sub-menu keeps its track; a
        // non-null item always goes through.
        if (requireView().findViewById<FrameLayout>(R.id.topFragment).visibility == View.VISIBLE
            && item == null
        ) {
            return
        }
        mMusicViewModel.setCurrent(item)
    }

    private fun changeMenuLevel(f: BaseFragment) {
        mCurrentFragment = f
        requireView().findViewById<FrameLayout>(R.id.topFragment).visibility = View.VISIBLE
        // replace keeps at most one sub-menu in topFragment. commitAllowingStateLoss commits even
        // after state has been saved, accepting that the change may not be restored.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.topFragment, f)
            .commitAllowingStateLoss()
        requireView().findViewById<ImageView>(R.id.btnPlay).visibility = View.INVISIBLE
    }

    private fun hideFragment(f: BaseFragment) {
        // The fragment is removed only if the container is showing, but the play button is made
        // visible in every case.
        if (requireView().findViewById<FrameLayout>(R.id.topFragment).visibility == View.VISIBLE) {
            requireView().findViewById<FrameLayout>(R.id.topFragment).visibility = View.GONE
            childFragmentManager
                .beginTransaction()
                .remove(f)
                .commitAllowingStateLoss()
        }
        requireView().findViewById<ImageView>(R.id.btnPlay).visibility = View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun newInstance(): MusicFragment {
            return MusicFragment()
        }
    }

    /**
     * Returns 0 on every path. With a sub-menu open, it is closed only when that sub-menu's
     * onBackPressed returns -1; any other value leaves it open.
     */
    override fun onBackPressed(): Int {
        if (requireView().findViewById<FrameLayout>(R.id.topFragment).visibility == View.VISIBLE) {
            if (mCurrentFragment?.onBackPressed() == -1) {
                mCurrentFragment?.let {
                    hideFragment(it)
                }
            }
        } else {
            // With no sub-menu open, the draft is saved before the host is told to close this
            // menu.
            mFlowViewModel.saveDraft()
            mListener?.onCancel()
        }
        return 0
    }

    /**
     * Resets the shared selection so the next MusicFragment starts with no track selected.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        DragHelper.release()
        mMusicViewModel.setCurrent(null)
    }

}
