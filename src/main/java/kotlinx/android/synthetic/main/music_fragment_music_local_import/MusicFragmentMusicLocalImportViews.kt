// The views of layout music_fragment_music_local_import for its kotlinx.android.synthetic import (no compiler plugin for it
// exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.music_fragment_music_local_import

import android.view.View
import androidx.fragment.app.Fragment
import com.dalrivio.music.R

val Fragment.btnImport: View get() = requireView().findViewById<View>(R.id.btnImport)
