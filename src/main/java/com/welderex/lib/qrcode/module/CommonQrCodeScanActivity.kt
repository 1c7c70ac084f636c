/*
 * Runs a camera QR scanner screen and returns the value of the code parameter it reads. initViews
 * starts the camera preview and wires the read listener and buttons. onQRCodeRead drops repeat
 * reads and accepts a read only if a result point falls inside the viewfinder rectangle. It then
 * takes the text after "code=" and delivers it both as the activity result and through
 * QrCodeScanCallbackHolder before finishing. onPause and onResume stop and restart the preview,
 * and the flashOn flag, shared by the torch buttons and onDestroy, decides whether the torch must
 * be switched off.
 */
package com.welderex.lib.qrcode.module

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.PointF
import android.hardware.Camera
import android.media.SoundPool
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.lib.qrcode.widgets.qrcodereader.view.QRCodeReaderView
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ActivityQrCodeScanBinding
import welderex.hub.QrCodeScanCallbackHolder
import welderex.hub.QrCodeScanViewModel

internal class CommonQrCodeScanActivity : AppBaseViewBindingActivity<ActivityQrCodeScanBinding>(),
    QRCodeReaderView.OnQRCodeReadListener, View.OnClickListener {
    /**
     * Wall-clock milliseconds of the last read that passed the 2000 ms gate; starting at 0 lets
     * the first read through.
     */
    private var lastScanTime: Long = 0
    private var soundPool: SoundPool? = null
    /**
     * Set by load in initSound; stop is only called when it is above 0.
     */
    private var soundId: Int = 0
    /**
     * True only after this activity has put the camera in torch mode; onDestroy reads it to decide
     * whether to switch the torch off.
     */
    private var flashOn: Boolean = false

    private val wic by lazy {
        WindowInsetsControllerCompat(window, window.decorView)
    }
    /**
     * Activity-scoped; used only to switch the torch off.
     */
    private val viewModel by viewModels<QrCodeScanViewModel>()

    /**
     * Focus changes are ignored, and the superclass method is not called.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
    }

    /**
     * One stream is enough for the single beep; SoundPool loads asynchronously, so a read arriving
     * before loading finishes may be silent.
     */
    override fun initSound() {
        soundPool = SoundPool.Builder().setMaxStreams(1).build()
        soundId = soundPool!!.load(this, R.raw.count_notif, 1)
    }

    override fun initViews() {
        window.let {
            // Lets content draw behind the system bars, which is why the toolbar gets a
            // status-bar-height top margin below.
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }

        // 10000 ms, so autofocus is retriggered every 10 seconds.
        getBinding().qrCodeReaderView.setAutofocusInterval(10000L) //设置自动对焦间隔时间
        getBinding().qrCodeReaderView.setOnQRCodeReadListener(this)
        getBinding().qrCodeReaderView.startCamera()
        // cameraManager is dereferenced with !!, which throws if startCamera left it null.
        getBinding().qrCodeReaderView.cameraManager!!.startPreview()
        window.navigationBarColor = ContextCompat.getColor(this, R.color.base_transparent)
        getBinding().layoutToolbar.findViewById<ImageView>(R.id.iv_back).backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(this, R.color.base_white)
            )
        // 顶部留出状态栏高度
        (getBinding().layoutToolbar.findViewById<View>(R.id.include_toolbar).layoutParams as RelativeLayout.LayoutParams).topMargin =
            resources?.getDimensionPixelSize(
                resources?.getIdentifier(
                    "status_bar_height", "dimen", "android"
                ) ?: 0
            ) ?: 40
        // The text and the icon both toggle the torch through the same onClick branch.
        getBinding().tvTouchLight.setOnClickListener(this)
        getBinding().ivFlashlight.setOnClickListener(this)
        getBinding().layoutToolbar.findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
    }

    override fun onQRCodeRead(source: String, points: Array<PointF?>) {
        val now = System.currentTimeMillis()
        WelderexLogApi.uLog(getLogTag() + " onQRCodeRead start: result= " + source)
        // A read at 1500 ms after one accepted at 0 returns here; a read at 2100 ms proceeds.
        if (now - lastScanTime < 2000) {
            return
        }
        // Set before the frame check, so a read outside the viewfinder also opens a new 2-second
        // window and toasts at most once per window.
        lastScanTime = now
        val qrCodeFrameRect = getBinding().viewFinderView.viewFinderRect
        var isQrCodeValid = false
        // A read is valid when any non-null point lies inside the viewfinder rectangle; all-null
        // or all-outside points lead to the toast.
        for (point in points) {
            if (point != null && qrCodeFrameRect.contains(point.x, point.y)) {
                isQrCodeValid = true
                break
            }
        }
        if (isQrCodeValid) {
            // Volume 0.8 on both channels, no loop, normal rate; it plays before parsing, so a
            // source without a code value still beeps.
            soundPool?.play(soundId, 0.8f, 0.8f, 1, 0, 1f)
            val prefix = "code="
            // For "a=1&code=AB12&t=3" split gives ["a=1&", "AB12&t=3"]; only the second part is
            // used, and a source without "code=" yields one part and returns.
            val split = source.split(prefix)
            if (split.size < 2) {
                return
            }
            // With no '&' the value runs to the end; for "AB12&t=3" the index is 4, giving "AB12".
            val andIndex = split[1].indexOf('&').takeIf { it != -1 } ?: split[1].length
            val code = split[1].subSequence(0, andIndex).toString()
            // An empty value, as in "code=&t=3", returns without a result and without finishing.
            if (code.isEmpty()) {
                return
            }
            WelderexLogApi.uLog(getLogTag() + " onQRCodeRead: code= " + code)
            // The activity's own intent carries both extras back as the result data.
            intent.putExtra("extra_qr_code_content", code)
            intent.putExtra("extra_qr_origin_source", source)
            setResult(Activity.RESULT_OK, intent)
            // The callback is optional, and it receives the same code as the result extra.
            QrCodeScanCallbackHolder.onQrCodeScanned?.invoke(code)
            finish()
        } else {
            WelderexAppUiApi.showToast(R.string.please_enable_qrcode)
        }
        WelderexLogApi.error(getLogTag(), "onQRCodeRead: end tm--" + System.currentTimeMillis())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_touch_light, R.id.iv_flashlight -> {
                // Nothing happens while no camera is open.
                val camera = getBinding().qrCodeReaderView.currentCamera ?: return
                // 切换手电筒
                flashOn = if (!flashOn) {
                    val parameters: Camera.Parameters? = camera.parameters
                    val flashModes = parameters?.supportedFlashModes
                    // Torch mode is set only when the camera supports it and is not already in it;
                    // otherwise flashOn stays false.
                    if (parameters != null && flashModes != null
                        && Camera.Parameters.FLASH_MODE_TORCH != parameters.flashMode
                        && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)
                    ) {
                        parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                        camera.parameters = parameters
                        true
                    } else {
                        false
                    }
                } else {
                    // A true result from turnOffFlashlight clears flashOn; a false one leaves it
                    // set.
                    !viewModel.turnOffFlashlight(camera)
                }
                // Both controls show the torch-on colour while flashOn is true and white
                // otherwise.
                getBinding().tvTouchLight.setTextColor(
                    WelderexAppUiApi.getCompatColor(
                        if (flashOn) R.color.color_flashlight_open else R.color.base_white
                    )
                )
                getBinding().ivFlashlight.setColorFilter(
                    WelderexAppUiApi.getCompatColor(
                        if (flashOn) R.color.color_flashlight_open else R.color.base_white
                    )
                )
            }

            R.id.iv_back -> finish()
        }
    }

    override fun onPause() {
        WelderexLogApi.error(getLogTag(), "onPause()")
        super.onPause()
        WelderexLogApi.error(getLogTag(), "stopCameraPreview")
        // super.onPause runs first, then the preview stops and the viewfinder leaves its scanning
        // state.
        getBinding().qrCodeReaderView?.run {
            cameraManager!!.stopPreview()
        }
        getBinding().viewFinderView?.isScanning = false

        soundPool?.run {
            if (soundId > 0) {
                stop(soundId)
            }
        }
    }

    override fun onResume() {
        WelderexLogApi.error(getLogTag(), "onResume()")
        super.onResume()
        WelderexLogApi.error(getLogTag(), "startCameraPreview")
        getBinding().qrCodeReaderView?.run {
            cameraManager!!.startPreview()
            // The listener is reattached on each resume, so reads restart together with the
            // preview.
            setOnQRCodeReadListener(this@CommonQrCodeScanActivity)
        }
        getBinding().viewFinderView?.isScanning = true
    }

    override fun onDestroy() {
        WelderexLogApi.error(getLogTag(), "onDestroyView()")
        // The sound pool is stopped and released before the torch check.
        soundPool?.run {
            if (soundId > 0) {
                stop(soundId)
            }
            release()
        }
        // The torch is switched off once the activity is marked destroyed; otherwise
        // it is just logged.
        if (isDestroyed) {
            val camera = getBinding().qrCodeReaderView.currentCamera
            // Only a torch this activity turned on is switched off, and only while a camera is
            // still held.
            if (flashOn && camera != null) {
                viewModel.turnOffFlashlight(camera)
            }
        } else {
            WelderexLogApi.eLog(getLogTag() + " onDestroy() illegal destroy")
        }
        // The superclass call comes last, after the sound and torch cleanup.
        super.onDestroy()
    }
}
