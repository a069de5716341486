/*
 * Runs once per process. It stores the instance for getInstance and getContext before any other
 * set-up, then registers the activity stack and a foreground counter and calls
 * CastServiceHolder.bind.
 */
package com.lanrorex.lvd

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import api.ApiConfig
import app.activity.ActivityStack
import app.collect.CollectRepository
import com.drake.net.NetConfig
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrorex.lvd.ui.SplashHotActivity
import com.tencent.mmkv.MMKV
import l6.CastServiceHolder

/**
 * 应用入口：设置 Net 的服务地址（见 [ApiConfig.baseUrl]）、MMKV、ObjectBox 数据库、
 * LiveEventBus，并登记 Activity 栈；应用从后台回到前台时显示热启动开屏 [SplashHotActivity]。
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that code run by the later steps can already call getContext; reading
        // it before onCreate throws, because app is lateinit.
        app = this
        MMKV.initialize(this)
        NetConfig.initialize(ApiConfig.baseUrl(), this)
        CollectRepository.init(this)
        LiveEventBus.config().lifecycleObserverAlwaysActive(true).autoClear(false)
        registerActivityLifecycleCallbacks(ActivityStack)
        registerActivityLifecycleCallbacks(ForegroundCounter())
        CastServiceHolder.bind(this)
    }

    /** Counts started activities; when the count comes back from zero, the app returns from the background. */
    private class ForegroundCounter : ActivityLifecycleCallbacks {
        private var started = 0
        private var inBackground = false

        override fun onActivityStarted(activity: Activity) {
            // Compares the count from before the increment. Going from 0 to 1 after a real trip to
            // the background starts SplashHotActivity on top of the activity being started. At
            // cold start inBackground is still false, so no hot splash appears.
            if (started++ == 0 && inBackground) {
                inBackground = false
                activity.startActivity(Intent(activity, SplashHotActivity::class.java))
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // A stop during a configuration change such as rotation is not a trip to the
            // background: the count touches 0 but the flag stays false, so the recreated activity
            // brings no splash.
            if (--started == 0 && !activity.isChangingConfigurations) inBackground = true
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        private lateinit var app: App

        @JvmStatic
        fun getInstance(): App = app

        @JvmStatic
        fun getContext(): Context = app
    }
}
