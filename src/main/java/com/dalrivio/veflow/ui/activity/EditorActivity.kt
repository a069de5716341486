/*
 * Hosts the editor screen. init wires the play, undo, history and export buttons and the main menu
 * to MenuHelper, observes the view model's play state, undo count and refresh signal, then loads
 * the draft by id in a coroutine. Each refresh calls build, which pauses and resets the player,
 * releases the previous VirtualVideo and makes a new one from the view model's draft through
 * DataManager.loadShort. The view model holds the shared state, so a change posted to mRefresh
 * rebuilds the preview. Export and back both save the draft and wait for the save before going on.
 */
package com.dalrivio.veflow.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.vecore.PlayerControl
import com.vecore.VirtualVideo
import com.vecore.VirtualVideoView
import com.vecore.exception.InvalidStateException
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.config.ExportConfig
import com.dalrivio.veflow.entry.FlowIDContracts
import com.dalrivio.veflow.helper.DragHelper
import com.dalrivio.veflow.helper.MenuHelper
import com.dalrivio.veflow.helper.MMkvHelper
import com.dalrivio.veflow.listener.OnFlowListener
import com.dalrivio.veflow.manager.DataManager
import com.dalrivio.veflow.viewmodel.FlowViewModel
import com.dalrivio.veflow.widget.dialog.HistoryPopup
import kotlinx.coroutines.launch

/**
 * The editor: previews the draft opened through [FlowIDContracts], plays it, takes changes back,
 * exports it, and saves the draft on back.
 */
class EditorActivity : BaseExportActivity(), OnFlowListener, HistoryPopup.OnClickHistoryListener {

    /**
     * Made on first use; ViewModelProvider hands back the same instance across configuration
     * changes.
     */
    private val mViewModel by lazy { ViewModelProvider(this).get(FlowViewModel::class.java) }
    /**
     * Null until the first build; each build releases the old one and replaces it.
     */
    private var mVirtualVideo: VirtualVideo? = null
    private lateinit var videoView: VirtualVideoView
    private var mHistoryPopup: HistoryPopup? = null
    private lateinit var mMenuHelper: MenuHelper

    override fun getLayoutId(): Int {
        return R.layout.flow_activity_editor
    }

    override fun init() {
        videoView = findViewById(R.id.videoView)
        val btnPlay = findViewById<ImageView>(R.id.btnPlay)
        val llUndo = findViewById<LinearLayout>(R.id.llUndo)

        btnPlay.setOnClickListener {
            if (videoView.isPlaying) onVideoPause() else onVideoStart()
        }
        llUndo.setOnClickListener {
            // Passes the index of the newest history entry, the same call a history row makes with
            // its own index.
            mViewModel.onUndo(mViewModel.mUndoList.size - 1)
        }
        // A long press lists the history: a row goes back to just after its change.
        llUndo.setOnLongClickListener {
            // The popup gets a copy of the list, so later changes to mUndoList don't alter the
            // rows shown; returning true consumes the long press so no click follows.
            mHistoryPopup = HistoryPopup(this, ArrayList(mViewModel.mUndoList), this).apply { showAsDropDown(llUndo) }
            true
        }
        findViewById<android.view.View>(R.id.btnExport).setOnClickListener {
            onVideoPause()
            export(ExportConfig())
        }
        DragHelper.init(this, findViewById(android.R.id.content))
        // Each entry of the main menu opens its panel.
        mMenuHelper = MenuHelper(this, supportFragmentManager, findViewById(android.R.id.content))
        (findViewById<android.view.ViewGroup>(R.id.mainMenu).getChildAt(0) as android.view.ViewGroup).children.forEach { menu ->
            menu.setOnClickListener { mMenuHelper.clickLevelMenu(menu.id) }
        }

        mViewModel.mPlayStatue.observe(this) {
            btnPlay.setImageResource(if (it) R.drawable.flow_ic_pause else R.drawable.flow_ic_play)
        }
        mViewModel.mUndoSize.observe(this) {
            llUndo.visibility = if (it > 0) android.view.View.VISIBLE else android.view.View.INVISIBLE
        }
        // Any refresh signal rebuilds the whole timeline rather than patching it.
        mViewModel.mRefresh.observe(this) {
            build()
        }

        videoView.setOnPlaybackListener(object : PlayerControl.PlayerListener {
            override fun onPlayerPrepared() {
            }

            override fun onGetCurrentPosition(current: Float) {
            }

            override fun onPlayerCompletion() {
                // At the end the player goes back to the start and the button shows play again.
                videoView.seekTo(0f)
                mViewModel.mPlayStatue.value = false
            }

            override fun onPlayerError(what: Int, extra: Int): Boolean {
                onToast("code:$what  ${getString(R.string.flow_preview_error)}")
                return true
            }
        })

        // -1 when the intent carries no id.
        val id = intent.getLongExtra(FlowIDContracts.PARAM_DRAFT_ID, -1L)
        lifecycleScope.launch {
            // A draft that can't be loaded closes the editor with RESULT_OK and an error text
            // under PARAM_MESSAGE.
            if (mViewModel.loadDraft(id) == null) {
                setResult(Activity.RESULT_OK, Intent().putExtra(FlowIDContracts.PARAM_MESSAGE, getString(R.string.flow_preview_error)))
                finish()
                return@launch
            }
            // Kept until the editor is left through back, so the home offers to go on with it.
            MMkvHelper.putUndoneDraft(id)
            build()
        }
    }

    /**
     * Rebuilds the engine timeline from the draft.
     */
    private fun build() {
        // The view is paused and reset before the timeline it was built on is released.
        onVideoPause()
        videoView.reset()
        mVirtualVideo?.release()
        val color = ContextCompat.getColor(this, R.color.flow_main_background)
        videoView.setBackgroundColor(color)
        videoView.setPreviewAspectRatio(mViewModel.shortVideo.asp)
        mVirtualVideo = VirtualVideo().also {
            DataManager.loadShort(it, mViewModel.shortVideo)
            // A failed build only shows a toast; mVirtualVideo still holds the new, unbuilt
            // timeline.
            try {
                it.build(videoView)
            } catch (e: InvalidStateException) {
                e.printStackTrace()
                onToast(getString(R.string.flow_preview_error))
            }
        }
    }

    override fun onClickUndo(index: Int) {
        mHistoryPopup?.dismiss()
        mViewModel.onUndo(index)
    }

    override fun onVideoStart() {
        videoView.start()
        // The state is read back from the view rather than set to true, so a start that doesn't
        // take leaves the play icon showing.
        mViewModel.mPlayStatue.value = videoView.isPlaying
    }

    override fun onVideoPause() {
        videoView.pause()
        mViewModel.mPlayStatue.value = false
    }

    override fun getEditorVideo(): VirtualVideo? {
        return mVirtualVideo
    }

    override fun getEditorView(): VirtualVideoView {
        return videoView
    }

    /** Saves the draft and exports it as the home does. */
    override fun exportVideo(info: ExportConfig) {
        lifecycleScope.launch {
            // join waits for the save to finish, so the export works on the saved draft.
            mViewModel.saveDraft().join()
            exportDraft(mViewModel.shortVideo.draft, info)
        }
    }

    /**
     * Saves the draft, then returns to the home.
     */
    override fun onBackPressed() {
        // An open panel takes back first.
        if (mMenuHelper.onBackPressed()) {
            return
        }
        onVideoPause()
        lifecycleScope.launch {
            mViewModel.saveDraft().join()
            // -1 clears the unfinished-draft mark set after loading, since the editor was left
            // through back.
            MMkvHelper.putUndoneDraft(-1L)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // build releases earlier timelines; this releases the last one along with the view's
        // player.
        videoView.cleanUp()
        mVirtualVideo?.release()
    }
}
