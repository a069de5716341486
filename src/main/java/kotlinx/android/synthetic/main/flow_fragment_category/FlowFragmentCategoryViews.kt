// The views of layout flow_fragment_category for its kotlinx.android.synthetic import (no compiler plugin for it
// exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.flow_fragment_category

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrivio.veflow.R

val Fragment.rvCategory: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rvCategory)
