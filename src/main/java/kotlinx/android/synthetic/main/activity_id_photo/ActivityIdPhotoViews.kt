// The views of layout activity_id_photo for its kotlinx.android.synthetic import (no compiler plugin for it
// exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.activity_id_photo

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.valvalin.kapic.R
import com.yhjygs.mycommon.widget.tab.TabLayout

val Activity.ivClose: View get() = findViewById<View>(R.id.ivClose)
val Activity.tabLayout: TabLayout get() = findViewById<TabLayout>(R.id.tabLayout)
val Activity.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)
