/*
 * Fills the shared check-list screen with the watch records held in CollectRepository. Deletes go
 * through deleteRecords, and the base class then posts this screen's kind on "record".
 */
package com.lanrorex.lvd.ui.mine.record

import app.collect.CollectRepository
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.VideoRecordBean
import com.lanrorex.lvd.databinding.ActivityVideoRecordBinding
import com.yslkjgs.azmzwtds.R

/** All watch records, newest first. */
class VideoRecordActivity :
    VideoCheckListActivity<ActivityVideoRecordBinding, VideoRecordBean>(R.layout.activity_video_record) {

    override val screenTitle = "观看记录"

    /**
     * This value is posted on "record" after a delete. The player posts the same 1 each time it
     * saves a record.
     */
    override val recordKind = 1

    override fun BindingAdapter.addItemType() {
        addType<VideoRecordBean>(R.layout.video_record_item)
    }

    override fun load() = CollectRepository.getRecords()

    override fun videoId(model: VideoRecordBean) = model.videoId

    override fun delete(models: List<VideoRecordBean>) = CollectRepository.deleteRecords(models)
}
