// The views of layout flow_fragment_draft for its kotlinx.android.synthetic import (no compiler plugin for it
// exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.flow_fragment_draft

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrivio.veflow.R

val Fragment.rvDraft: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rvDraft)
val Fragment.backup: ViewStub get() = requireView().findViewById<ViewStub>(R.id.backup)
val Fragment.draftNone: ViewStub get() = requireView().findViewById<ViewStub>(R.id.draftNone)
val Fragment.tvBackup: TextView get() = requireView().findViewById<TextView>(R.id.tvBackup)
val Fragment.btnBackup: View get() = requireView().findViewById<View>(R.id.btnBackup)
val Fragment.btnDelete: View get() = requireView().findViewById<View>(R.id.btnDelete)
val Fragment.tvPrompt: TextView? get() = view?.findViewById<TextView>(R.id.tvPrompt)
