// The views of layout flow_activity_crop for its kotlinx.android.synthetic import (no compiler plugin for it
// exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.flow_activity_crop

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrivio.veflow.R
import com.dalrivio.veflow.widget.ProportionalCropView
import com.vecore.VirtualVideoView

val Activity.tvTotalTitle: TextView get() = findViewById<TextView>(R.id.tvTotalTitle)
val Activity.btnExport: TextView get() = findViewById<TextView>(R.id.btnExport)
val Activity.btnClose: View get() = findViewById<View>(R.id.btnClose)
val Activity.pcvView: ProportionalCropView get() = findViewById<ProportionalCropView>(R.id.pcvView)
val Activity.videoView: VirtualVideoView get() = findViewById<VirtualVideoView>(R.id.videoView)
val Activity.rlVideo: View get() = findViewById<View>(R.id.rlVideo)
val Activity.rvProportion: RecyclerView get() = findViewById<RecyclerView>(R.id.rvProportion)
