// The views of layout flow_fragment_sticker for its kotlinx.android.synthetic import (no compiler plugin for it
// exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.flow_fragment_sticker

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrivio.veflow.R

val Fragment.tvTitle: TextView get() = requireView().findViewById<TextView>(R.id.tvTitle)
val Fragment.btnSure: View get() = requireView().findViewById<View>(R.id.btnSure)
val Fragment.btnPlay: View get() = requireView().findViewById<View>(R.id.btnPlay)
val Fragment.btnAdd: View get() = requireView().findViewById<View>(R.id.btnAdd)
val Fragment.btnEdit: View get() = requireView().findViewById<View>(R.id.btnEdit)
val Fragment.btnCopy: View get() = requireView().findViewById<View>(R.id.btnCopy)
val Fragment.btnMirroring: View get() = requireView().findViewById<View>(R.id.btnMirroring)
val Fragment.btnReset: View get() = requireView().findViewById<View>(R.id.btnReset)
val Fragment.btnDelete: View get() = requireView().findViewById<View>(R.id.btnDelete)
val Fragment.btnAnim: View get() = requireView().findViewById<View>(R.id.btnAnim)
val Fragment.rvAdded: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rvAdded)
