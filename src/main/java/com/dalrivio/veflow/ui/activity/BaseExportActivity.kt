/*
 * Runs an export either straight away or after a broadcast round trip. `export` stores the config
 * first. When the flow config's `vipFunction` flag is set, it registers `mExportReceiver` and
 * hands control to `SdkHelper.onExport`. Otherwise it calls `exportVideo` directly. The receiver
 * patches the stored config from the broadcast extras before calling `exportVideo`, so the config
 * must be stored before the receiver fires.
 */
package com.dalrivio.veflow.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.config.ExportConfig
import com.dalrivio.veflow.db.entity.Draft
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.helper.ExportHelper
import com.dalrivio.veflow.helper.SdkHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseExportActivity : BaseFlowActivity() {

    /**
     * Held between `export` and the broadcast; if it is still null when the broadcast arrives, no
     * export runs.
     */
    private var mExportConfig: ExportConfig? = null
    fun export(info: ExportConfig) {
        mExportConfig = info
        // The receiver is registered before `SdkHelper.onExport` is called, so a reply sent during
        // that call is not missed.
        if (FlowSdkInit.getFlowConfig().vipFunction) {
            LocalBroadcastManager.getInstance(this).apply {
                registerReceiver(mExportReceiver, IntentFilter("action_export"))
            }
            SdkHelper.onExport(this)
        } else {
            exportVideo(info)
        }
    }

    /**
     * Handles only the first matching broadcast, because it unregisters itself right away.
     */
    private val mExportReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (TextUtils.equals(intent.action, "action_export")) {
                // With no extra, the watermark defaults to on; a missing or non-positive min side
                // keeps the config's own `smallestSide`, while 720 would replace it.
                val hasWatermark = intent.getBooleanExtra("param_export_watermark", true)
                val minSide = intent.getIntExtra("param_export_min_side", 0)
                LocalBroadcastManager.getInstance(this@BaseExportActivity)
                    .unregisterReceiver(this)
                mExportConfig?.apply {
                    watermark = hasWatermark
                    if (minSide > 0) {
                        smallestSide = minSide
                    }
                    exportVideo(this)
                }
            }
        }
    }

    abstract fun exportVideo(info: ExportConfig)

    override fun onDestroy() {
        // Unregistering again here covers an activity closed while still waiting for the
        // broadcast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mExportReceiver)
        super.onDestroy()
    }

    /**
     * Exports [draft] as saved: a fresh copy read back from its config.json; the saved file's path
     * (or the failure) in a toast.
     */
    protected suspend fun exportDraft(draft: Draft, info: ExportConfig) {
        // The draft is rebuilt and its JSON recovered on the IO dispatcher, and the export then
        // runs back on the caller's context.
        val helper = withContext(Dispatchers.IO) {
            ProjectDraft(draft).apply {
                recoverDraftJson()
                restoreRegistered()
            }
        }
        try {
            val exportHelper = ExportHelper(this, info, helper)
            // A result that is not a String fails the cast, and the catch shows that exception as
            // the toast.
            val code = exportHelper.onExport() as String
            onToast(code)
        } catch (e: Exception) {
            onToast(e.toString())
        }
    }
}
