/*
 * Camera callback bound to a text recognition fragment; focus and status changes are both received
 * and ignored.
 */
package welderex.hub

import cn.telleto.android.digitize.module.camera.ui.TextRecognitionFragment

class RecognitionFragmentListener(
    private val fragment: TextRecognitionFragment,
) : CameraCallback {

    override fun onFocusChanged(status: Int) {
    }

    override fun onStatusChanged(status: Int) {
    }
}
