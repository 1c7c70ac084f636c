package welderex.hub

import android.hardware.Camera
import androidx.lifecycle.ViewModel
import com.welderex.log.api.WelderexLogApi

/** State of the QR code scanner screen. */
class QrCodeScanViewModel : ViewModel() {

    /** Switches the torch of [camera] off; true when it is off afterwards. */
    @Suppress("DEPRECATION")
    fun turnOffFlashlight(camera: Camera): Boolean {
        return try {
            val parameters = camera.parameters ?: return false
            if (parameters.flashMode != Camera.Parameters.FLASH_MODE_OFF) {
                parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                camera.parameters = parameters
            }
            true
        } catch (e: RuntimeException) {
            WelderexLogApi.exception("QrCodeScanViewModel", e)
            false
        }
    }
}
