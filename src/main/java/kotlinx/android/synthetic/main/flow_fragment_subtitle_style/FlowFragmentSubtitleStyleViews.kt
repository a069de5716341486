// The views of layout flow_fragment_subtitle_style for its kotlinx.android.synthetic import (no compiler plugin for it
// exists for Kotlin 2): one typed property per id the code uses.
package kotlinx.android.synthetic.main.flow_fragment_subtitle_style

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrivio.veflow.R
import com.dalrivio.veflow.widget.ColorDragView
import com.dalrivio.veflow.widget.SeekBarExtView

/**
 * Every getter runs findViewById again on requireView(), so no view is cached, and reading one
 * before the fragment's view exists or after it is destroyed throws IllegalStateException.
 */
val Fragment.rgMenu: RadioGroup get() = requireView().findViewById<RadioGroup>(R.id.rgMenu)
/**
 * The declared type is checked on return: a view of another class under this id fails with
 * ClassCastException, and an id absent from the inflated layout yields null, which the non-null
 * property type turns into a NullPointerException at the read.
 */
val Fragment.colorDrag: ColorDragView get() = requireView().findViewById<ColorDragView>(R.id.colorDrag)
val Fragment.hsvColor: HorizontalScrollView get() = requireView().findViewById<HorizontalScrollView>(R.id.hsvColor)
val Fragment.btnColorNone: View get() = requireView().findViewById<View>(R.id.btnColorNone)
val Fragment.ivAlignLeft: View get() = requireView().findViewById<View>(R.id.ivAlignLeft)
val Fragment.ivAlignCenter: View get() = requireView().findViewById<View>(R.id.ivAlignCenter)
val Fragment.ivAlignRight: View get() = requireView().findViewById<View>(R.id.ivAlignRight)
/**
 * btnBold, btnItalic and btnUnderline are typed TextView, so their text and style can be set
 * without a cast, unlike the plain View icons above.
 */
val Fragment.btnBold: TextView get() = requireView().findViewById<TextView>(R.id.btnBold)
val Fragment.btnItalic: TextView get() = requireView().findViewById<TextView>(R.id.btnItalic)
val Fragment.btnUnderline: TextView get() = requireView().findViewById<TextView>(R.id.btnUnderline)
/**
 * Each bar is its own lookup, and nothing here ties it to any of the TextViews further down; any
 * pairing of a bar with a label is made by the code that reads them.
 */
val Fragment.seekBar: SeekBarExtView get() = requireView().findViewById<SeekBarExtView>(R.id.seekBar)
val Fragment.barAlpha: SeekBarExtView get() = requireView().findViewById<SeekBarExtView>(R.id.barAlpha)
val Fragment.barRadius: SeekBarExtView get() = requireView().findViewById<SeekBarExtView>(R.id.barRadius)
val Fragment.barDistance: SeekBarExtView get() = requireView().findViewById<SeekBarExtView>(R.id.barDistance)
val Fragment.barAngle: SeekBarExtView get() = requireView().findViewById<SeekBarExtView>(R.id.barAngle)
val Fragment.barLineSpacing: SeekBarExtView get() = requireView().findViewById<SeekBarExtView>(R.id.barLineSpacing)
val Fragment.barWordKerning: SeekBarExtView get() = requireView().findViewById<SeekBarExtView>(R.id.barWordKerning)
val Fragment.tvBarValue: TextView get() = requireView().findViewById<TextView>(R.id.tvBarValue)
val Fragment.tvAlpha: TextView get() = requireView().findViewById<TextView>(R.id.tvAlpha)
val Fragment.tvRadius: TextView get() = requireView().findViewById<TextView>(R.id.tvRadius)
val Fragment.tvDistance: TextView get() = requireView().findViewById<TextView>(R.id.tvDistance)
val Fragment.tvAngle: TextView get() = requireView().findViewById<TextView>(R.id.tvAngle)
val Fragment.tvLineSpacing: TextView get() = requireView().findViewById<TextView>(R.id.tvLineSpacing)
val Fragment.tvWordKerning: TextView get() = requireView().findViewById<TextView>(R.id.tvWordKerning)
/**
 * The ll-prefixed containers are typed plain View, so a caller that needs ViewGroup methods must
 * cast the result itself.
 */
val Fragment.llColor: View get() = requireView().findViewById<View>(R.id.llColor)
val Fragment.llSeekBar: View get() = requireView().findViewById<View>(R.id.llSeekBar)
val Fragment.llBoldItalic: View get() = requireView().findViewById<View>(R.id.llBoldItalic)
val Fragment.llShadow: View get() = requireView().findViewById<View>(R.id.llShadow)
val Fragment.llSpacing: View get() = requireView().findViewById<View>(R.id.llSpacing)
/**
 * While the view lives, repeated reads return the same RecyclerView instance, with the adapter and
 * layout manager it was last given.
 */
val Fragment.rvPreset: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rvPreset)
