// The views of layout flow_fragment_music_list for its kotlinx.android.synthetic import (no compiler plugin for it
// exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.flow_fragment_music_list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalrivio.common.widget.loading.CustomLoadingView
import com.dalrivio.veflow.R

/**
 * Each getter looks its view up again on every read through requireView(), so nothing is cached,
 * and a read before the fragment has a view, or after that view is destroyed, throws
 * IllegalStateException.
 */
val Fragment.tvTitle: TextView get() = requireView().findViewById<TextView>(R.id.tvTitle)
val Fragment.btnSure: View get() = requireView().findViewById<View>(R.id.btnSure)
/**
 * Typed ImageView here while the sticker layout's btnPlay is a plain View; since the names clash
 * across packages, a call site gets whichever type its import brings in.
 */
val Fragment.btnPlay: ImageView get() = requireView().findViewById<ImageView>(R.id.btnPlay)
val Fragment.ivNone: ImageView get() = requireView().findViewById<ImageView>(R.id.ivNone)
val Fragment.btnLocal: TextView get() = requireView().findViewById<TextView>(R.id.btnLocal)
val Fragment.llLocal: View get() = requireView().findViewById<View>(R.id.llLocal)
val Fragment.localLine: View get() = requireView().findViewById<View>(R.id.localLine)
val Fragment.rvSort: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rvSort)
val Fragment.viewpager: ViewPager2 get() = requireView().findViewById<ViewPager2>(R.id.viewpager)
val Fragment.loading: CustomLoadingView get() = requireView().findViewById<CustomLoadingView>(R.id.loading)
