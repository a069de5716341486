// The views of layout music_activity_music for its kotlinx.android.synthetic import (no compiler plugin for it
// exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.music_activity_music

import android.app.Activity
import android.view.View
import com.dalrivio.music.R

val Activity.btnClose: View get() = findViewById<View>(R.id.btnClose)
val Activity.fragmentLevelTwo: View get() = findViewById<View>(R.id.fragmentLevelTwo)
