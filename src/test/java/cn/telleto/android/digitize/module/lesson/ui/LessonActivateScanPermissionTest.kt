package cn.telleto.android.digitize.module.lesson.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.lib.qrcode.module.CommonQrCodeScanActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LessonActivateScanPermissionTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun grantingTheCameraAfterTheScanTapOpensTheQrScanner() {
        val page = Robolectric.buildActivity(LessonActivateActivity::class.java).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        page.findViewById<View>(R.id.iv_scan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the user grants the camera in the system dialog
        val request = shadowOf(page).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CommonQrCodeScanActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
    }
}
