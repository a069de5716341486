package com.dalrivio.veflow.listener

import android.app.Activity
import com.dalrivio.common.base.BaseFragment

/**
 * What the home pages ask of the home screen.
 */
interface OnDraftListener {
    fun onCancel(fragment: BaseFragment)
    fun onClickFlow(flowId: Long)
    fun onClickBackup()
    fun onClickExport()

    /**
     * Shows [message] at [progress] while an example is copied in; [copy] copies its resources.
     * A home screen that shows no such progress leaves it.
     */
    fun onLoading(activity: Activity, message: String, progress: Int, copy: (progress: Int, path: String?, format: String?, taskID: Int) -> Unit) {}

    /**
     * Opens the draft [id] made from an example; a home screen that stays on its lists leaves it.
     */
    fun openDraft(activity: Activity, id: Long, type: Int, extra: Any?) {}
}
