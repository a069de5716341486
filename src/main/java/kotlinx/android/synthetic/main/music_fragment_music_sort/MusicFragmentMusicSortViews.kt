// The views of layout music_fragment_music_sort for its kotlinx.android.synthetic import (no compiler plugin for it
// exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.music_fragment_music_sort

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrivio.music.R

val Fragment.rvSort: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rvSort)
