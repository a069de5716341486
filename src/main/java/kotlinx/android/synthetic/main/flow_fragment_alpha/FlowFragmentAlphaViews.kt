// The views of layout flow_fragment_alpha for its kotlinx.android.synthetic import (no compiler plugin for it
// exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.flow_fragment_alpha

import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.dalrivio.veflow.R

val Fragment.seekBar: SeekBar get() = requireView().findViewById<SeekBar>(R.id.seekBar)
