// The views of layout flow_fragment_music_speed for its kotlinx.android.synthetic import (no compiler plugin
// for it exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.flow_fragment_music_speed

import androidx.fragment.app.Fragment
import com.dalrivio.veflow.R
import com.dalrivio.veflow.widget.SeekBarRulerView

val Fragment.speed: SeekBarRulerView get() = requireView().findViewById<SeekBarRulerView>(R.id.speed)
