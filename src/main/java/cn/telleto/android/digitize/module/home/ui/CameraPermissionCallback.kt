package cn.telleto.android.digitize.module.home.ui

import android.content.Intent

import cn.telleto.android.digitize.module.camera.ui.TextRecognitionActivity

import kotlin.jvm.internal.Ref

class CameraPermissionCallback(
    private val intentHolder: Ref.ObjectRef<Intent?>,
    private val activity: MainActivity
) : () -> Unit {
    /**
     * Passed to PermissionHelper.request as its callback; it puts the text recognition intent in
     * the holder shared with MainActivity.
     */
    override operator fun invoke() {
        intentHolder.element = Intent(activity.hostActivity, TextRecognitionActivity::class.java)
        activity.startActivity(activity.intent)
    }
}
