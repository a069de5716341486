/*
 * Hosts the app's main screen: four tab fragments in a pager that only the bottom navigation can
 * move. On launch it may open a search or download screen, depending on the intent action. It may
 * also load an interstitial ad and show notice and update popups built from AppState.config. It
 * listens for "record" and "insert" events on LiveEventBus and removes those observers in
 * onDestroy. A back press opens an exit popup instead of leaving the activity.
 */
package com.lanrorex.lvd.ui

import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.welvivio.core.base.LFragmentAdapter
import com.welvivio.core.bean.UpdateBean
import com.welvivio.core.weight.dialog.UpdatePopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.databinding.ActivityMainBinding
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
import com.lanrorex.lvd.ui.share.ShareFragment
import com.yslkjgs.azmzwtds.R

import app.download.AppState
import app.download.DownLoadUtil
import app.download.NetworkUtils

import app.ads.AdConfig
import app.ads.AdController
import log.Logger
import utils.AppUtils
import app.activity.ActivityStack
import network.NetworkTypeUtils
import networktype.NetworkType
import viewmodel.ViewModelHelper
import com.drake.net.utils.scope
import task.AsyncTask

import kotlinx.coroutines.delay

import java.util.ArrayList

class MainActivity : LBaseActivity<ActivityMainBinding>(R.layout.activity_main) {

    /**
     * Built lazily with this activity; it gets its fragment list in initView before it is attached
     * to the pager.
     */
    private val fragmentAdapter by lazy { LFragmentAdapter(this) }

    /**
     * Insertion order sets the pager indices that the navigation listener relies on: 0 home, 1
     * rank, 2 share, 3 mine.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()

    private val viewModel by lazy { ViewModelHelper.get(this, HomeViewModel::class.java) }

    private val downViewModel by lazy { ViewModelHelper.get(this, DownViewModel::class.java) }

    /**
     * Created on the first back press and reused afterwards, so repeated presses work with a
     * single popup instance.
     */
    private var exitPopup: BasePopupView? = null

    // Shows the interstitial on the topmost activity shortly after the event arrives
    private val insertObserver = Observer<Boolean> {
        scope {
            delay(400)
            // Only a true event leads to an ad; false is ignored after the same 400 ms wait.
            if (it) {
                // Checked again when the event fires, since config or the membership may have
                // changed since launch.
                if (AdConfig.isMainInsert && !NetworkUtils.isVip()) {
                    val activity = ActivityStack.activityStack.lastElement()
                    val adController = AdController(activity)
                    adController.loadInterstitial(AdConfig.insertId, null)
                }
            }
        }
    }

    /**
     * A value of 1 posts video records; any other value, including 0 or negative numbers, posts
     * collect records.
     */
    private val recordObserver = Observer<Int> {
        if(it==1){
            viewModel.postVideo()
        }else{
            viewModel.postCollect()
        }

    }

    override fun initData() {
        // The orphan-file cleanup block is handed to AsyncTask.runAfter with a follow-up lambda.
        // The lambda tells the download view model whether the current connection is Wi-Fi.
        AsyncTask.runAfter(
            execute {
                DownLoadUtil.cleanOrphanFiles()
            }
        ) {
            downViewModel.setDownloadBean(NetworkTypeUtils.getNetworkType(requireActivity()) == NetworkType.WIFI)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The requested screen opens on top of this one, so MainActivity stays underneath. A null
        // or unrecognized action just shows the tabs.
        intent.action?.let {
            when (it) {
                "search_video" -> {
                    startActivity(Intent(this, SearchActivity::class.java))
                }
                "search_novel" -> {
                    startActivity(Intent(this, SearchNovelActivity::class.java))
                }
                "down" -> {
                    startActivity(Intent(this, DownActivity::class.java))
                }
            }
        }
        fragmentList.apply {
            add(HomeFragment())
            add(RankFragment())
            add(ShareFragment())
            add(MineFragment())
        }
        fragmentAdapter.setFragmentList(fragmentList)
        mBinding.apply {
            // A null tint list leaves the menu icons in their own colors instead of a single tint.
            mainNav.itemIconTintList = null
            mainPager.apply {
                // Swiping is off, so pages change only through the navigation bar.
                isUserInputEnabled = false
                // A limit equal to the list size, four, keeps every tab page alive once it is
                // created.
                offscreenPageLimit = fragmentList.size
                adapter = fragmentAdapter
            }
            mainNav.setOnItemSelectedListener {
                when (it.itemId) {
                    R.id.navigation_main_home -> {
                        // Passing false jumps straight to the page without a scroll animation.
                        mainPager.setCurrentItem(0, false)
                    }
                    R.id.navigation_main_rank -> {
                        mainPager.setCurrentItem(1, false)
                    }
                    R.id.navigation_main_share -> {
                        mainPager.setCurrentItem(2, false)
                    }
                    R.id.navigation_main_user -> {
                        mainPager.setCurrentItem(3, false)
                    }
                }
                // Returning true marks the tapped item as selected for any id, even one not
                // matched above.
                true
            }
        }
        // The callback is always enabled, so while this activity is started the default back
        // behaviour never runs and the exit popup appears instead.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // The same launch-time check that insertObserver repeats when its event fires.
        if (AdConfig.isMainInsert && !NetworkUtils.isVip()) {
            val adController = AdController(requireActivity())
            adController.loadInterstitial(AdConfig.insertId, null)
        }
    }

    override fun observerData() {
        val appConfig = AppState.config
        // The notice needs both the flag and non-empty text. It cannot be closed by back or by
        // touching outside.
        if (appConfig.showArt && appConfig.artContent.isNotEmpty()) {
            XPopup.Builder(requireActivity()).apply {
                dismissOnBackPressed(false)
                dismissOnTouchOutside(false)
            }
                .asCustom(NoticePopup(requireActivity(), appConfig.artContent))
                .show()
        }
        // Arguments are positional, so their order must match UpdateBean's constructor.
        val updateBean = UpdateBean(
            appConfig.versionName,
            appConfig.content,
            appConfig.isForce,
            appConfig.isUpdate,
            appConfig.updateUrl,
            appConfig.gxfs
        )
        Logger.log("${updateBean.version != AppUtils.getVersionName(this)}---${updateBean.version}---${updateBean.isUpdate}")
        // Any difference triggers the popup, not only a newer version. For example, a config "2.0"
        // against an installed "2.1" still shows it. When isForce is set, the popup cannot be
        // dismissed by back or outside touch.
        if (updateBean.isUpdate && updateBean.version.isNotEmpty() && updateBean.version != AppUtils.getVersionName(
                this
            )
        ) {
            XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(!appConfig.isForce)
                .dismissOnBackPressed(!appConfig.isForce)
                .asCustom(
                    UpdatePopup(requireActivity(), updateBean)
                ).show()
        }
        // Both observers are bound to this activity's lifecycle, and onDestroy also removes them
        // by hand.
        LiveEventBus.get<Int>("record").observe(this, recordObserver)
        LiveEventBus.get<Boolean>("insert").observe(this, insertObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get<Int>("record").removeObserver(recordObserver)
        LiveEventBus.get<Boolean>("insert").removeObserver(insertObserver)
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (exitPopup == null) {
                exitPopup = XPopup.Builder(requireActivity())
                    .asCustom(ExitPopup(requireActivity()))
            }
            exitPopup?.run {
                // Shows the popup only while it is dismissed, so pressing back while it is open
                // does nothing more.
                if (isDismiss) {
                    show()
                }
            }
        }
    }
}
