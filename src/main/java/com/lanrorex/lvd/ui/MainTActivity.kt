/*
 * Hosts the app's main screen: a non-swipeable pager of three fragments switched only from the
 * bottom navigation, plus one-time startup work. initView may first launch a search, novel search
 * or download screen based on the launching intent's action, then builds the pages, installs the
 * back handler and may load an interstitial ad. observerData reads AppState.config to show a
 * notice popup and an update popup, then subscribes to the "record" event bus channel, which
 * onDestroy unsubscribes. The back callback and the record observer are fields, so the same
 * instances are registered and later removed.
 */
package com.lanrorex.lvd.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ads.AdConfig
import app.ads.AdController
import app.download.AppState
import app.download.DownLoadUtil
import app.download.NetworkUtils
import network.NetworkTypeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welvivio.core.base.LFragmentAdapter
import com.welvivio.core.bean.UpdateBean
import com.welvivio.core.weight.dialog.UpdatePopup
import com.lxj.xpopup.core.BasePopupView
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.databinding.ActivityTmainBinding
import com.lanrorex.lvd.ui.dialog.ExitPopup
import com.lanrorex.lvd.ui.dialog.NoticePopup
import com.lanrorex.lvd.ui.home.HomeFragment
import com.lanrorex.lvd.ui.home.HomeViewModel
import com.lanrorex.lvd.ui.home.RankFragment
import com.lanrorex.lvd.ui.mine.MineFragment
import com.lanrorex.lvd.ui.mine.download.DownActivity
import com.lanrorex.lvd.ui.mine.download.DownViewModel
import com.lanrorex.lvd.ui.novel.SearchNovelActivity
import com.lanrorex.lvd.ui.search.SearchActivity
import com.yslkjgs.azmzwtds.R
import com.drake.serialize.intent.putExtras
import viewmodel.ViewModelHelper
import com.lxj.xpopup.core.PopupInfo
import task.AsyncTask
import utils.AppUtils
import networktype.NetworkType

class MainTActivity : LBaseActivity<ActivityTmainBinding>(R.layout.activity_tmain) {
    private val fragmentAdapter by lazy { LFragmentAdapter(this) }
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Both view models are created lazily, on first use, through ViewModelHelper with this
     * activity as owner.
     */
    private val viewModel by lazy { ViewModelHelper.get(this, HomeViewModel::class.java) }
    private val downViewModel by lazy { ViewModelHelper.get(this, DownViewModel::class.java) }
    override fun initData() {
        // Orphan-file cleanup is the task handed to AsyncTask.runAfter; the trailing block tells
        // the download view model whether the current network type is WIFI.
        AsyncTask.runAfter(execute {
            DownLoadUtil.cleanOrphanFiles()
        }) {
            downViewModel.setDownloadBean(NetworkTypeUtils.getNetworkType(requireActivity()) == NetworkType.WIFI)
        }
    }

    override fun initView(bundle: Bundle?) {
        // These actions open a second screen on top; the main screen is still built below so that
        // returning from it lands here.
        when (intent.action) {
            "search_video" -> {
                val params = emptyArray<Pair<String, Any?>>()
                val activityIntent = Intent(this, SearchActivity::class.java)
                if (params.isNotEmpty()) {
                    activityIntent.putExtras(*params)
                }
                startActivity(activityIntent)
            }

            "search_novel" -> {
                val params = emptyArray<Pair<String, Any?>>()
                val activityIntent = Intent(this, SearchNovelActivity::class.java)
                if (params.isNotEmpty()) {
                    activityIntent.putExtras(*params)
                }
                startActivity(activityIntent)
            }

            "down" -> {
                val params = emptyArray<Pair<String, Any?>>()
                val activityIntent = Intent(this, DownActivity::class.java)
                if (params.isNotEmpty()) {
                    activityIntent.putExtras(*params)
                }
                startActivity(activityIntent)
            }
        }
        // Order matters: the navigation handler below maps home, rank and user to pager positions
        // 0, 1 and 2, matching this add order.
        fragmentList.add(HomeFragment())
        fragmentList.add(RankFragment())
        fragmentList.add(MineFragment())
        fragmentAdapter.setFragmentList(fragmentList)
        mBinding.apply {
            // A null tint list makes the navigation view draw icons in their own colors instead of
            // tinting them.
            mainNav.itemIconTintList = null
            mainPager.apply {
                // Swiping is disabled so pages change only through the navigation items.
                isUserInputEnabled = false
                // With three fragments the limit is 3, so every page stays created and keeps its
                // state when switching tabs.
                offscreenPageLimit = fragmentList.size
                adapter = fragmentAdapter
            }
            mainNav.setOnItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.navigation_main_home -> {
                        mainPager.setCurrentItem(0, false)
                    }

                    R.id.navigation_main_rank -> {
                        mainPager.setCurrentItem(1, false)
                    }

                    R.id.navigation_main_user -> {
                        mainPager.setCurrentItem(2, false)
                    }
                }
                // Returning true marks the tapped item as selected; an unknown item id leaves the
                // pager where it is.
                true
            }
            onBackPressedDispatcher.addCallback(this@MainTActivity, onBackPressedCallback)
        }
        // The interstitial loads only when the main-screen insert is enabled and the user is not a
        // VIP.
        if (AdConfig.isMainInsert) {
            if (!NetworkUtils.isVip()) {
                AdController(requireActivity()).loadInterstitial(AdConfig.insertId, null)
            }
        }
    }

    private var exitPopup: BasePopupView? = null
    /**
     * Enabled from creation, so system back never finishes the activity directly; it shows the
     * exit popup.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The exit popup is built once and cached, then reused on later back presses.
            if (exitPopup == null) {
                requireActivity()
                val popupInfo = PopupInfo()
                val popup: BasePopupView = ExitPopup(requireActivity())
                popup.popupInfo = popupInfo
                exitPopup = popup
            }
            val popup = exitPopup
            // Showing only while dismissed keeps repeated back presses from stacking popups.
            if (popup != null && popup.isDismiss) {
                popup.show()
            }
        }
    }

    override fun observerData() {
        val info = AppState.config
        // The notice needs both the flag and non-empty text, and cannot be dismissed by back or an
        // outside tap.
        if (info.showArt && info.artContent.isNotEmpty()) {
            requireActivity()
            val noticeInfo = PopupInfo()
            noticeInfo.isDismissOnBackPressed = false
            noticeInfo.isDismissOnTouchOutside = false
            val noticePopup: BasePopupView = NoticePopup(
                requireActivity(),
                info.artContent
            )
            noticePopup.popupInfo = noticeInfo
            noticePopup.show()
        }
        val updateBean = UpdateBean(
            info.versionName,
            info.content,
            info.isForce,
            info.isUpdate,
            info.updateUrl,
            info.gxfs
        )
        if (updateBean.isUpdate && updateBean.version.isNotEmpty()) {
            // Example: config version "2.1.0" with installed "2.0.0" shows the popup; a match or
            // an empty version shows nothing.
            if (updateBean.version != AppUtils.getVersionName(this)) {
                requireActivity()
                val updateInfo = PopupInfo()
                // A forced update blocks both back and outside-tap dismissal; otherwise both
                // dismiss the popup.
                updateInfo.isDismissOnBackPressed = !info.isForce
                updateInfo.isDismissOnTouchOutside = !info.isForce
                val updatePopup: BasePopupView = UpdatePopup(
                    requireActivity(),
                    updateBean
                )
                updatePopup.popupInfo = updateInfo
                updatePopup.show()
           }
        }
        // Registered with this activity as lifecycle owner; delivery is tied to the activity's
        // lifecycle.
        LiveEventBus.get<Int>("record").observe(this, recordObserver)
    }

    private val recordObserver = Observer<Int> {
        // Value 1 refreshes the video list; any other value, such as 0 or 2, refreshes the
        // collection instead.
        if (it == 1) {
            viewModel.postVideo()
        } else {
            viewModel.postCollect()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get<Int>("record")
            .removeObserver(recordObserver)
    }
}
