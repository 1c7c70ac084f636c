/*
 * Starts CommonQrCodeScanActivity through the fragment's qrLauncher, so the result comes back to
 * that launcher's callback. It must run while the fragment is attached, because requireContext
 * throws otherwise.
 */
package welderex.hub

import android.content.Intent

import cn.telleto.android.digitize.module.home.study.HomeMainLessonFragment

import com.welderex.lib.qrcode.module.CommonQrCodeScanActivity

class LaunchQrScanLambda(private val fragment: HomeMainLessonFragment) : () -> Unit {
    override fun invoke() {
        fragment.qrLauncher.launch(
            Intent(
                fragment.requireContext(),
                CommonQrCodeScanActivity::class.java
            )
        )
    }
}
