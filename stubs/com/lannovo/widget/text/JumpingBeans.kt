// Stand-in for the lannovo UI SDK's JumpingBeans (closed SDK): the text-jumping animation's builder;
// the text stays as it is.
package com.lannovo.widget.text

import android.widget.TextView

class JumpingBeans private constructor() {

    fun stopJumping() {}

    class Builder(private val textView: TextView) {
        fun makeTextJump(start: Int, end: Int): Builder = this
        fun setIsWave(wave: Boolean): Builder = this
        fun setAnimatedDutyCycle(cycle: Float): Builder = this
        fun setLoopDuration(duration: Int): Builder = this
        fun build(): JumpingBeans = JumpingBeans()
    }

    companion object {
        @JvmStatic
        fun with(textView: TextView): Builder = Builder(textView)
    }
}
