package com.lanrorex.lvd

import android.app.Application
import android.content.Context
import api.ApiConfig
import app.activity.ActivityStack
import app.collect.CollectRepository
import com.drake.net.NetConfig
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import l6.CastServiceHolder

/**
 * 应用入口：设置 Net 的服务地址（见 [ApiConfig.baseUrl]）、MMKV、ObjectBox 数据库、
 * LiveEventBus，并登记 Activity 栈。
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        MMKV.initialize(this)
        NetConfig.initialize(ApiConfig.baseUrl(), this)
        CollectRepository.init(this)
        LiveEventBus.config().lifecycleObserverAlwaysActive(true).autoClear(false)
        registerActivityLifecycleCallbacks(ActivityStack)
        CastServiceHolder.bind(this)
    }

    companion object {
        private lateinit var app: App

        @JvmStatic
        fun getInstance(): App = app

        @JvmStatic
        fun getContext(): Context = app
    }
}
