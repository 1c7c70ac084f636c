package welderex.hub

import android.hardware.Camera

/** The facing of a camera as a name: "FRONT" or "BACK". */
object CameraFacing {
    fun describe(facing: Int): String =
        if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) "FRONT" else "BACK"
}
