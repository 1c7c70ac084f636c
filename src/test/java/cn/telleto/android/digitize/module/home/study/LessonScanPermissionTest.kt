/*
 * Drives the phone main screen to its second bottom tab, denies the camera and taps the top scan
 * icon. It then plays the user's grant back through the activity's permission callback and expects
 * the QR scanner among the started activities. Robolectric runs posted work only when the main
 * looper is idled, so each tap is followed by an idle.
 */
package cn.telleto.android.digitize.module.home.study

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.ViewGroup
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.home.ui.MainActivity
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
class LessonScanPermissionTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun grantingTheCameraOpensTheQrScanner() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<ViewGroup>(R.id.tab_layout).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Denied before the tap, so the scan icon has to ask for the camera rather than open the
        // scanner at once.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        main.findViewById<android.view.View>(R.id.iv_top_scan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the user grants the camera in the system dialog
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Robolectric records the request but never answers it. The test answers with the
        // request's own code and permissions and one granted result for the single camera entry.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        var next = shadowOf(main).nextStartedActivity
        // Pops started intents until it reaches the scanner's or null, so activities started
        // earlier, such as during setup, do not fail the check.
        while (next != null && next.component?.className != CommonQrCodeScanActivity::class.java.name) next = shadowOf(main).nextStartedActivity
        assertEquals(CommonQrCodeScanActivity::class.java.name, next?.component?.className)
    }
}
