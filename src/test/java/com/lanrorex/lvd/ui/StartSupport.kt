package com.lanrorex.lvd.ui

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import backend.SettledTest
import backend.TestBackend
import backend.waitFor
import com.tencent.mmkv.MMKV
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Start screens run against the stand-in backend. */
abstract class StartScreenTest : SettledTest() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }
}

/** The privacy consent as given on an earlier start. */
fun agreePrivacy() {
    MMKV.defaultMMKV().encode("privacy_agreed", true)
}

/** Runs the launcher until it opens MainActivity (the config loaded), and starts that MainActivity. */
fun launchMain(): ActivityController<MainActivity> {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    var next: android.content.Intent? = null
    waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
    check(next!!.component!!.className == MainActivity::class.java.name)
    return Robolectric.buildActivity(MainActivity::class.java, next).setup()
}

/** The popup window shown last, if it is showing. */
fun shownPopup(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/** The first view of [type] in this view. */
fun <T : View> View.find(type: Class<T>): T? = when {
    type.isInstance(this) -> type.cast(this)
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
    else -> null
}
