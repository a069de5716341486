/*
 * Tests DownLoadUtil against the test backend. Enqueueing starts DownVideoService and downloads an
 * m3u8 or file episode into a task folder, and the tests poll the stored downState for the
 * outcome. The cases are: an m3u8 that finishes with a local playlist, a folder that cannot be
 * written to, a second episode queued behind a first, falling back to the next source line, and
 * cleanup of orphan folders and of tasks without files.
 */
package app.download

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.collect.CollectRepository
import app.player.PlayerSettings
import backend.SettledTest
import backend.TestBackend
import com.lanrorex.lvd.bean.DBDownLoadBean
import com.lanrorex.lvd.bean.DBSource
import com.lanrorex.lvd.ui.mine.download.service.DownVideoService
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DownLoadUtilTest : SettledTest() {

    companion object {
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            base = TestBackend.start().baseUrl
        }
    }

    /** Task folders are named by row id, and each test opens a fresh store: start from an empty download folder. */
    @Before
    fun emptyDownloadFolder() {
        File(PlayerSettings.downPath).deleteRecursively()
    }

    /**
     * Each round advances the main looper by 20 ms, where results post back, then sleeps 10 ms of
     * real time; after 500 rounds the test fails.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** A stored episode task with one line per url, saved in its own task folder. */
    private fun task(vararg urls: String): DBDownLoadBean {
        val bean = DBDownLoadBean().apply { videoId = 11; seriesName = "第1集"; seriesPos = 1 }
        urls.forEach { bean.dbSourceList.add(DBSource(seriesUrl = it, sourceFrom = "hls")) }
        // The bean is saved first to get its row id, which names the task folder, and saved again
        // once savePath is set.
        CollectRepository.updateDown(bean)
        bean.savePath = DownLoadUtil.getTaskDir(bean.id)
        CollectRepository.updateDown(bean)
        return bean
    }

    private fun stored(bean: DBDownLoadBean) = CollectRepository.downBox().get(bean.id)

    /**
     * The backend's bytes for segment n of episode ep, for comparing with the files on disk.
     */
    private fun segment(ep: Int, n: Int) = URL("$base/media/11/$ep/$n.ts").readBytes()

    @Test
    fun m3u8EpisodeEndsWithItsSegmentsOnDiskAndTheTaskFinished() {
        val bean = task("$base/media/11/1.m3u8")

        DownLoadUtil.enqueueDownloads(listOf(bean), false)

        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // Drains every service start that Robolectric recorded, to find the download service among
        // them.
        val services = generateSequence { app.nextStartedService }.map { it.component!!.className }.toList()
        assertTrue(DownVideoService::class.java.name in services)
        // A downState of 5 is what these tests treat as finished; 7 means failed and 1 means
        // waiting.
        waitFor("the download to finish") { stored(bean).downState == 5 }
        assertArrayEquals(segment(1, 0), File(bean.savePath, "0.ts").readBytes())
        assertArrayEquals(segment(1, 1), File(bean.savePath, "1.ts").readBytes())
        val local = File(stored(bean).localUrl)
        assertEquals(File(bean.savePath, "1.m3u8"), local)
        // The local playlist is 1.m3u8 in the task folder, and it lists its segments by bare file
        // name.
        assertEquals(listOf("0.ts", "1.ts"), local.readLines().filter { it.isNotEmpty() && !it.startsWith("#") })
        // totalCount is set to the number of segments, two here.
        assertEquals(2L, stored(bean).totalCount)
    }

    @Test
    fun aSegmentThatCannotBeSavedMarksTheDownloadFailedAndStopsIt() {
        val bean = task("$base/media/11/2.m3u8")
        // the task folder is a plain file, so no segment can be written into it
        File(bean.savePath).apply { deleteRecursively(); writeText("") }

        DownLoadUtil.enqueueDownloads(listOf(bean), false)

        waitFor("the download to fail") { stored(bean).downState == 7 }
        // bean.job belongs to the in-memory bean, so this checks that the failure also cancelled
        // the running job.
        waitFor("its job to be cancelled") { bean.job!!.isCancelled }
        // localUrl stays empty because no local playlist was written.
        assertEquals("", stored(bean).localUrl)
        // Deleting the task must also remove the plain file that sits at the folder path.
        DownLoadUtil.deleteDownloads(mutableListOf(bean))
        waitFor("the task folder to be deleted") { !File(bean.savePath).exists() }
    }

    @Test
    fun aSecondEpisodeWaitsUntilTheFirstHasFinished() {
        val first = task("$base/media/11/3.m3u8")
        val second = task("$base/media/11/4.m3u8")

        DownLoadUtil.enqueueDownloads(listOf(first, second), false)

        // Checked right after enqueueing: the second task is already stored as waiting.
        assertEquals(1, stored(second).downState)
        waitFor("the second download to finish") { stored(second).downState == 5 }
        // By the time the second episode is done, the first is done too.
        assertEquals(5, stored(first).downState)
        assertArrayEquals(segment(4, 1), File(second.savePath, "1.ts").readBytes())
    }

    @Test
    fun aFileSourceThatFailsMovesOnToTheNextLine() {
        val bean = task("$base/media/11/99/0.ts", "$base/media/11/5/0.ts")

        DownLoadUtil.enqueueDownloads(listOf(bean), false)

        waitFor("the download to finish") { stored(bean).downState == 5 }
        // The first line fails, so the download must move on to sourceIndex 1 and save its file as
        // 1.mp4.
        assertEquals(1, stored(bean).sourceIndex)
        assertEquals(File(bean.savePath, "1.mp4").absolutePath, stored(bean).localUrl)
        assertArrayEquals(segment(5, 0), File(stored(bean).localUrl).readBytes())
    }

    @Test
    fun orphanFoldersAndTasksWithoutFilesAreCleanedUp() {
        val kept = task("$base/media/11/6.m3u8")
        val gone = task("$base/media/11/7.m3u8")
        // Removing the folder leaves a task without files, which cleanup must delete along with
        // its DBSource rows.
        File(gone.savePath).delete()
        val orphan = File(PlayerSettings.downPath, "orphan").apply { mkdirs() }

        DownLoadUtil.cleanOrphanFiles()

        assertFalse(orphan.exists())
        assertTrue(File(kept.savePath).exists())
        assertEquals(1, stored(kept).dbSourceList.size)
        assertNull(stored(gone))
        // Reads every DBSource row, to check that only the removed task's source went away.
        val sources = CollectRepository.boxStore!!.boxFor(DBSource::class.java).all.map { it.seriesUrl }
        assertTrue("$base/media/11/6.m3u8" in sources)
        assertFalse("$base/media/11/7.m3u8" in sources)
    }
}
