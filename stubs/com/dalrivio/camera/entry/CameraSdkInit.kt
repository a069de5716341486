// Stand-in for the camera module's entry (com.dalrivio.camera, not in the tree): holds the configuration the
// camera is opened with.
package com.dalrivio.camera.entry

object CameraSdkInit {
    @JvmField
    var cameraConfig: CameraConfig? = null

    fun setCameraConfig(config: CameraConfig) {
        cameraConfig = config
    }
}
