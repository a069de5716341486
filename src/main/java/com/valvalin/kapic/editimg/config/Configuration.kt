package com.valvalin.kapic.editimg.config

import com.dalrivio.camera.entry.CameraConfig
import com.dalrivio.veflow.entry.FlowConfig

/** The photo tools' settings for the SDKs they open: the editor's and the camera's. */
class Configuration {

    fun initFlowConfig(): FlowConfig = FlowConfig()

    fun initCameraConfig(): CameraConfig = CameraConfig()
}
