/*
 * Plugs favourites into VideoCheckListActivity. The base gets the title, a record kind of 2 and
 * the item layout. Loading, id lookup and deletion all go through CollectRepository.
 */
package com.lanrorex.lvd.ui.mine.collect

import app.collect.CollectRepository
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.VideoCollectBean
import com.lanrorex.lvd.databinding.ActivityVideoCollectBinding
import com.lanrorex.lvd.ui.mine.record.VideoCheckListActivity
import com.yslkjgs.azmzwtds.R

/** All favourites, newest first. */
class VideoCollectActivity :
    VideoCheckListActivity<ActivityVideoCollectBinding, VideoCollectBean>(R.layout.activity_video_collect) {

    override val screenTitle = "我的收藏"

    override val recordKind = 2

    override fun BindingAdapter.addItemType() {
        addType<VideoCollectBean>(R.layout.video_collect_item)
    }

    override fun load() = CollectRepository.getCollects()

    override fun videoId(model: VideoCollectBean) = model.videoId

    /**
     * Deletes one favourite per selected model, keyed by videoId.
     */
    override fun delete(models: List<VideoCollectBean>) = models.forEach { CollectRepository.deleteCollect(it.videoId) }
}
