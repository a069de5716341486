/*
 * Tests the template lists served by the photo backend. Three list screens, each opened with a
 * type id, show that type's tags as tabs, and the first tag's grid loads a first page of 20 and
 * the rest when scrolled to its end. An empty tag ends a refresh with no items, and a face-swap
 * template opens its detail screen. checkList holds the shared steps, while shownGrid and tabs
 * read the current state from the views.
 */
package com.valvalin.kapic

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.SettledTest
import backend.TestPhotoBackend
import backend.waitFor
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.valvalin.kapic.face.FaceImageDetailActivity
import com.valvalin.kapic.home.WanTuAEFragment
import com.valvalin.kapic.tool.HeadListActivity
import com.valvalin.kapic.tool.WallpaperListActivity
import com.valvalin.kapic.tool.ZhuFuListActivity
import com.valvalin.kapic.wantu.ChangeFaceNewActivity
import com.yhjygs.mycommon.widget.tab.TabLayout
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TemplateListsTest : SettledTest() {

    companion object {
        /**
         * Type ids sent under the "id" extra; each test pairs one with its own list activity.
         */
        private const val WALLPAPERS = "cdc86bb7c7194f54811a86cec05e4850"
        private const val AVATARS = "b4e6464111c74a18aabb2c7fb70b01f3"
        private const val BLESSINGS = "6b243cb9e844401c95086f19b872988c"

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestPhotoBackend.start()
        }
    }

    private fun <T : Activity> open(type: Class<T>, typeId: String): T =
        Robolectric.buildActivity(type, Intent().putExtra("id", typeId)).setup().visible().get()

    /**
     * Tab texts in tab order; the list is empty until the server's tags arrive.
     */
    private fun tabs(activity: Activity): List<String> = activity.findViewById<TabLayout>(R.id.tabLayout)
        .let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }

    /** The grid of the tab shown, once it has items. */
    private fun shownGrid(activity: AppCompatActivity): RecyclerView {
        var grid: RecyclerView? = null
        waitFor {
            // Needs a view as well as userVisibleHint, since a page can be attached before its
            // view exists.
            val page = activity.supportFragmentManager.fragments.firstOrNull { it.userVisibleHint && it.view != null }
            grid = page?.view?.findViewById(R.id.aeRy)
            (grid?.adapter?.itemCount ?: 0) > 0
        }
        return grid!!
    }

    /** Tags as tabs, the first tag's first page of 20, and its second page when the grid is scrolled to its end. */
    private fun checkList(type: Class<out AppCompatActivity>, typeId: String, tags: List<String>, first: String, total: Int) {
        val activity = open(type, typeId)
        waitFor { tabs(activity).isNotEmpty() }
        assertEquals(tags, tabs(activity))
        val grid = shownGrid(activity)
        // The first page holds 20 items, so the totals 25, 22 and 21 leave 5, 2 and 1 items for
        // the second page.
        assertEquals(20, grid.adapter!!.itemCount)
        // Child 0 is item 0, because the grid starts at the top.
        assertEquals(first, grid.getChildAt(0).findViewById<TextView>(R.id.tvTitle).text)

        // Position 19 is the last item of the first page; reaching it triggers the next load.
        grid.scrollToPosition(19)
        waitFor { grid.adapter!!.itemCount == total }
    }

    @Test
    fun wallpaperListShowsTheTagsAndPagesTheFirstTag() =
        checkList(WallpaperListActivity::class.java, WALLPAPERS, listOf("风景", "动漫", "极简"), "风景 01", 25)

    @Test
    fun avatarListShowsTheTagsAndPagesTheFirstTag() =
        checkList(HeadListActivity::class.java, AVATARS, listOf("可爱", "情侣"), "可爱头像 01", 22)

    @Test
    fun blessingListShowsTheTagsAndPagesTheFirstTag() =
        checkList(ZhuFuListActivity::class.java, BLESSINGS, listOf("新年", "生日"), "新年快乐 01", 21)

    @Test
    fun emptyTagStopsTheSpinnerAndShowsNoItems() {
        val activity = open(WallpaperListActivity::class.java, WALLPAPERS)
        waitFor { tabs(activity).isNotEmpty() }
        // Tab 2 is the third tag, whose page carries the typeId argument matched below.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        var page: WanTuAEFragment? = null
        waitFor {
            page = activity.supportFragmentManager.fragments.filterIsInstance<WanTuAEFragment>()
                .firstOrNull { it.arguments?.getString("typeId") == "wt-minimal" && it.view != null }
            page != null
        }
        // a pull to refresh: the spinner shows and the page loads again
        val refresh = page!!.requireView() as SmartRefreshLayout
        // Setting the flag and calling load() directly takes the place of the gesture; the wait
        // then shows that load clears it even though the tag returns nothing.
        refresh.isRefreshing = true
        page!!.load()
        waitFor { !refresh.isRefreshing }
        assertEquals(0, page!!.requireView().findViewById<RecyclerView>(R.id.aeRy).adapter!!.itemCount)
    }

    @Test
    fun faceSwapTemplateOpensItsDetail() {
        val activity = Robolectric.buildActivity(ChangeFaceNewActivity::class.java).setup().visible().get()
        var grid: RecyclerView? = null
        waitFor {
            // This screen's grid is in the activity's own layout, not in a tab page.
            grid = activity.findViewById(R.id.aeRy)
            (grid?.adapter?.itemCount ?: 0) > 0
        }
        assertEquals(8, grid!!.adapter!!.itemCount)
        // Child 1 is the second template; its title is the one the detail screen must show.
        grid!!.getChildAt(1).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FaceImageDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(FaceImageDetailActivity::class.java, intent).setup().get()
        assertEquals("职场换脸", detail.findViewById<TextView>(R.id.tvTitle).text)
    }
}
