/*
 * Holds one process-wide FlowSdkCustomizeCallBack and routes SDK requests to it. Export
 * notifications are posted through a Handler on the main looper, so the callback's onExport runs
 * on the main thread. The album and music getters return the callback's contracts, or null when no
 * callback is set.
 */
package com.dalrivio.veflow.helper

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.activity.result.contract.ActivityResultContract

import com.dalrivio.veflow.entry.FlowSdkCustomizeCallBack

import java.util.ArrayList

object SdkHelper {
    private const val MSG_EXPORT = 0x01

    private var mFlowSdkCallBack: FlowSdkCustomizeCallBack? = null

    fun initCallBack(callBack: FlowSdkCustomizeCallBack?) {
        mFlowSdkCallBack = callBack
    }

    /**
     * Clearing msg.obj after handling drops the Context reference the Message held.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_EXPORT -> {
                    (mFlowSdkCallBack)?.apply {
                        onExport(msg.obj as Context)
                    }
                }
            }
            msg.obj = null
        }
    }

    /**
     * 导出监听
     */
    fun onExport(context: Context) {
        // Nothing is posted without a callback. The callback is checked again at delivery, so
        // clearing it in between drops the message.
        if (mFlowSdkCallBack != null) {
            val message = mHandler.obtainMessage(MSG_EXPORT)
            message.obj = context
            message.sendToTarget()
        }
    }

    /**
     * 获取相册ActivityResultContracts
     */
    fun getAlbumContracts(): ActivityResultContract<Void?, ArrayList<String>>? {
        // Returns null when no callback has been set through initCallBack.
        if (mFlowSdkCallBack != null) {
            return mFlowSdkCallBack!!.onActionAlbum()
        }
        return null
    }

    /**
     * 获取音乐ActivityResultContract
     */
    fun getMusicContracts(): ActivityResultContract<Void?, ArrayList<String>>? {
        if (mFlowSdkCallBack != null) {
            return mFlowSdkCallBack!!.onActionMusic()
        }
        return null
    }
}
