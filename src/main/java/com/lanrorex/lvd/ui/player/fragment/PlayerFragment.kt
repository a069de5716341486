/*
 * Shows the details screen for one video as a single refreshable list that mixes details, likes,
 * source and ad rows. initBind maps each model class to a layout and attaches item handlers, and
 * initData starts the first load with pull-to-refresh. The play-source row in detailsList is
 * inserted or replaced when the shared VideoSeriesViewModel emits a new PlayBean. Downloads go
 * through a rewarded ad, and the embedded MathView is paused, resumed and torn down along with the
 * fragment.
 */
package com.lanrorex.lvd.ui.player.fragment

import android.view.ViewGroup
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

    internal val viewModel: VideoSeriesViewModel by lazy {
        ViewModelHelper.getActivityViewModel(this, VideoSeriesViewModel::class.java)
    }

    internal val downViewModel: DownViewModel by lazy {
        ViewModelHelper.getActivityViewModel(this, DownViewModel::class.java)
    }

    // 从 Fragment 参数中按属性名读取，缺省为 0
    internal val vodId: Int by bundle(0)

    internal val playModel: PlayModel by lazy {
        ViewModelHelper.getActivityViewModel(this, PlayModel::class.java)
    }

    /**
     * Holds the models of mixed types that the list renders. Once a play source has been observed,
     * index 1 holds that source row.
     */
    internal val detailsList = arrayListOf<Any>()

    /**
     * Mutable collect state that the list item handlers can read and change.
     */
    internal var isCollect = false

    internal var mathView: MathView? = null

    private var adController: AdController? = null

    /**
     * Lazy, because requireActivity() only works once the fragment is attached.
     */
    private val progressBar: LoadingDialog by lazy {
        LoadingDialog(requireActivity(), "加载中...")
    }

    override fun initBind() {
        // Each addType pairs one model class with its row layout. The create, bind and click
        // handlers all receive this fragment so they can reach its shared state.
        mBinding.recyclerDetails.linear().divider(DividerConfigurator)
            .setup {
                addType<DetailsBean.Detail>(R.layout.deatils_title_item)
                addType<DetailsBean.Likes>(R.layout.play_like_binder)
                addType<PlayBean.SourceBean>(R.layout.details_source_item)
                addType<AdBean>(R.layout.ad_item)
                onCreate(PlayLikeBinderSetup(this@PlayerFragment))
                onBind(PlayerItemBinder(this@PlayerFragment))
                onClick(R.id.ll_intro, block = IntroductionClickListener(this@PlayerFragment))
                onClick(R.id.ll_collect, block = CollectToggleClickListener(this@PlayerFragment))
                onClick(R.id.ll_change, block = ChangeDataClickListener(this@PlayerFragment))
                onClick(R.id.ll_down, block = DownloadClickListener(this@PlayerFragment))
                onClick(R.id.ll_share, block = ShareClickListener(this@PlayerFragment))
                onClick(R.id.ll_series, block = DownloadPopupClickListener(this@PlayerFragment))
            }
    }

    override fun initData() {
        // Set before the first refresh so the prefix is already in place when loading starts; for
        // example, vodId 42 gives "42".
        PlayerSettings.keyPrefix = "$vodId"
        // refresh() runs this block right away, so details load on first display as well as on
        // pull-down.
        mBinding.refreshDetails.onRefresh {
            scope { loadDetailsCoroutine(this@PlayerFragment, this@onRefresh) }
        }.refresh()
    }

    override fun observerData() {
        viewModel.playBean.observe(this) {
            // Updates are skipped until the first details load has filled the list.
            if (detailsList.isNotEmpty()) {
                if (playModel.detail.sourceName != it.sourceName) {
                    // The list needs at least two entries before a source row is placed at index
                    // 1.
                    if (detailsList.size > 1) {
                        // An empty stored sourceName means no source row exists yet, so one is
                        // inserted and later rows shift down. For example, [detail, likes] becomes
                        // [detail, source, likes]. Otherwise the existing row is replaced.
                        if (playModel.detail.sourceName.isEmpty()) {
                            detailsList.add(1, it.sourceBean)
                        } else {
                            detailsList[1] = it.sourceBean
                        }
                        playModel.detail.sourceName = it.sourceName
                    }
                }
                // The models are reassigned even when the source is unchanged.
                mBinding.recyclerDetails.bindingAdapter.models = detailsList
            }
        }
    }

    internal fun loadRewardVideo() {
        progressBar.show()
        // The controller is created on the first call and then reused.
        if (null == adController) {
            adController = AdController(requireActivity())
        }
        // The dialog closes whatever the result. Only a successful reward starts the delayed
        // download, in a lifecycle-bound scope.
        adController?.showReward(AdConfig.rewardId) {
            progressBar.dismiss()
            if (it) {
                scopeLife { startDownDelayCoroutine(this@PlayerFragment) }
            } else {
                ToastUtils.show("解锁失败请重试")
            }
        }
    }

    internal fun startDown() {
        // 确保 Fragment 已附加到 Activity
        requireActivity()
        val popupInfo = PopupInfo()
        val bottomPopupView =
            DownLoadPopup(requireActivity(), downViewModel, viewModel,true)
        bottomPopupView.popupInfo = popupInfo
        bottomPopupView.show()
    }

    override fun onDestroyView() {
        scope {
            val view = mathView
            if (null != view) {
                // The view is removed from its parent before it is stopped and destroyed.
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
                // The listener is cleared after destroy. mathView is reset even if it was already
                // null.
                view.listener = null
            }
            mathView = null
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the lifecycle to the embedded web view.
        mathView?.onPause();
    }

    override fun onResume() {
        super.onResume()
        mathView?.onResume();
    }
}
