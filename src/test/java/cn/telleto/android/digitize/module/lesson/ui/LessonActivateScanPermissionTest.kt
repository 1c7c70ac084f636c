/*
 * Walks the scan path of the activation page. Camera access is denied at the scan tap, so the page
 * must ask for it. The test grants it and feeds back the result, which must start the QR scan
 * activity. The scanner is built from that intent and given a one-byte-per-pixel frame with a
 * generated QR code centred in it. Its result is then delivered back to the page. After waiting
 * for a toast, the test checks for one activate request and the activation-failed text.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.lib.qrcode.module.CommonQrCodeScanActivity
import com.welderex.lib.qrcode.widgets.qrcodereader.view.QRCodeReaderView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import welderex.hub.LocalServerRule
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LessonActivateScanPermissionTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Test
    fun grantingTheCameraAfterTheScanTapOpensTheQrScannerWhoseCodeGoesToTheServer() {
        // Written before start() so the server already has its code list when it starts.
        File(server.root, "codes.json").writeText("""{"SCAN1": 1}""")
        server.start()
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val page = Robolectric.buildActivity(LessonActivateActivity::class.java).setup().get()
        // Denied before the tap, so the tap must go through a permission request instead of
        // opening the scanner directly.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        page.findViewById<View>(R.id.iv_scan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the user grants the camera in the system dialog
        val request = shadowOf(page).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Robolectric does not answer permission requests itself, so the test updates the shadow's
        // grants and then calls the callback with the page's own request code and a granted
        // result.
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(page).nextStartedActivity
        assertEquals(CommonQrCodeScanActivity::class.java.name, started?.component?.className)
        // the camera sees the book's code in the middle of the viewfinder
        val scanner = Robolectric.buildActivity(CommonQrCodeScanActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val reader = scanner.findViewById<QRCodeReaderView>(R.id.qr_code_reader_view)
        // The frame is built to the reader's laid-out size, so its width and height must come from
        // the view after setup.
        val (w, h) = reader.width to reader.height
        val code = QRCodeWriter().encode("https://book.example/activate?bgrant=g1&code=SCAN-1", BarcodeFormat.QR_CODE, 120, 120)
        // Each byte is one pixel: -1 (0xFF, white) everywhere except the QR's set modules, which
        // are 0 (black). The offsets centre the 120×120 code; with w = 1080, for example, it
        // starts at column (1080 − 120) / 2 = 480.
        val frame = ByteArray(w * h) { i ->
            val (x, y) = i % w - (w - 120) / 2 to i / w - (h - 120) / 2
            if (x in 0 until 120 && y in 0 until 120 && code.get(x, y)) 0 else -1
        }
        reader.onPreviewFrame(frame, w, h)
        // Robolectric does not return a finished activity's result on its own, so the scanner's
        // result code and intent are handed to the page by hand.
        shadowOf(page).receiveResult(started, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getTextOfLatestToast() != null) break
            Thread.sleep(20)
        }
        // the server took the code; the grant stand-in grants nothing, so the page says it failed
        assertEquals(1, server.api.requestCounts["pay/activate.php"])
        assertEquals(page.getString(R.string.lesson_activate_failed), ShadowToast.getTextOfLatestToast())
    }
}
