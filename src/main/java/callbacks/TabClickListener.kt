/*
 * Each tab gets its own listener holding its page index, so clicking tab 2 shows page 2 of the
 * scheduling pager.
 */
package callbacks

import android.view.View
import com.lanrorex.lvd.databinding.FragmentSchedulingBinding

/** 点击排期页的某个星期标签：翻到对应的页。 */
class TabClickListener(
    private val binding: FragmentSchedulingBinding,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.pagerScheduling.currentItem = position
    }
}
