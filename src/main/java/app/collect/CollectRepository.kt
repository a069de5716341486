/*
 * Keeps one ObjectBox store for the app and gives typed access to its boxes. Every accessor
 * fetches its box through boxStore with a non-null assertion, so each of them needs init to have
 * run first. Records and favourites are looked up by videoId, lists are sorted newest first by
 * createTime, and removing a download also clears its lines from their own box.
 */
package app.collect

import android.content.Context
import com.lanrorex.lvd.bean.DBDownLoadBean
import com.lanrorex.lvd.bean.DBSource
import com.lanrorex.lvd.bean.MyObjectBox
import com.lanrorex.lvd.bean.SearchHistoryBean
import com.lanrorex.lvd.bean.SearchHistoryBean_
import com.lanrorex.lvd.bean.VideoCollectBean
import com.lanrorex.lvd.bean.VideoCollectBean_
import com.lanrorex.lvd.bean.VideoRecordBean
import com.lanrorex.lvd.bean.VideoRecordBean_
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.kotlin.equal

/**
 * The app's ObjectBox store: play records, favourites, downloads and search history.
 * Opened once by [init] from the application.
 */
object CollectRepository {

    var boxStore: BoxStore? = null

    fun init(context: Context) {
        // Later calls keep the first store and ignore the new context.
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().androidContext(context.applicationContext).build()
        }
    }

    /**
     * Throws NullPointerException when init has not run; the same holds for every box accessor
     * below.
     */
    private fun recordBox(): Box<VideoRecordBean> = boxStore!!.boxFor(VideoRecordBean::class.java)

    private fun collectBox(): Box<VideoCollectBean> = boxStore!!.boxFor(VideoCollectBean::class.java)

    fun downBox(): Box<DBDownLoadBean> = boxStore!!.boxFor(DBDownLoadBean::class.java)

    fun getSearchHistoryBox(): Box<SearchHistoryBean> = boxStore!!.boxFor(SearchHistoryBean::class.java)

    /** 播放记录, newest first */
    fun getRecords(): List<VideoRecordBean> =
        recordBox().query().orderDesc(VideoRecordBean_.createTime).build().find()

    /**
     * The query has no order, so if several records share a videoId, any one of them may come
     * back; null when none matches.
     */
    fun findRecord(videoId: Int): VideoRecordBean? =
        recordBox().query().equal(VideoRecordBean_.videoId, videoId).build().findFirst()

    /**
     * ObjectBox inserts a bean whose id is 0 and overwrites the stored object when the id is set.
     */
    fun saveRecord(bean: VideoRecordBean) {
        recordBox().put(bean)
    }

    fun deleteRecords(beans: List<VideoRecordBean>) {
        recordBox().remove(beans)
    }

    /** 收藏, newest first */
    fun getCollects(): List<VideoCollectBean> =
        collectBox().query().orderDesc(VideoCollectBean_.createTime).build().find()

    fun findCollect(videoId: Int): VideoCollectBean? =
        collectBox().query().equal(VideoCollectBean_.videoId, videoId).build().findFirst()

    fun saveCollect(bean: VideoCollectBean) {
        collectBox().put(bean)
    }

    fun deleteCollect(videoId: Int) {
        // Removes every favourite with this videoId, not just the first.
        collectBox().query().equal(VideoCollectBean_.videoId, videoId).build().remove()
    }

    /** 所有下载任务 */
    fun queryDownList(): List<DBDownLoadBean> = downBox().all

    fun updateDown(bean: DBDownLoadBean) {
        downBox().put(bean)
    }

    /** 删除下载任务及其线路 */
    fun deleteDown(bean: DBDownLoadBean) {
        // The lines sit in their own DBSource box, which removing the download by id leaves
        // untouched, so they are removed separately first.
        boxStore!!.boxFor(DBSource::class.java).remove(bean.dbSourceList)
        downBox().remove(bean.id)
    }

    /** 视频搜索历史 (tag 0), newest first */
    fun getSearchHistory(): List<SearchHistoryBean> =
        getSearchHistoryBox().query().equal(SearchHistoryBean_.tag, 0)
            .orderDesc(SearchHistoryBean_.createTime).build().find()
}
