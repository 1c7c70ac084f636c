/*
 * Bundles a Camera with its id, facing and orientation, and prints facing through
 * CameraFacing.describe.
 */
package welderex.hub

import android.hardware.Camera

class CameraInfo2(
    val cameraId: Int,
    val camera: Camera,
    val facing: Int,
    val orientation: Int
) {
    override fun toString(): String {
        return "Camera #" + cameraId + " : " + CameraFacing.describe(facing) + "," + orientation
    }
}
