package com.lanrorex.lvd.ui.player

import a7.VodControlListener
import android.os.Bundle
import android.view.View
import app.ads.AdConfig
import app.ads.AdController
import app.download.NetworkUtils
import app.collect.CollectRepository
import com.drake.net.utils.scopeLife
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.withArguments
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.databinding.ActivityPlayerBinding
import com.lanrorex.lvd.ui.dialog.AdTipPopup
import com.lanrorex.lvd.ui.dialog.SourcePopup
import com.lanrorex.lvd.ui.dialog.SourceRightPopup
import com.lanrorex.lvd.ui.mine.download.DownViewModel
import com.lanrorex.lvd.ui.player.fragment.CommentFragment
import com.lanrorex.lvd.ui.player.fragment.PlayerFragment
import com.lxj.xpopup.XPopup
import com.welvivio.core.base.LFragmentAdapter
import com.welvivio.video.bean.PlayBean
import com.welvivio.video.bean.SniffBean
import com.welvivio.video.help.player.VideoView
import com.welvivio.video.ui.StandardVideoController
import com.welvivio.video.ui.weight.dialog.SeriesPopup
import com.welvivio.video.ui.weight.dialog.VideoSeriesViewModel
import com.yslkjgs.azmzwtds.R
import toast.ToastUtils
import toast.showToast
import viewmodel.ViewModelHelper

/**
 * The player screen for one video (its id under the "vodId" extra): the player over two tabs, the
 * details page and the comments page. The episode picked in [viewModel] plays; a record of it is
 * kept as it plays.
 */
class PlayerActivity : LBaseActivity<ActivityPlayerBinding>(R.layout.activity_player), VodControlListener {

    val vodId: Int by bundle(0)

    val controller: StandardVideoController by lazy { StandardVideoController(this) }

    val playModel: PlayModel by lazy { ViewModelHelper.get(this, PlayModel::class.java) }

    val viewModel: VideoSeriesViewModel by lazy { ViewModelHelper.get(this, VideoSeriesViewModel::class.java) }

    val downViewModel: DownViewModel by lazy { ViewModelHelper.get(this, DownViewModel::class.java) }

    var isCollect = false

    private val fragmentAdapter by lazy { LFragmentAdapter(this) }

    private val adController by lazy { AdController(this) }

    override fun initView(savedInstanceState: Bundle?) {
        controller.addControlComponents(false)
        controller.vodControlListener = this
        mBinding.videoView.setVideoController(controller)
        // A record is written each time the episode starts playing.
        mBinding.videoView.addOnStateChangeListener { if (it == VideoView.STATE_PLAYING) saveRecord() }
        fragmentAdapter.setFragmentList(listOf(PlayerFragment().withArguments("vodId" to vodId),
            CommentFragment().withArguments("vodId" to vodId)))
        mBinding.vpPlayer.adapter = fragmentAdapter
        TabLayoutMediator(mBinding.tabPlayer, mBinding.vpPlayer) { tab, position ->
            tab.text = if (position == 0) "详情" else "评论"
        }.attach()
    }

    override fun initData() {
        // The last record of this video decides the source, episode and place to start from.
        CollectRepository.findRecord(vodId)?.let { playModel.recordBean = it }
        isCollect = CollectRepository.findCollect(vodId) != null
    }

    override fun observerData() {
        viewModel.playBean.observe(this) { play(it) }
        // The details page's 换源 asks for another source.
        playModel.changeData.observe(this) { changeRoot() }
        LiveEventBus.get<String>("finish").observe(this) { finish() }
        // The comments tab shows their count once the first page (or a posted comment) is in.
        playModel.commentData.observe(this) { mBinding.tabPlayer.getTabAt(1)?.text = "评论 ${it.comment_count}" }
    }

    /** Plays the picked episode; the recorded place is kept for the recorded episode. */
    private fun play(playBean: PlayBean) {
        val url = playBean.sourceBean.seriesUrls.getOrNull(playBean.seriesPos)?.seriesUrl ?: return
        val record = playModel.recordBean
        val seekPosition = if (record.seriesName == playBean.seriesName) record.videoCurPos else 0L
        mBinding.videoView.release()
        // The address played (the local proxy's for a cached playlist) is the one a cast sends.
        mBinding.videoView.startPlay(SniffBean(url, "", url.contains(".m3u8")), false, seekPosition) {
            controller.castView?.startCast(it, playModel.detail.vod_name + " " + playBean.seriesName)
        }
    }

    /** Writes the playing episode and place to the records and asks for their sync. */
    private fun saveRecord() {
        val record = playModel.recordBean
        if (record.videoId == 0) return
        val playBean = viewModel.mPlayBean
        record.sourceName = playBean.sourceName
        record.seriesName = playBean.seriesName
        record.seriesPos = playBean.seriesPos
        record.videoCurPos = mBinding.videoView.getCurrentPosition()
        record.createTime = (System.currentTimeMillis() / 1000).toInt()
        CollectRepository.saveRecord(record)
        LiveEventBus.get<Int>("record").post(1)
    }

    /** Switches to the source at [sourceIndex], keeping the playing episode. */
    fun changeSource(sourceIndex: Int, seriesIndex: Int) {
        val playBean = viewModel.mPlayBean
        val source = playBean.sourceList.getOrNull(sourceIndex) ?: return
        viewModel.selSeriesData(playBean, source.sourceName, playBean.seriesName)
    }

    override fun changeRoot() {
        val playBean = viewModel.mPlayBean
        val popup = if (mBinding.videoView.isFullScreen) {
            SourceRightPopup(this, playBean.sourceList, playBean.sourceName, DetailsSourceChangeListener(this))
        } else {
            SourcePopup(this, playBean.sourceList, playBean.sourceName, PlayerSourceChangeListener(this))
        }
        XPopup.Builder(this).asCustom(popup).show()
    }

    override fun next() {
        val playBean = viewModel.mPlayBean
        val next = playBean.sourceBean.seriesUrls.getOrNull(playBean.seriesPos + 1)
        if (next == null) {
            "已经是最后一集了".showToast()
            return
        }
        viewModel.selSeriesData(playBean, playBean.sourceName, next.seriesName)
    }

    override fun changeSource() {
        val playBean = viewModel.mPlayBean
        XPopup.Builder(this).asCustom(SeriesPopup(this, playBean.sourceBean) {
            viewModel.selSeriesData(playBean, playBean.sourceName, it)
        }).show()
    }

    /** The device picker; where the config asks for it, only after a reward ad (mode 1). */
    override fun cast() {
        if (AdConfig.isClingReward && !NetworkUtils.isVip() && !AdConfig.checkRewardWindow()) {
            XPopup.Builder(this).asCustom(AdTipPopup(this, "观看一段视频广告后即可投屏") { loadRewardVideo(1) }).show()
        } else {
            controller.castView?.showCastPopup()
        }
    }

    override fun clickDetails(id: Int): Boolean {
        val fragment = supportFragmentManager.fragments.filterIsInstance<PlayerFragment>().firstOrNull() ?: return isCollect
        fragment.mBinding.recyclerDetails.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(id)?.performClick()
        return fragment.isCollect
    }

    private fun loadRewardVideo(mode: Int) {
        adController.showReward(AdConfig.rewardId) {
            if (it) {
                scopeLife { PlayerRewardVideoDelay(mode, this@PlayerActivity).run() }
            } else {
                ToastUtils.show("解锁失败请重试")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (mBinding.videoView.isPlaying()) saveRecord()
        mBinding.videoView.pause()
    }

    override fun onDestroy() {
        mBinding.videoView.release()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mBinding.videoView.isFullScreen) {
            mBinding.videoView.stopFullScreen()
        } else {
            super.onBackPressed()
        }
    }
}
