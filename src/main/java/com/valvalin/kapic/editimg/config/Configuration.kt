package com.valvalin.kapic.editimg.config

import com.dalrivio.camera.entry.CameraConfig
import com.dalrivio.veflow.entry.FlowConfig
import com.lannovo.api.ExportConfiguration
import com.lannovo.api.UIConfiguration

/** The photo tools' settings for the SDKs they open: the editor's, the camera's and the editing SDK's. */
class Configuration {

    fun initFlowConfig(): FlowConfig = FlowConfig()

    fun initCameraConfig(): CameraConfig = CameraConfig()

    fun initUIConfiguration(): UIConfiguration = UIConfiguration()

    fun initExportConfiguration(): ExportConfiguration = ExportConfiguration()
}
