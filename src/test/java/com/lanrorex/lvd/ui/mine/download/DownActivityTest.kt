package com.lanrorex.lvd.ui.mine.download

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.collect.CollectRepository
import app.download.DownLoadUtil
import app.player.PlayerSettings
import backend.TestBackend
import backend.playing
import backend.texts
import backend.waitFor
import backend.waitForPlayer
import com.lanrorex.lvd.bean.DBDownLoadBean
import com.lanrorex.lvd.bean.DBSource
import com.lanrorex.lvd.ui.StartScreenTest
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.yslkjgs.azmzwtds.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DownActivityTest : StartScreenTest() {

    /** DownLoadUtil lives as long as the process: the tasks of earlier tests (other stores, the same ids) are forgotten. */
    @Before
    fun emptyDownloadFolderAndQueues() {
        // Removes files left by earlier tests, so each task's folder starts empty.
        File(PlayerSettings.downPath).deleteRecursively()
        listOf("addedList", "runningList", "waitingQueue").forEach {
            (DownLoadUtil::class.java.getDeclaredField(it).apply { isAccessible = true }.get(DownLoadUtil) as MutableCollection<*>).clear()
        }
    }

    /** A stored episode of video 11 to download from the stand-in's playlist of episode [ep]. */
    private fun task(ep: Int): DBDownLoadBean {
        val bean = DBDownLoadBean().apply { videoId = 11; videoTitle = "视频11"; seriesName = "第${ep}集"; seriesPos = ep }
        bean.dbSourceList.add(DBSource(seriesUrl = "${TestBackend.start().baseUrl}/media/11/$ep.m3u8", sourceFrom = "hls"))
        // Stored first so that bean.id has a value for getTaskDir, then stored again with savePath
        // set.
        CollectRepository.updateDown(bean)
        bean.savePath = DownLoadUtil.getTaskDir(bean.id)
        CollectRepository.updateDown(bean)
        return bean
    }

    private fun rows(activity: DownActivity): List<List<String>> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_down)
        return (0 until list.childCount).map { list.getChildAt(it).texts() }
    }

    private fun row(activity: DownActivity, bean: DBDownLoadBean): View {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_down)
        // The row is found by its title. first() throws if that row is not on screen.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.texts()[0] == "视频11 ${bean.seriesName}" }
    }

    @Test
    fun listsAQueuedDownloadAndPlaysItThroughTheProxyOnceFinished() {
        val bean = task(1)
        DownLoadUtil.enqueueDownloads(listOf(bean), false)
        val activity = Robolectric.buildActivity(DownActivity::class.java).setup().get()
        // Right after enqueueing there is one row, titled with the video and episode.
        assertEquals("视频11 第1集", rows(activity).single()[0])

        // The second text of a row is its state.
        waitFor { rows(activity).single()[1] == "已完成" }
        row(activity, bean).performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        val local = CollectRepository.downBox().get(bean.id).localUrl
        // The intent's URL ends with the local path stored once the download is done, and reading
        // that URL returns the same text as the file.
        assertTrue(play.data.toString().endsWith(local))
        assertEquals(File(local).readText(), URL(play.data.toString()).readText())

        // An online video opened next plays through the same proxy.
        val intent = Intent(activity, PlayerActivity::class.java).putExtra("vodId", 12)
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        waitForPlayer { player.mBinding.videoView.playing() != null }
    }

    @Test
    fun aPausedDownloadWaitsUntilResumedAndDeleteRemovesItWithItsFiles() {
        val first = task(2)
        val second = task(3)
        DownLoadUtil.enqueueDownloads(listOf(first, second), false)
        val activity = Robolectric.buildActivity(DownActivity::class.java).setup().get()
        row(activity, second).findViewById<View>(R.id.tv_pause).performClick()
        // Waits until the first task's stored downState becomes 5, while the second task stays
        // paused.
        waitFor { CollectRepository.downBox().get(first.id).downState == 5 }
        assertEquals("已暂停", row(activity, second).texts()[1])

        // The same pause button resumes the task.
        row(activity, second).findViewById<View>(R.id.tv_pause).performClick()
        waitFor { row(activity, second).texts()[1] == "已完成" }
        row(activity, second).findViewById<View>(R.id.tv_delete).performClick()
        // The delete removes both the row and the task's folder.
        waitFor { rows(activity).size == 1 && !File(second.savePath).exists() }
        // Only the first task stays in the store.
        assertEquals(listOf(first.id), CollectRepository.queryDownList().map { it.id })
    }
}
