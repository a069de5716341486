/*
 * Checks that records and download tasks written through CollectRepository read back unchanged
 * after the store is closed and opened again. open runs before each test and is called again
 * inside the test; close closes the store and clears the field before that second open.
 */
package app.collect

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.SettledTest
import com.lanrorex.lvd.bean.DBDownLoadBean
import com.lanrorex.lvd.bean.DBSource
import com.lanrorex.lvd.bean.VideoRecordBean
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectRepositoryTest : SettledTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun open() = CollectRepository.init(context)

    private fun close() {
        CollectRepository.boxStore?.close()
        CollectRepository.boxStore = null
    }

    @Test
    fun recordsAndDownloadsSurviveReopeningTheStore() {
        val record = VideoRecordBean(videoId = 42, videoName = "剧名", seriesName = "3", videoCurPos = 61_000L, createTime = 100)
        CollectRepository.saveRecord(record)
        // The same record is saved again with a new position, and the later single-item list check
        // expects that one record with the updated position.
        record.videoCurPos = 75_000L
        CollectRepository.saveRecord(record)
        val down = DBDownLoadBean().apply { videoId = 42; savePath = "/down/1"; parseIndex = null; totalCount = 12 }
        down.dbSourceList.add(DBSource(seriesUrl = "u1", sourceFrom = "a"))
        down.dbSourceList.add(DBSource(seriesUrl = "u2", sourceFrom = "b"))
        CollectRepository.updateDown(down)

        close()
        open()

        assertEquals(listOf(record), CollectRepository.getRecords())
        val stored = CollectRepository.queryDownList().single()
        // A null parseIndex must come back as null, and totalCount is compared as a Long.
        assertEquals(listOf(down.id, 42, "/down/1", null, 12L), listOf(stored.id, stored.videoId, stored.savePath, stored.parseIndex, stored.totalCount))
        assertEquals(listOf("u1", "u2"), stored.dbSourceList.map { it.seriesUrl })
        CollectRepository.saveRecord(VideoRecordBean(videoId = 7, createTime = 200))
        // The new record, id 2 with createTime 200, is expected ahead of the first record, id 1.
        assertEquals(listOf(7 to 2L, 42 to 1L), CollectRepository.getRecords().map { it.videoId to it.id })
    }
}
