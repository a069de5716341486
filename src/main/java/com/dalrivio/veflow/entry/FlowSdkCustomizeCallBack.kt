package com.dalrivio.veflow.entry

import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import java.util.ArrayList

/**
 * What the host app lends the SDK: its album and music pickers and its export (VIP) step.
 */
interface FlowSdkCustomizeCallBack {
    fun onExport(context: Context)
    fun onActionAlbum(): ActivityResultContract<Void?, ArrayList<String>>?
    fun onActionMusic(): ActivityResultContract<Void?, ArrayList<String>>?
}
