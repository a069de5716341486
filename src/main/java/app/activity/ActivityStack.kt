/*
 * Tracks live activities through the lifecycle callbacks the app registers, so that every open
 * screen can be finished at once.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack

/**
 * 已创建且未销毁的 Activity，栈顶为最后创建的一个。由 App 注册生命周期回调来维护。
 */
object ActivityStack : Application.ActivityLifecycleCallbacks {

    /**
     * Adds and removes come only from the create and destroy callbacks below.
     */
    @JvmStatic
    val activityStack = Stack<Activity>()

    /** 退出应用：结束栈中所有 Activity（包括传入的这个）。 */
    @JvmStatic
    fun appExit(activity: Activity) {
        // Iterates a copy, so removals made by onActivityDestroyed cannot disturb the loop.
        activityStack.toList().forEach { it.finish() }
        // Also finishes the passed activity, even when it is not on the stack.
        activity.finish()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
    }

    /**
     * Other lifecycle events leave the stack unchanged.
     */
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
