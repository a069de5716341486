// The views of layout flow_fragment_cycle for its kotlinx.android.synthetic import (no compiler plugin for it
// exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.flow_fragment_cycle

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.dalrivio.veflow.R

val Fragment.btnContinuous: CompoundButton get() = requireView().findViewById<CompoundButton>(R.id.btnContinuous)
val Fragment.btnBounce: CompoundButton get() = requireView().findViewById<CompoundButton>(R.id.btnBounce)
val Fragment.btnRewind: CompoundButton get() = requireView().findViewById<CompoundButton>(R.id.btnRewind)
