package app.bind

import format.NumberFormatter
import com.yslkjgs.azmzwtds.R
import kotlin.jvm.internal.Lambda
import app.function.TwoArgFunction

/**
 * 把两个参数交给 [NumberFormatter.format]，使用 feedback_item 布局。
 */
class ReceiverNumberBinder : Lambda<Any?>(2), TwoArgFunction<Any?, Number, Any?> {
    override fun invoke(p1: Any?, p2: Number): Any? = NumberFormatter.format(p2, p1, "\$this\$null", R.layout.feedback_item)
}
