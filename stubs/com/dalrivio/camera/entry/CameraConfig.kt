// Stand-in for the camera module's configuration (com.dalrivio.camera, not in the tree).
package com.dalrivio.camera.entry

class CameraConfig {
    /** What the camera may do: 1 photos and recording. */
    var cameraSupport = 0

    /** Whether recording hides the music choice. */
    var isHideMusic = false
}
