/*
 * Starts the repeating camera preview for an OCR dialog fragment once its capture session is
 * configured. onConfigured returns early if the fragment has no camera device. Otherwise it stores
 * the session on the fragment, switches the fragment's preview request builder to automatic
 * control mode, and repeats that request on the fragment's background handler.
 */
package welderex.hub

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment
import com.welderex.log.api.WelderexLogApi

class PreviewSessionCallback(@JvmField val fragment: OcrTextRecognitionDialogFragment) :
            CameraCaptureSession.StateCallback() {
        override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
            val mCameraDevice: CameraDevice? = fragment.cameraDevice ?: return
            fragment.captureSession = cameraCaptureSession
            if (null == mCameraDevice) {
                WelderexLogApi.eLog("updatePreview error, return")
            }

            // Requires previewRequestBuilder to be set before configuration completes; the !!
            // throws otherwise.
            fragment.previewRequestBuilder!![CaptureRequest.CONTROL_MODE] = CaptureRequest.CONTROL_MODE_AUTO

            // Finally, we start displaying the camera preview.
            try {
                // With a null capture callback no per-frame results are delivered; access or state
                // failures, such as a session that is no longer active, are only printed and leave
                // no preview running.
                fragment.captureSession!!.setRepeatingRequest(
                        fragment.previewRequestBuilder!!.build(), null, fragment.backgroundHandler)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

        override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {

        }
    }
