/*
 * One playback source of a download task. It links back to its task through a to-one relation,
 * which DBDownLoadBean's backlink list reads.
 */
package com.lanrorex.lvd.bean

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

/**
 * 视频线路 of a download task
 */
@Entity
class DBSource(
    @Id var id: Long = 0,
    var seriesUrl: String? = null,
    var sourceFrom: String? = null
) {
    @JvmField
    var dbDownLoadBean = ToOne<DBDownLoadBean>(this, DBSource_.dbDownLoadBean)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
