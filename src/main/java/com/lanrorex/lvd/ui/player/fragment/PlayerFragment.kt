package com.lanrorex.lvd.ui.player.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.welvivio.core.base.BaseFragment
import com.welvivio.core.weight.html.MathView
import com.welvivio.video.bean.AdBean
import com.welvivio.video.bean.PlayBean
import com.welvivio.video.ui.weight.dialog.VideoSeriesViewModel
import com.lanrorex.lvd.bean.DetailsBean
import com.lanrorex.lvd.databinding.FragmentPlayerBinding
import com.lanrorex.lvd.ui.mine.download.DownViewModel
import com.lanrorex.lvd.ui.player.PlayModel
import com.lanrorex.lvd.ui.player.dialog.DownLoadPopup
import app.ads.AdConfig
import app.ads.AdController
import app.dialog.LoadingDialog
import app.player.PlayerSettings
import com.yslkjgs.azmzwtds.R
import viewmodel.ViewModelHelper
import com.drake.net.utils.scope
import com.drake.net.utils.scopeLife
import com.drake.serialize.intent.bundle
import toast.ToastUtils
import com.lxj.xpopup.core.PopupInfo

class PlayerFragment :
    BaseFragment<FragmentPlayerBinding>(R.layout.fragment_player) {

    private val viewModel: VideoSeriesViewModel by lazy {
        ViewModelHelper.getActivityViewModel(this, VideoSeriesViewModel::class.java)
    }

    private val downViewModel: DownViewModel by lazy {
        ViewModelHelper.getActivityViewModel(this, DownViewModel::class.java)
    }

    // 从 Fragment 参数中按属性名读取，缺省为 0
    private val vodId: Int by bundle(0)

    private val playModel: PlayModel by lazy {
        ViewModelHelper.getActivityViewModel(this, PlayModel::class.java)
    }

    private val detailsList = arrayListOf<Any>()

    private var isCollect = false

    private var mathView: MathView? = null

    private var adController: AdController? = null

    private val progressBar: LoadingDialog by lazy {
        LoadingDialog(requireActivity(), "加载中...")
    }

    override fun initBind() {
        mBinding.recyclerDetails.linear().divider(DividerConfigurator)
            .setup {
                addType<DetailsBean.Detail>(R.layout.deatils_title_item)
                addType<DetailsBean.Likes>(R.layout.play_like_binder)
                onCreate {
                    // Each time a type-15 holder is created, llMath is emptied and a fresh
                    // MathView added, so mathView always refers to the one on screen.
                    if (itemViewType == 15) {
                        mBinding.apply {
                            mathView = MathView(requireContext())
                            llMath.removeAllViews()
                            llMath.addView(mathView)
                            tvName.text = playModel.detail.likeName
                        }
                    }
                }
                onClick(R.id.ll_intro) {
                    // An empty introduction makes the row inert. Otherwise the shared
                    // playModel.isExpand flag and the item's introductionExpand flip together, and
                    // only this row is rebound.
                    if (getModel<DetailsBean.Detail>().introduction.isNotEmpty()) {
                        if (playModel.isExpand) {
                            playModel.isExpand = false
                            getModel<DetailsBean.Detail>().introductionExpand = false
                            detailsList.set(getModelPosition(), getModel<DetailsBean.Detail>())
                            this.adapter.notifyItemChanged(getModelPosition())
                        } else {
                            playModel.isExpand = true
                            getModel<DetailsBean.Detail>().introductionExpand = true
                            detailsList.set(getModelPosition(), getModel<DetailsBean.Detail>())
                            this.adapter.notifyItemChanged(getModelPosition())
                        }
                    }
                }
                onClick(R.id.ll_collect) {
                    // collect == 1 means already collected, so the click undoes it. The server
                    // call and the MContext flag are always updated as a pair.
                    if (getModel<DetailsBean.Detail>().collect == 1) {
                        viewModel.unCollect(getModel<DetailsBean.Detail>().videoUid)
                        MContext.setCollect(getModel<DetailsBean.Detail>().videoUid,false)
                    } else {
                        viewModel.collect(getModel<DetailsBean.Detail>().videoUid)
                        MContext.setCollect(getModel<DetailsBean.Detail>().videoUid,true)
                    }
                }
                onClick(R.id.ll_change) {
                    scope {
                        viewModel.refuseToProperty()
                    }
                }
                onClick(R.id.ll_down) {
                    // Once a reward has been earned, further downloads skip the ad.
                    if (AdConfig.checkRewardWindow()) {
                        startDown()
                    } else {
                        loadRewardVideo()
                    }
                }
                onClick(R.id.ll_share) {
                    scope {
                        ShareUtil.share(
                            requireActivity(),
                            PlayerSettings.share_url,
                            PlayerSettings.appLogoPath,
                            "${PlayerSettings.appName}最好看的在线视频资源，欢迎分享给好友"
                        )
                    }
                }
                addType<PlayBean.SourceBean>(R.layout.details_source_item)
                addType<AdBean>(R.layout.ad_item)
                onClick(R.id.ll_series) {
                    requireActivity().showBottom(
                        viewModel,
                        0,
                        firstCallback = object : FirstCallback {
                            override fun itemClick(intro: VodIntro, index: Int) {
                                scope {
                                    viewModel.loadPlayAddress(vodId, intro, 0)
                                }
                                ToastUtils.show("剧集切换成功")
                            }
                        }
                    )
                }
                // Binding the detail row copies its fields into playModel.detail. The source row
                // reads introduction from there when building the player title, so the detail row
                // must be bound first.
                onBind {
                    when (getModel<Any>()) {
                        is DetailsBean.Detail -> {
                            playModel.detail.apply {
                                introduction = getModel<DetailsBean.Detail>().introduction
                                videoUid = getModel<DetailsBean.Detail>().videoUid
                                likeName = getModel<DetailsBean.Detail>().likeName
                            }
                        }
                        is PlayBean.SourceBean -> {
                            // Only a source row whose checked set contains index 1 updates the
                            // current source, episode and title.
                            if ((1) in getCheckedIndexes()) {
                                playModel.detail.apply {
                                    sourceName = getModel<PlayBean.SourceBean>().sourceName
                                    playEpisode = getModel<PlayBean.SourceBean>().episode.playName
                                    setCollect(videoUid, getModel<PlayBean.SourceBean>().collect)
                                    PlayerSettings.playerTitle =
                                        "${introduction}_${getModel<PlayBean.SourceBean>().episode.playName}"
                                }
                            }
                        }
                        is AdBean -> {
                            if (getModel<AdBean>().adBanner == 1) {
                                setGone(R.id.ad, false)
                                setGone(R.id.fl_interface, true)
                                getModel<AdBean>()
                                    .loadInterface((requireActivity() as BasePlayerActivity).findViewById(R.id.fl_interface)) {
                                    val holder =
                                        mBinding.recyclerDetails.findViewHolderForAdapterPosition(
                                            modelPosition
                                        )
                                    if (holder?.exposed == false) {
                                        ExposureManager.INSTANCE.checkExposure(holder)
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

    override fun initData() {
        // The player key prefix is set to the video id before the first load.
        PlayerSettings.keyPrefix = "$vodId"
        mBinding.refreshDetails.onRefresh {
            scope { loadDetailsCoroutine(this@PlayerFragment, this@onRefresh) }
        }.refresh()
    }

    override fun observerData() {
        viewModel.playBean.observe(this) {
            // Updates are ignored until the details are loaded. The models are then reset on every
            // emission, even when the source is unchanged.
            if (detailsList.isNotEmpty()) {
                if (playModel.detail.sourceName != it.sourceName) {
                    // With only one row, neither the row nor sourceName changes, so the next
                    // emission tries again.
                    if (detailsList.size > 1) {
                        // An empty sourceName means no source row exists yet. For example,
                        // [Detail, Likes] becomes [Detail, Source, Likes]. Otherwise the row at
                        // index 1 is replaced.
                        if (playModel.detail.sourceName.isEmpty()) {
                            detailsList.add(1, it.sourceBean)
                        } else {
                            detailsList[1] = it.sourceBean
                        }
                        playModel.detail.sourceName = it.sourceName
                    }
                }
                mBinding.recyclerDetails.bindingAdapter.setModels(detailsList)
            }
        }
    }

    private fun loadRewardVideo() {
        // The dialog stays up until the ad reports a result. The controller is created once and
        // then reused.
        progressBar.show()
        if (null == adController) {
            adController = AdController(requireActivity())
        }
        adController?.showReward(AdConfig.rewardId) {
            progressBar.dismiss()
            if (it) {
                scopeLife { startDownDelayCoroutine(this@PlayerFragment) }
            } else {
                ToastUtils.show("解锁失败请重试")
            }
        }
    }

    private fun startDown() {
        // 确保 Fragment 已附加到 Activity
        requireActivity()
        val popupInfo = PopupInfo()
        val bottomPopupView =
            DownLoadPopup(requireActivity(), downViewModel, viewModel,true)
        bottomPopupView.popupInfo = popupInfo
        bottomPopupView.show()
    }

    override fun onDestroyView() {
        // Teardown runs in a coroutine, so super.onDestroyView() does not wait for it. mathView is
        // cleared only once the teardown has run.
        scope {
            val view = mathView
            if (null != view) {
                // The view is detached from its parent before destroy(), as WebView requires.
                val group: ViewGroup = view.parent as ViewGroup
                // WebView从父容器中删除
                group.removeView(view)
                // 停止加载
                view.stopLoading()
                // 禁用JavaScript
                view.settings.javaScriptEnabled = false
                // 清除历史记录
                view.clearHistory()
                view.removeAllViews()
                // 销毁WebView
                view.destroy()
                // Dropping the listener stops callbacks from reaching this fragment after destroy.
                view.listener = null
            }
            mathView = null
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The MathView is paused and resumed together with the fragment.
        mathView?.onPause();
    }

    override fun onResume() {
        super.onResume()
        mathView?.onResume();
    }
}
