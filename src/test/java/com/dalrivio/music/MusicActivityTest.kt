/*
 * Drives the music picker screen under Robolectric against the music SDK's test server, checking
 * the library tabs, paging in a category, retrying a failed page, downloading and previewing a
 * track, favourites, history, and the local, video and import tabs. setUp points the SDK at the
 * server's gate and initialises it before every test, and open launches the picker for a result so
 * that a test can read what it hands back through MusicContracts.parseResult. tab, list and row
 * poll the main looper until fragments and view holders exist, because pages load on background
 * threads and post back. DeviceMedia answers media store queries from its companion lists, which a
 * test fills before registering the provider.
 */
package com.dalrivio.music

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.MessageQueue
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import backend.SettledTest
import backend.TestMusicBackend
import backend.texts
import backend.waitFor
import com.dalrivio.music.entry.MusicContracts
import com.dalrivio.music.entry.MusicSdkInit
import com.dalrivio.music.manager.MusicPlayManager
import com.dalrivio.music.ui.activity.MusicActivity
import com.dalrivio.music.ui.fragment.MusicLibraryFragment
import com.dalrivio.music.utils.MusicPathUtils
import com.dalrivio.veflow.helper.SdkHelper
import com.valvalin.kapic.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class MusicActivityTest : SettledTest() {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // The server starts only once per JVM, since it is lazy, but every call sets
        // MusicSdkInit.baseUrl again, to the gate's loopback port.
        TestMusicBackend.start()
        MusicSdkInit.init(app)
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE")
    }

    private fun open(): Pair<ActivityScenario<MusicActivity>, MusicActivity> {
        // launchActivityForResult, not launch, so that scenario.result holds the code and data the
        // picker sets when it finishes; the intent comes from MusicContracts with a null input.
        val scenario = ActivityScenario.launchActivityForResult<MusicActivity>(MusicContracts().createIntent(app, null))
        lateinit var activity: MusicActivity
        // onActivity runs on the main thread with the live activity; the lateinit is set there and
        // only read after the call returns.
        scenario.onActivity { activity = it }
        return scenario to activity
    }

    /** Tab [index] of the library (0 recommended, 1 sorts, 2 favourites, 3 history, 4 local music). */
    private fun MusicActivity.tab(index: Int): Fragment {
        var page: Fragment? = null
        waitFor {
            // single() throws unless exactly one library fragment is attached, so the library has
            // to be there as soon as the activity is; only the pager's adapter may arrive later.
            val library = supportFragmentManager.fragments.filterIsInstance<MusicLibraryFragment>().single()
            // Retried on each pass until the adapter exists; smoothScroll false jumps straight to
            // the page, so it is created without waiting for a scroll animation.
            library.view?.findViewById<ViewPager2>(R.id.viewPager)?.takeIf { it.adapter != null }?.setCurrentItem(index, false)
            // FragmentStateAdapter tags each page "f" plus its item id, which with default ids is
            // the position, e.g. "f3" for the history tab.
            page = library.childFragmentManager.findFragmentByTag("f$index")
            page?.view != null
        }
        return page!!
    }

    /** The list [id] of [page] once it shows [rows] rows. */
    private fun list(page: Fragment, rows: Int, id: Int = R.id.rvMusic): RecyclerView {
        val list = page.requireView().findViewById<RecyclerView>(id)
        // itemCount counts every item, footers included, and has to match exactly; the holder
        // check makes sure row 0 has been laid out and not just counted.
        waitFor { list.adapter?.itemCount == rows && list.findViewHolderForAdapterPosition(0) != null }
        return list
    }

    private fun RecyclerView.row(position: Int): View {
        // scrollToPosition only asks for a layout, and the holder shows up once the looper has run
        // it. Holders are rebound, so callers call row again rather than keep a view.
        scrollToPosition(position)
        waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Downloads the track of [row] (its file from the stand-in) and waits until it can be used. */
    private fun download(list: RecyclerView, row: Int) {
        list.row(row).findViewById<View>(R.id.ivDown).performClick()
        // Clicked once, but the row is looked up again on every pass, because its holder may be
        // rebound while the download runs.
        waitFor { list.row(row).findViewById<View>(R.id.btnUse).visibility == View.VISIBLE }
    }

    /** Plays the downloaded track of [row] (a preview, which also records it in the history). */
    private fun preview(list: RecyclerView, row: Int, id: String) {
        val path = MusicPathUtils.getMusicPath(id)
        // ShadowMediaPlayer can only prepare sources it has media info for; this registers the
        // downloaded file with a 60 000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(60_000, 0))
        list.row(row).performClick()
        waitFor { MusicPlayManager.isPlaying() }
    }

    @Test
    fun recommendedListShowsTheFirstSortsTracks() {
        val (_, activity) = open()
        // The recommended tab must show 4 rows; three of their titles are checked.
        val list = list(activity.tab(0), 4)
        assertTrue(list.texts().containsAll(listOf("Morning Walk 1", "Morning Walk 2", "Lina Park")))
    }

    @Test
    fun aCategoryPagesToItsSecondPage() {
        val (_, activity) = open()
        // The sorts tab has 3 rows, and row 1 is the category that gets opened.
        val sorts = list(activity.tab(1), 3, R.id.rvSort)
        sorts.row(1).performClick()
        val pane = activity.findViewById<View>(R.id.fragmentLevelTwo)
        waitFor { pane.visibility == View.VISIBLE && pane.findViewById<RecyclerView>(R.id.rvMusic) != null }
        val list = pane.findViewById<RecyclerView>(R.id.rvMusic)
        waitFor { list.texts().contains("Sunny Steps 1") }
        // 14 = 13 tracks over two pages plus one footer: row 12 is the 13th track and row 13 holds
        // the footer's end text.
        waitFor { list.adapter!!.itemCount == 14 }
        assertTrue(list.row(12).texts().contains("Sunny Steps 13"))
        assertTrue(list.row(13).texts().contains("没有更多了"))
        // Back has to close the second-level pane and leave the activity open.
        activity.onBackPressed()
        waitFor { pane.visibility == View.GONE }
    }

    @Test
    fun aFailedPageShowsTheRetryFooterAndRetryLoadsIt() {
        // Set before opening, so the gate answers 503 to any request whose form fields include
        // page=2, for as long as the value stays 2.
        TestMusicBackend.failPage = 2
        val firstPage = CountDownLatch(1)
        // TestMusicBackend is a process-wide object, so finally resets both fields, and the extra
        // countDown frees a gate thread still held if the test fails early.
        try {
            val (_, activity) = open()
            val sorts = list(activity.tab(1), 3, R.id.rvSort)
            // Set only after the sorts list has shown, so from here on the gate holds only page-1
            // requests, which is the category's first page.
            TestMusicBackend.holdFirstPage = firstPage
            sorts.row(1).performClick()
            val pane = activity.findViewById<View>(R.id.fragmentLevelTwo)
            waitFor { pane.findViewById<RecyclerView>(R.id.rvMusic) != null }
            val list = pane.findViewById<RecyclerView>(R.id.rvMusic)
            // As a layout that waits for its frame does, a sync barrier holds plain messages back;
            // frames and the answers (asynchronous messages) pass. The first page is bound and the
            // second fails in that time.
            val queue = Looper.getMainLooper().queue
            // postSyncBarrier and removeSyncBarrier are not in the public SDK and are reached by
            // reflection; the returned token must be handed back to remove this same barrier.
            val barrier = MessageQueue::class.java.getMethod("postSyncBarrier").invoke(queue) as Int
            // Released only once the barrier is up, so the first page and the second page's
            // failure both arrive while plain messages are held.
            firstPage.countDown()
            // The footer is the ConcatAdapter's last adapter; its load state turns into Error once
            // page 2 is refused.
            val footer = (list.adapter as ConcatAdapter).adapters.last() as LoadStateAdapter<*>
            waitFor { footer.loadState is LoadState.Error }
            // Removed before rows are read, so the held plain messages run again.
            MessageQueue::class.java.getMethod("removeSyncBarrier", Int::class.java).invoke(queue, barrier)
            // Page one fills rows 0 to 9, so the footer sits at row 10 with its retry text.
            assertTrue(list.row(10).texts().contains("加载失败，点击重试"))
            // Page 2 has to get through the gate now, or the retry would be refused again.
            TestMusicBackend.failPage = 0
            list.row(10).performClick()
            // After the retry the list holds the same 14 rows as an unbroken load.
            waitFor { list.adapter!!.itemCount == 14 }
            assertTrue(list.row(12).texts().contains("Sunny Steps 13"))
        } finally {
            firstPage.countDown()
            TestMusicBackend.holdFirstPage = null
            TestMusicBackend.failPage = 0
        }
    }

    @Test
    fun aTrackDownloadsPreviewsAndIsUsedFromTheEditorsRequest() {
        // The photo tools answer the editor's music request with this picker.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Checking the type shows that the contract the photo tools provide is this picker's own.
        val contract = SdkHelper.getMusicContracts()
        assertTrue(contract is MusicContracts)
        val scenario = ActivityScenario.launchActivityForResult<MusicActivity>(contract!!.createIntent(app, null))
        lateinit var activity: MusicActivity
        scenario.onActivity { activity = it }

        val list = list(activity.tab(0), 4)
        download(list, 0)
        preview(list, 0, "hot01")
        list.row(0).findViewById<View>(R.id.btnUse).performClick()
        // btnUse finishes the picker with RESULT_OK; parseResult has to give exactly the path
        // where the hot01 track was downloaded.
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        val picked = contract.parseResult(scenario.result.resultCode, scenario.result.resultData)
        assertEquals(listOf(MusicPathUtils.getMusicPath("hot01")), picked)
        // Checks that the file at the picked path has the full expected length.
        assertEquals(4044L, File(picked[0]).length())
    }

    @Test
    fun aFavouredTrackIsListedUnderFavourites() {
        val (_, activity) = open()
        // ivCollage on row 2 marks the track as a favourite; the favourites list loads on its own,
        // hence the wait.
        list(activity.tab(0), 4).row(2).findViewById<View>(R.id.ivCollage).performClick()
        val favourites = activity.tab(2).requireView().findViewById<RecyclerView>(R.id.rvMusic)
        waitFor { favourites.texts().contains("Morning Walk 3") }
    }

    @Test
    fun aPlayedTrackIsInTheHistoryUntilDeleted() {
        val (_, activity) = open()
        val list = list(activity.tab(0), 4)
        // The download comes first, because the preview plays the downloaded file.
        download(list, 3)
        preview(list, 3, "hot04")
        val history = activity.tab(3).requireView().findViewById<RecyclerView>(R.id.rvMusic)
        waitFor { history.texts().contains("Morning Walk 4") }
        // The history's order is not fixed, so the row is found by its text; row scrolls each
        // index into view.
        val row = (0 until history.adapter!!.itemCount).first { history.row(it).texts().contains("Morning Walk 4") }
        history.row(row).findViewById<View>(R.id.ivDelete).performClick()
        waitFor { !history.texts().contains("Morning Walk 4") }
    }

    @Test
    fun theLocalTabListsDeviceAudioFilesWithAndWithoutAnAlbum() {
        val song = File(app.filesDir, "walk.mp3").apply { writeBytes(ByteArray(16)) }
        // The values follow the audio cursor's columns: _id, title, duration, year, _data,
        // album_id, artist. album_id 1 and 0 give a song with an album and one without.
        DeviceMedia.rows = listOf(arrayOf<Any?>(1L, "Evening Walk", 61000, "2020", song.absolutePath, 1L, "Ana Ruiz"),
            arrayOf<Any?>(3L, "Night Hum", 30000, "2021", song.absolutePath, 0L, "Ana Ruiz"))
        // Registered under MediaStore.AUTHORITY so that resolver queries for media store URIs
        // reach DeviceMedia.
        Robolectric.setupContentProvider(DeviceMedia::class.java, MediaStore.AUTHORITY)
        val (_, activity) = open()
        val list = list(activity.tab(4), 2)
        // The file path is expected among the texts along with the titles and the artist.
        assertTrue(list.texts().containsAll(listOf("Evening Walk", "Night Hum", "Ana Ruiz", song.absolutePath)))
    }

    @Test
    fun theVideoTabListsADeviceVideoAndUsesIt() {
        val clip = File(app.filesDir, "beach.mp4").apply { writeBytes(ByteArray(16)) }
        // The values follow the video cursor's columns, which have no album_id.
        DeviceMedia.videos = listOf(arrayOf<Any?>(2L, "Beach Day", 5000, "2021", clip.absolutePath, "Ana Ruiz"))
        Robolectric.setupContentProvider(DeviceMedia::class.java, MediaStore.AUTHORITY)
        val (scenario, activity) = open()
        val list = list(activity.tab(5), 1, R.id.rvVideo)
        assertTrue(list.texts().contains("Beach Day"))
        list.row(0).performClick()
        // Clicking the video row finishes the picker with the clip's path as its result.
        assertEquals(listOf(clip.absolutePath), MusicContracts().parseResult(scenario.result.resultCode, scenario.result.resultData))
    }

    @Test
    fun anImportedAudioFileIsUsed() {
        val song = File(app.filesDir, "import.wav").apply { writeBytes(ByteArray(16)) }
        val (scenario, activity) = open()
        activity.tab(6).requireView().findViewById<View>(R.id.btnImport).performClick()
        // The import button must start a document picker for a result; the shadow records it so
        // that the test can answer it.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        // Answered with a file URI; the picker has to return that file's absolute path.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(song)))
        assertEquals(listOf(song.absolutePath), MusicContracts().parseResult(scenario.result.resultCode, scenario.result.resultData))
    }

    /** The device's media store: the audio rows [rows] and the video rows [videos] (with their files' paths); nothing else. */
    class DeviceMedia : ContentProvider() {
        /**
         * Shared, static lists that a test sets before it registers the provider.
         */
        companion object {
            var rows: List<Array<Any?>> = emptyList()
            var videos: List<Array<Any?>> = emptyList()
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? {
            // Three URIs are answered: the video collection gives every video row, one video's URI
            // gives just its path, and the audio collection gives every audio row. Any other URI
            // gives null.
            if (uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) {
                return MatrixCursor(arrayOf("_id", "title", "duration", "year", "_data", "artist")).apply {
                    videos.forEach { addRow(it) }
                }
            }
            // A video's URI is the collection with its id appended, e.g. id 2 matches
            // EXTERNAL_CONTENT_URI plus "2", and the cursor holds that row's _data only.
            videos.find { uri == Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "${it[0]}") }?.let {
                return MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(it[4])) }
            }
            if (uri != MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) return null
            return MatrixCursor(arrayOf("_id", "title", "duration", "year", "_data", "album_id", "artist")).apply {
                rows.forEach { addRow(it) }
            }
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
