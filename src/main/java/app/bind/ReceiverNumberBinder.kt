/*
 * Maps every call to the feedback_item layout without reading p2; a null p1 first fails
 * requireNotNull with IllegalArgumentException.
 */
package app.bind

import com.yslkjgs.azmzwtds.R
import kotlin.jvm.internal.Lambda
import app.function.TwoArgFunction

/**
 * BRV addType 的布局回调：接收者不得为空，任何位置都用 feedback_item 布局。
 */
class ReceiverNumberBinder : Lambda<Any?>(2), TwoArgFunction<Any?, Number, Any?> {
    override fun invoke(p1: Any?, p2: Number): Any? {
        requireNotNull(p1) { "\$this\$null" }
        return R.layout.feedback_item
    }
}
