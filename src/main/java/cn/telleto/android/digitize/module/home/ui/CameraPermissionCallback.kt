package cn.telleto.android.digitize.module.home.ui

import android.content.Intent

import cn.telleto.android.digitize.module.camera.ui.TextRecognitionActivity

import kotlin.jvm.internal.Ref

class CameraPermissionCallback(
    private val intentHolder: Ref.ObjectRef<Intent?>,
    private val activity: MainActivity
) : () -> Unit {
    /**
     * Passed to PermissionHelper.request as its callback; once the camera is allowed (at once, or
     * later in the system's dialog) it opens the text recognition screen.
     */
    override operator fun invoke() {
        activity.startActivity(Intent(activity.hostActivity, TextRecognitionActivity::class.java))
    }
}
