package welderex.hub

import android.content.Intent

import cn.telleto.android.digitize.module.lesson.ui.LessonActivateActivity

import com.welderex.lib.qrcode.module.CommonQrCodeScanActivity

/**
 * Runs once the camera may be used: opens the QR scanner for a result (request code 1004); the
 * scanned text comes back to the activity's onActivityResult.
 */
class CameraPermissionCallback(private val activity: LessonActivateActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivityForResult(Intent(activity, CommonQrCodeScanActivity::class.java), 1004)
    }
}
