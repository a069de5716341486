// The views of layout flow_fragment_backup for its kotlinx.android.synthetic import (no compiler plugin for it
// exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.flow_fragment_backup

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrivio.veflow.R

val Fragment.btnBackup: View get() = requireView().findViewById<View>(R.id.btnBackup)
val Fragment.btnClose: View get() = requireView().findViewById<View>(R.id.btnClose)
val Fragment.btnExport: View get() = requireView().findViewById<View>(R.id.btnExport)
val Fragment.rvDraft: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rvDraft)
