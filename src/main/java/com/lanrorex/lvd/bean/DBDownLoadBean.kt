/*
 * A persisted download task for one episode. ObjectBox stores its plain fields, and its sources
 * are read back through the DBSource rows that point at it. The running coroutine Job is kept only
 * in memory.
 */
package com.lanrorex.lvd.bean

import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import kotlinx.coroutines.Job

/**
 * 缓存视频: one episode to download (downState 1 waiting, 3 running, 4 paused, 5 done, 7 failed).
 */
@Entity
class DBDownLoadBean {
    @Id
    var id: Long = 0
    var videoId: Int = 0
    var videoTitle: String? = null
    var videoImg: String? = null
    var seriesName: String? = null
    var seriesPos: Int = 0
    var localUrl: String = ""
    var savePath: String = ""
    var downUrl: String? = null
    var downUrls: String? = null
    var videoType: String? = null
    var currentCount: Long = 0
    var totalCount: Long = 0
    var parseIndex: Int? = 0
    var sourceIndex: Int? = 0
    var playerType: String? = null
    var progress: Int = 0
    var downSpeed: String? = null
    var downState: Int = 0
    var stateName: String? = null

    /**
     * Filled from each DBSource whose dbDownLoadBean points at this task. The backlink has no
     * column of its own, so adding a source means setting the target on the DBSource side.
     */
    @Backlink(to = "dbDownLoadBean")
    @JvmField
    var dbSourceList = ToMany<DBSource>(this, DBDownLoadBean_.dbSourceList)

    /**
     * Transient, so a task reloaded from the store comes back with no job even if a download was
     * running.
     */
    @Transient
    var job: Job? = null

    /**
     * Not stored. ObjectBox attaches the store here so dbSourceList can load its targets.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
