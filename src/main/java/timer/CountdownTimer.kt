/*
 * Notifies its listeners once on the main looper after the duration has passed. start removes and
 * reposts the single finish runnable, so a repeated start restarts the wait rather than queueing
 * more runs. cancel, or an ON_DESTROY from the attached lifecycle, removes that runnable.
 */
package timer

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

/**
 * 倒计时：[start] 后经过给定时长在主线程依次通知 [listeners]（参数为计时器本身和时长毫秒数）；
 * [cancel] 取消，[attach] 的生命周期销毁时自动取消。
 */
class CountdownTimer(duration: Long, unit: TimeUnit) {

    private val millis = unit.toMillis(duration)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Iterates over a copy, so a listener can add or remove listeners while being notified.
     */
    private val finish = Runnable { listeners.toList().forEach { it(this, millis) } }

    val listeners = ArrayList<(CountdownTimer, Long) -> Unit>()

    fun attach(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) cancel()
        })
    }

    /** 开始（或重新开始）计时。 */
    fun start() {
        handler.removeCallbacks(finish)
        handler.postDelayed(finish, millis)
    }

    fun cancel() {
        handler.removeCallbacks(finish)
    }
}
