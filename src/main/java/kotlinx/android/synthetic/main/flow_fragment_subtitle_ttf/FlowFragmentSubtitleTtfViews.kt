// The views of layout flow_fragment_subtitle_ttf for its kotlinx.android.synthetic import (no compiler plugin for it
// exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.flow_fragment_subtitle_ttf

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrivio.common.widget.loading.CustomLoadingView
import com.dalrivio.veflow.R

val Fragment.loading: CustomLoadingView get() = requireView().findViewById<CustomLoadingView>(R.id.loading)
val Fragment.rvTtf: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rvTtf)
