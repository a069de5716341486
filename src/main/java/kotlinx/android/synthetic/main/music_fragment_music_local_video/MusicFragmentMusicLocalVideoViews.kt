// The views of layout music_fragment_music_local_video for its kotlinx.android.synthetic import (no compiler plugin for it
// exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.music_fragment_music_local_video

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrivio.music.R

val Fragment.loading: View? get() = view?.findViewById<View>(R.id.loading)
val Fragment.rvVideo: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rvVideo)
val Fragment.stubVideoNone: ViewStub get() = requireView().findViewById<ViewStub>(R.id.stubVideoNone)
