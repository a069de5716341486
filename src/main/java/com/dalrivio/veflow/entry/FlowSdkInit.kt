package com.dalrivio.veflow.entry

import android.app.Activity
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.LiveData
import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.config.ExportConfig
import com.dalrivio.veflow.db.DraftDatabase
import com.dalrivio.veflow.db.entity.Draft
import com.dalrivio.veflow.helper.ExportHelper
import com.dalrivio.veflow.helper.MMkvHelper
import com.dalrivio.veflow.viewmodel.source.DraftSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The editor SDK's entry: its configuration (set by the host before it opens the SDK), the draft
 * database, the draft-editing contract and the draft calls the host uses.
 */
object FlowSdkInit {

    const val APP_KEY = "image_flow_sdk"

    @JvmField
    var flowConfig: FlowConfig = FlowConfig()

    @JvmStatic
    fun getFlowConfig(): FlowConfig = flowConfig

    lateinit var context: Context
        private set

    private var mDatabase: DraftDatabase? = null

    @JvmField
    val draftSource = DraftSource { database() }

    @JvmStatic
    fun getDraftSource(): DraftSource = draftSource

    /**
     * Opens a draft in the editor; the editor may hand back a message.
     */
    @JvmField
    var draftIdContracts: ActivityResultContract<Long, String?>? = FlowIDContracts()

    /** Called once with the application (by [FlowSdkProvider]). */
    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
        mDatabase = null
    }

    @Synchronized
    private fun database(): DraftDatabase = mDatabase ?: DraftDatabase(context).also { mDatabase = it }

    fun getAllDraft(): LiveData<List<Draft>> = draftSource.getAllDraft(flowConfig.uuid)

    suspend fun insertDraft(draft: Draft): Long = draftSource.insertDraft(draft)

    suspend fun updateDraft(draft: Draft) {
        draftSource.updateDraft(draft)
    }

    suspend fun deleteDraft(draft: Draft) {
        draftSource.deleteDraft(draft)
    }

    /**
     * The id of the draft left open in the editor, -1 when there is none.
     */
    @JvmStatic
    fun undoneDraft(): Long = MMkvHelper.getUndoneDraft()

    @JvmStatic
    fun cancelUndoneDraft() {
        MMkvHelper.putUndoneDraft(-1L)
    }

    /**
     * Exports [draft] (with the watermark when [watermark]) and reports the saved path.
     */
    suspend fun exportDraft(activity: Activity, draft: Draft, watermark: Boolean, callBack: FlowSdkExportCallBack) {
        val project = ProjectDraft(draft)
        project.recoverDraftJson()
        project.restoreRegistered()
        withContext(Dispatchers.Main) {
            try {
                val path = ExportHelper(activity, ExportConfig().apply { this.watermark = watermark }, project).onExport()
                callBack.onSuccess(path)
            } catch (e: Exception) {
                callBack.onFail(e.message ?: e.toString())
            }
        }
    }
}
