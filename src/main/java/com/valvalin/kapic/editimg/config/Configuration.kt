package com.valvalin.kapic.editimg.config

import com.dalrivio.camera.entry.CameraConfig
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.entry.FlowConfig
import com.lannovo.api.ExportConfiguration
import com.lannovo.api.UIConfiguration
import com.tencent.mmkv.MMKV

/** The photo tools' settings for the SDKs they open: the editor's, the camera's and the editing SDK's. */
class Configuration {

    /** The editor keeps drafts and cloud drafts under [FlowConfig.uuid]: one id for this install, made once. */
    fun initFlowConfig(): FlowConfig = FlowConfig().apply {
        val store = MMKV.defaultMMKV()
        uuid = store.decodeString("flow_uuid") ?: CommonUtils.getRandomId().also { store.encode("flow_uuid", it) }
    }

    fun initCameraConfig(): CameraConfig = CameraConfig()

    fun initUIConfiguration(): UIConfiguration = UIConfiguration()

    fun initExportConfiguration(): ExportConfiguration = ExportConfiguration()
}
