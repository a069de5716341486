/*
 * Checks the main screen under Robolectric: its bottom tabs and pages, the launcher shortcuts
 * declared in res/xml/shortcuts.xml, the exit popup on back, and the update popup driven by
 * AppState.config. StartScreenTest starts TestBackend once for the class, and launchMain runs
 * SplashActivity until it hands over to MainActivity. Popups are found with shownPopup and clicked
 * through tap, which first advances the main looper by ClickBinder.INTERVAL.
 */
package com.lanrorex.lvd.ui

import android.content.Intent
import android.content.res.XmlResourceParser
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.click.ClickBinder
import app.download.AppState
import app.player.PlayerSettings
import backend.texts
import backend.waitFor
import com.lanrorex.lvd.ui.home.HomeFragment
import com.lanrorex.lvd.ui.home.RankFragment
import com.lanrorex.lvd.ui.mine.MineFragment
import com.lanrorex.lvd.ui.mine.download.DownActivity
import com.lanrorex.lvd.ui.novel.SearchNovelActivity
import com.lanrorex.lvd.ui.search.SearchActivity
import com.lanrorex.lvd.ui.share.ShareFragment
import com.yslkjgs.azmzwtds.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : StartScreenTest() {

    @Test
    fun eachBottomTabShowsItsPage() {
        // Consent is stored beforehand so launchMain is not stopped by the privacy popup.
        agreePrivacy()
        val main = launchMain().get()
        // Dismisses the popup shown on arrival, if there is one, so it does not cover the tabs.
        shownPopup()?.dismiss()
        val tabs = listOf(
            R.id.navigation_main_home to HomeFragment::class.java,
            R.id.navigation_main_rank to RankFragment::class.java,
            R.id.navigation_main_share to ShareFragment::class.java,
            R.id.navigation_main_user to MineFragment::class.java,
        )
        // Each nav item must move mainPager to its index; pages are looked up by the "f" plus
        // index tags that ViewPager2's FragmentStateAdapter gives when item ids are positions.
        tabs.forEachIndexed { index, (item, page) ->
            main.mBinding.mainNav.selectedItemId = item
            assertEquals(index, main.mBinding.mainPager.currentItem)
            val fragment: Fragment? = main.supportFragmentManager.findFragmentByTag("f$index")
            assertEquals(page, fragment!!.javaClass)
        }
        val home = main.supportFragmentManager.findFragmentByTag("f0") as HomeFragment
        // HomeFragment fills typeList asynchronously, so the test waits for it before going on.
        waitFor { home.typeList.isNotEmpty() }

        // The share page must show PlayerSettings.share_url, and tapping tv_share starts a chooser
        // whose wrapped intent carries text ending in that url.
        val share = main.supportFragmentManager.findFragmentByTag("f2")!!.requireView()
        assertTrue(share.texts().contains(PlayerSettings.share_url))
        share.findViewById<View>(R.id.tv_share).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(PlayerSettings.share_url))
    }

    @Test
    fun eachShortcutActionOpensItsScreen() {
        val screens = mapOf(
            "search_video" to SearchActivity::class.java,
            "down" to DownActivity::class.java,
            "search_novel" to SearchNovelActivity::class.java,
        )
        // Both key sets must match, so an extra or missing shortcut fails; each shortcut must
        // target MainActivity, which must then start the screen mapped to its action.
        val shortcuts = shortcutIntents()
        assertEquals(screens.keys, shortcuts.keys)
        shortcuts.forEach { (action, target) ->
            assertEquals(MainActivity::class.java.name, target)
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(action)).setup().get()
            assertEquals(screens[action]!!.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun backShowsTheExitPopupCancelKeepsTheAppExitFinishesIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Back goes through the dispatcher, and the looper runs so the exit popup can appear.
        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val exit = shownPopup()!!
        assertTrue(exit.window!!.decorView.texts().contains("确定退出视频大全吗？"))
        // Cancel closes the popup and leaves the activity running; the second back followed by
        // tv_exit finishes it.
        tap(exit.findViewById(R.id.tv_cancel))
        assertNull(shownPopup())
        assertFalse(main.isFinishing)

        main.onBackPressedDispatcher.onBackPressed()
        tap(shownPopup()!!.findViewById(R.id.tv_exit))
        assertTrue(main.isFinishing)
    }

    @Test
    fun anotherVersionShowsTheUpdatePopupThatAForcedUpdateKeepsOpenWithNoCloseAndItsButtonDownloads() {
        // A forced update with a different versionName; the finally block restores a default
        // Config because AppState.config is shared with later tests.
        AppState.config = AppState.Config(versionName = "9.9.9", content = "<p>修复问题</p>", isForce = true, isUpdate = true)
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            ShadowLooper.idleMainLooper()
            val update = shownPopup()!!
            assertTrue(update.window!!.decorView.texts().contains("立即升级"))
            // Back on the dialog must not close it, and iv_close stays hidden for a forced update.
            update.onBackPressed()
            assertTrue(update.isShowing)
            assertFalse(update.findViewById<View>(R.id.iv_close).isShown)
            // Tapping tv_update starts the download, which relabels the button.
            tap(update.findViewById(R.id.tv_update))
            assertEquals("下载中...", update.findViewById<TextView>(R.id.tv_update).text.toString())
        } finally {
            AppState.config = AppState.Config()
        }
    }

    /** Clicks [view] once the popup buttons' click interval has passed. */
    private fun tap(view: View) {
        // Advancing the looper clock by ClickBinder.INTERVAL keeps the click from being dropped as
        // too soon after the previous one.
        ShadowLooper.idleMainLooper(ClickBinder.INTERVAL, TimeUnit.MILLISECONDS)
        view.performClick()
    }

    /** The action and target class of each shortcut in res/xml/shortcuts.xml. */
    private fun shortcutIntents(): Map<String, String> {
        val parser = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
            .resources.getXml(R.xml.shortcuts)
        val intents = mutableMapOf<String, String>()
        // Walks every parse event to the end of the document, taking action and targetClass from
        // each intent tag in the android namespace; a repeated action keeps only its last target.
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            if (parser.eventType == XmlResourceParser.START_TAG && parser.name == "intent") {
                val ns = "http://schemas.android.com/apk/res/android"
                intents[parser.getAttributeValue(ns, "action")] = parser.getAttributeValue(ns, "targetClass")
            }
        }
        return intents
    }
}
