package backend

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.collect.CollectRepository
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [done] holds (requests run on IO threads and post back), or fails after 30 s. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/**
 * The base of the Robolectric test classes: after each test, the work that its screens started ends
 * ([settle]) before the ObjectBox store that its App opened is closed. Work left running would
 * answer during the next test's start, on windows that test does not have.
 */
abstract class SettledTest {
    @After
    fun settleAndCloseStore() {
        settle()
        CollectRepository.boxStore?.close()
        CollectRepository.boxStore = null
    }
}

/**
 * Runs the main looper until no work started in the background is left: no OkHttp call, no task on
 * a coroutine worker or a thread pool running, and nothing due on the main looper, in several checks
 * in a row (a finished task may post its answer, which may start more).
 */
fun settle() {
    var quiet = 0
    waitFor {
        val busy = Thread.getAllStackTraces().any { (thread, stack) -> thread != Thread.currentThread() && busy(thread, stack) }
        if (busy || !shadowOf(Looper.getMainLooper()).isIdle) quiet = 0 else quiet++
        quiet > 3
    }
}

/** Whether [thread] runs a request or a pool's task now; an idle pool thread waits in getTask or parks. */
private fun busy(thread: Thread, stack: Array<StackTraceElement>): Boolean {
    if (thread.name.startsWith("OkHttp http")) return true
    if (thread.state != Thread.State.RUNNABLE && thread.state != Thread.State.BLOCKED) return false
    return stack.any { it.methodName == "executeTask" && it.className.endsWith("CoroutineScheduler\$Worker") } ||
        stack.any { it.methodName == "runWorker" } && stack.none { it.methodName == "getTask" }
}

/** The texts of the TextViews in this view. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Clicks this view a second later on the clock, past the throttle of app.click.ClickBinder. */
fun View.clickLater() {
    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
    performClick()
}
