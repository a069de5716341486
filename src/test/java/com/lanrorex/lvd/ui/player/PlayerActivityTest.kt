/*
 * Drives PlayerActivity against the test backend, on a tall screen qualifier so the details list
 * and player have room. open() builds the activity for a vodId and waits until the video view
 * reports a playing address. row() and tapItem() reach views in the details list and in popups,
 * and popups are found as the latest dialog. The assertions read the played address,
 * CollectRepository, PlayerSettings or the video view's state. Tests that change PlayerSettings
 * flags put them back in finally, because those settings outlive a single test.
 */
package com.lanrorex.lvd.ui.player

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.collect.CollectRepository
import backend.SettledTest
import backend.TestBackend
import backend.controls
import backend.playing
import backend.settings
import backend.texts
import backend.waitForPlayer
import app.player.PlayerSettings
import androidx.appcompat.app.AlertDialog
import com.lanrorex.lvd.ui.dialog.DownPathDialog
import com.lanrorex.lvd.ui.player.fragment.PlayerFragment
import com.welvivio.video.help.player.ExoVideoPlayer
import com.welvivio.video.help.player.VideoView
import com.welvivio.video.ui.weight.dialog.TimedOffPopup
import com.yslkjgs.azmzwtds.R
import com.drake.statelayout.StateLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class PlayerActivityTest : SettledTest() {

    companion object {
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun backend() {
            // Stored once per class so that expected addresses can be built as
            // "$base/media/<vod>/<episode>.m3u8?from=<source>".
            base = TestBackend.start().baseUrl
        }
    }

    /** Each test starts from an empty store (the app opens it once per process). */

    private fun start(vodId: Int): PlayerActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PlayerActivity::class.java).putExtra("vodId", vodId)
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
    }

    /** Opens the player for [vodId] and waits until its first episode is ready to play. */
    private fun open(vodId: Int): PlayerActivity {
        val activity = start(vodId)
        // Waits until the video view reports an address, meaning the first episode is set up.
        waitForPlayer { playing(activity) != null }
        return activity
    }

    private fun details(activity: PlayerActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<PlayerFragment>().first().mBinding.recyclerDetails

    private fun playing(activity: PlayerActivity) = activity.mBinding.videoView.playing()

    /** The view with [id] in the row of the details list at [position]. */
    private fun row(activity: PlayerActivity, position: Int, id: Int): View {
        val recycler = details(activity)
        recycler.scrollToPosition(position)
        // Rows are created only when they are on screen, so this polls after scrolling until the
        // holder exists.
        waitForPlayer { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    /** Taps the item of [recycler] whose texts include [text]. */
    private fun tapItem(recycler: RecyclerView, text: String) {
        // Waits until a visible child shows the text. It then taps that child, or its group when
        // the group has its own click listener, and idles the main looper so the tap's effects
        // run.
        waitForPlayer { (0 until recycler.childCount).any { text in recycler.getChildAt(it).texts() } }
        (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { text in it.texts() }.let {
            ((it as? ViewGroup)?.takeIf { group -> group.hasOnClickListeners() } ?: it).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Row 1 of the details list holds the episode list.
     */
    private fun episodes(activity: PlayerActivity) = row(activity, 1, R.id.recycler_series) as RecyclerView

    private fun popupList(id: Int): RecyclerView = ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun detailsShowEpisodesAndSourcesAndTheFirstEpisodePlays() {
        val activity = open(12)
        // Playback starts on episode 1 of the source named line2 in the address.
        assertEquals("$base/media/12/1.m3u8?from=line2", playing(activity))
        assertEquals(listOf("1", "2"), episodes(activity).texts().take(2))
        row(activity, 0, R.id.ll_change).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The source picker must list both sources in exactly this order.
        waitForPlayer { popupList(R.id.rv_source).texts() == listOf("线路二", "线路一") }
    }

    @Test
    fun anEpisodeClickPlaysThatEpisode() {
        val activity = open(12)
        tapItem(episodes(activity), "3")
        waitForPlayer { playing(activity) == "$base/media/12/3.m3u8?from=line2" }
    }

    @Test
    fun switchingSourceKeepsTheEpisode() {
        val activity = open(12)
        tapItem(episodes(activity), "3")
        // Waits until episode 3 is playing, so the source switch starts from it.
        waitForPlayer { playing(activity)?.contains("/3.m3u8") == true }
        row(activity, 0, R.id.ll_change).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tapItem(popupList(R.id.rv_source), "线路一")
        waitForPlayer { playing(activity) == "$base/media/12/3.m3u8?from=line1" }
    }

    @Test
    fun favouriteTogglesInObjectBox() {
        val activity = open(12)
        val collect = row(activity, 0, R.id.ll_collect)
        collect.performClick()
        // One tap stores the favourite under the video's name, and a second tap removes it.
        assertEquals("繁花似锦", CollectRepository.findCollect(12)?.videoName)
        collect.performClick()
        assertNull(CollectRepository.findCollect(12))
    }

    @Test
    fun theSettingsFavouriteStoresTheFavourite() {
        val activity = open(12)
        // Scrolls the details row into view first. The drawer's collect button is then checked to
        // mark itself as selected too.
        row(activity, 0, R.id.ll_collect)
        val drawer = settings(activity)
        drawer.findViewById<View>(R.id.ll_collect).performClick()
        assertEquals("繁花似锦", CollectRepository.findCollect(12)?.videoName)
        assertTrue(drawer.findViewById<View>(R.id.small_collect).isSelected)
    }

    @Test
    fun thePictureRatioFramesTheSurface() {
        val activity = open(12)
        val videoView = activity.mBinding.videoView
        val surface = (videoView.getChildAt(0) as ViewGroup).getChildAt(0) as SurfaceView
        settings(activity).findViewById<View>(R.id.tv_169).performClick()
        assertEquals(1, PlayerSettings.playerScreen)
        // The ratio is 16:9 when width*9 equals height*16, allowing 16 for rounding. For example,
        // 320x180 gives 2880 on both sides.
        waitForPlayer { surface.width > 0 && Math.abs(surface.width * 9 - surface.height * 16) < 16 }
        assertTrue(surface.width <= videoView.width && surface.height <= videoView.height)
        // 默认 takes the video's proportions once the player reports its size.
        settings(activity).findViewById<View>(R.id.tv_default).performClick()
        // Reports a square 400x400 video. The default setting then makes the surface square, with
        // its side equal to the shorter side of the video view.
        videoView.onVideoSizeChanged(400, 400)
        waitForPlayer { surface.width == surface.height }
        assertEquals(minOf(videoView.width, videoView.height), surface.width)
    }

    @Test
    fun theDownloadPopupQueuesThePickedEpisodes() {
        val activity = open(12)
        row(activity, 0, R.id.ll_down).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tapItem(popupList(R.id.rv_series), "2")
        tapItem(popupList(R.id.rv_series), "5")
        val queued = CollectRepository.queryDownList().filter { it.videoId == 12 }
        assertEquals(listOf("2", "5"), queued.map { it.seriesName })
        assertEquals("$base/media/12/2.m3u8?from=line2", queued[0].dbSourceList[0].seriesUrl)
    }

    /** The download popup's folder picker on the phone storage, where [folders] has been made. */
    private fun folderPicker(folders: String): Pair<File, DownPathDialog> {
        val activity = open(12)
        row(activity, 0, R.id.ll_down).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_path).performClick()
        // The folders are made only after the picker is open and before the storage entry is
        // tapped, so its listing includes them.
        waitForPlayer { activity.supportFragmentManager.findFragmentByTag("SelectPathDialog")?.view != null }
        // Takes the first external files directory, which the picker lists as phone storage.
        val storage = activity.getExternalFilesDirs(null)[0]
        File(storage, folders).mkdirs()
        tapItem((activity.supportFragmentManager.findFragmentByTag("SelectPathDialog")!!.view as ViewGroup).findViewById(R.id.rv_path), "手机存储")
        return storage to activity.supportFragmentManager.fragments.filterIsInstance<DownPathDialog>().first()
    }

    @Test
    fun theFolderPickerSetsTheDownloadFolder() {
        val (storage, picker) = folderPicker("movies")
        tapItem(picker.mBinding.sysRecycler, "movies")
        // Clicks the leaf view showing the confirm text. The confirmation alert that follows must
        // then be accepted before downPath changes.
        picker.requireView().findViewWithText("确定").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(File(storage, "movies").absolutePath, PlayerSettings.downPath)
    }

    @Test
    fun backInTheFolderPickerGoesUpOneFolder() {
        val (storage, picker) = folderPicker("movies/new")
        tapItem(picker.mBinding.sysRecycler, "movies")
        tapItem(picker.mBinding.sysRecycler, "new")
        assertEquals(File(storage, "movies/new").absolutePath, picker.downPath)
        // Sends back as a key down followed by a key up to the picker's own dialog. This must move
        // up one folder and keep the dialog open.
        picker.dialog!!.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
        picker.dialog!!.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(File(storage, "movies").absolutePath, picker.downPath)
        assertTrue(picker.dialog!!.isShowing)
    }

    /**
     * Descends through the first child whose texts include the given text until it reaches a
     * non-group view, and returns that view. first() throws if no child matches.
     */
    private fun View.findViewWithText(text: String): View =
        if (this is ViewGroup) (0 until childCount).map { getChildAt(it) }.first { text in it.texts() }.findViewWithText(text) else this

    @Test
    fun backLeavesFullScreenFirst() {
        val activity = open(12)
        val controls = controls(activity)
        controls.fullButton.performClick()
        // The first back leaves full screen and keeps the activity. Only the second back finishes
        // it.
        assertTrue(activity.mBinding.videoView.isFullScreen)
        activity.onBackPressed()
        assertFalse(activity.mBinding.videoView.isFullScreen)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSettingsSetTheOpeningAnEpisodeSkips() {
        val activity = open(12)
        // Progress 5 on the opening-skip bar becomes a start position of 5000 ms when skipping is
        // on.
        settings(activity).findViewById<SeekBar>(R.id.seek_t).progress = 5
        PlayerSettings.skipPt = true
        try {
            tapItem(episodes(activity), "3")
            assertEquals(5_000L, activity.mBinding.videoView.startPosition)
        } finally {
            PlayerSettings.skipPt = false
        }
    }

    @Test
    fun theSleepTimerCountsDownThenPauses() {
        val activity = open(12)
        settings(activity).findViewById<View>(R.id.tv_play30).performClick()
        // Paused while the 30 minutes pass, so that the short stand-in episode does not end first.
        controls(activity).playButton.performClick()
        // The player's thread takes the pause before the clock jumps, else it plays the jump through.
        val paused = CountDownLatch(1)
        // The latch opens only after the playback thread has handled everything queued before this
        // runnable, including the pause.
        Handler((activity.mBinding.videoView.mediaPlayer as ExoVideoPlayer).exoPlayer.playbackLooper).post { paused.countDown() }
        paused.await()
        // Moves the main looper's clock on by 30 minutes. The timer then fires and shows its
        // countdown dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        assertTrue("10秒后停止播放" in ShadowDialog.getLatestDialog().window!!.decorView.texts())
        // From the start again, so the countdown ends well before the episode does, however far it got.
        activity.mBinding.videoView.seekTo(0)
        controls(activity).playButton.performClick()
        // One second more than the countdown length, so the countdown has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(TimedOffPopup.SECONDS + 1))
        assertEquals(VideoView.STATE_PAUSED, activity.mBinding.videoView.currentPlayState)
    }

    @Test
    fun playAfterTheEndPlaysTheEpisodeAgain() {
        val activity = open(12)
        val videoView = activity.mBinding.videoView
        // Puts the player in its ended state. Play must then prepare the same episode again rather
        // than just resume.
        videoView.onCompletion()
        controls(activity).playButton.performClick()
        assertEquals(VideoView.STATE_PREPARING, videoView.currentPlayState)
        waitForPlayer { playing(activity) != null }
        assertEquals("$base/media/12/1.m3u8?from=line2", playing(activity))
    }

    @Test
    fun playingWritesARecord() {
        val activity = open(12)
        tapItem(episodes(activity), "4")
        // The record is written after playback starts, so it is polled for. It must hold the
        // episode and the source that played it.
        waitForPlayer { CollectRepository.findRecord(12)?.seriesName == "4" }
        assertEquals("线路二", CollectRepository.findRecord(12)!!.sourceName)
    }

    @Test
    fun anUnknownVideoShowsTheErrorState() {
        val activity = start(999)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PlayerFragment>().first()
        // The backend knows no video 999, so the details state layout must end in ERROR.
        waitForPlayer { fragment.mBinding.refreshDetails.state.status == StateLayout.Status.ERROR }
    }
}
