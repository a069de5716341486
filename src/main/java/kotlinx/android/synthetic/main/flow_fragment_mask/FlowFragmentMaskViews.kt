// The views of layout flow_fragment_mask for its kotlinx.android.synthetic import (no compiler plugin for it
// exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.flow_fragment_mask

import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrivio.veflow.R
import com.dalrivio.veflow.widget.ColorDragView

val Fragment.rvMask: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rvMask)
val Fragment.colorView: ColorDragView get() = requireView().findViewById<ColorDragView>(R.id.colorView)
val Fragment.barEclosion: SeekBar get() = requireView().findViewById<SeekBar>(R.id.barEclosion)
val Fragment.barThickness: SeekBar get() = requireView().findViewById<SeekBar>(R.id.barThickness)
val Fragment.mask: View get() = requireView().findViewById<View>(R.id.mask)
val Fragment.maskEdge: View get() = requireView().findViewById<View>(R.id.maskEdge)
