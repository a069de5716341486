// The views of layout flow_activity_home for its kotlinx.android.synthetic import (no compiler plugin for it
// exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.flow_activity_home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.dalrivio.veflow.R

val Activity.back: View get() = findViewById<View>(R.id.back)
val Activity.btnAdd: View get() = findViewById<View>(R.id.btnAdd)
val Activity.btnExample: View get() = findViewById<View>(R.id.btnExample)
val Activity.btnDraft: View get() = findViewById<View>(R.id.btnDraft)
val Activity.btnCloudDraft: View get() = findViewById<View>(R.id.btnCloudDraft)
val Activity.btnSetting: View get() = findViewById<View>(R.id.btnSetting)
val Activity.btnUpload: View get() = findViewById<View>(R.id.btnUpload)
val Activity.llExample: View get() = findViewById<View>(R.id.llExample)
val Activity.fragmentContainer: View get() = findViewById<View>(R.id.fragmentContainer)
val Activity.topFragment: ViewGroup get() = findViewById<ViewGroup>(R.id.topFragment)
val Activity.viewpager: ViewPager2 get() = findViewById<ViewPager2>(R.id.viewpager)
