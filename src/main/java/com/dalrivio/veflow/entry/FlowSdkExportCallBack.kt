/*
 * Export result callbacks. FlowSdkInit.exportDraft calls exactly one of them on the main thread.
 */
package com.dalrivio.veflow.entry

interface FlowSdkExportCallBack {
    fun onSuccess(path: String)
    fun onFail(msg: String)
}
