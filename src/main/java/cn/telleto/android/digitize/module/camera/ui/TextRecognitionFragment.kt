/*
 * Shows a back camera preview and feeds its frames to text recognition, once the OCR trained data
 * is present and Tesseract is initialized. loadData runs checkOcrResource, which either
 * initializes Tesseract at once or first offers a download dialog that cannot be dismissed and
 * that initializes Tesseract when it completes. The SurfaceHolder callbacks drive the camera.
 * surfaceCreated opens it and registers this fragment for preview frames. surfaceChanged sets the
 * orientation and preview size, starts the preview and maps the on-screen focus frame into
 * cropRect, and surfaceDestroyed releases the camera. While recognitionEnabled is true,
 * onPreviewFrame starts at most one recognition coroutine per second, and resetScanUi cancels that
 * coroutine and turns recognition off.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.text.format.Formatter
import android.util.DisplayMetrics
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.pojo.OffLinePackageInfo
import cn.telleto.android.digitize.widgets.dialog.DialogResourceDownload
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.AudioModule
import welderex.hub.DeviceUtils
import welderex.hub.DimenUtils
import welderex.hub.EnglishPressTouchListener
import welderex.hub.EnglishWordView
import welderex.hub.RecognitionFragmentListener
import welderex.hub.ResourceDbHelper
import welderex.hub.TextScanViewModel

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.fragment_text_recognition.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TextRecognitionFragment : BaseFragment(), Camera.AutoFocusCallback, Camera.PreviewCallback,
    SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Created lazily on first access; at that point the three supplier objects are invoked for the
     * store, creation extras and factory used to build the TextScanViewModel.
     */
    val ocrViewModel by createViewModelLazy(
        TextScanViewModel::class,
        ViewModelStoreSupplier(this),
        CreationExtrasSupplier(this),
        ViewModelFactorySupplier(this)
    )
    /**
     * Non-null only from a successful surfaceCreated until surfaceDestroyed; a failed open
     * releases it and leaves it null, so the other methods check it before use.
     */
    var camera: Camera? = null
    /**
     * Set in surfaceChanged from the device's autofocus feature flag; requestAutoFocus issues a
     * focus only when it is true.
     */
    var autoFocusSupported = false
    /**
     * Result of the last onAutoFocus callback, read by requestAutoFocus to decide whether a new
     * focus is needed.
     */
    var autoFocusSuccess = false
    /**
     * Gate for onPreviewFrame: while it is false every frame is dropped, and resetScanUi sets it
     * back to false.
     */
    var recognitionEnabled = false
    /**
     * Tracks whether the torch is believed on; it drives the flash icon and is cleared when the
     * camera is released.
     */
    var flashOn = false
    /**
     * Time of the last autofocus request; because it starts at 0, the first requestAutoFocus call
     * passes the 3000 ms check.
     */
    var lastFocusTime: Long = 0
    /**
     * Reset to 0 after each autofocus request; requestAutoFocus skips while it is below 5 and the
     * last request is recent.
     */
    var focusAttempts = 0
    /**
     * Time of the last throttled check in onPreviewFrame, updated whether or not a job was
     * launched.
     */
    var lastFrameTime = 0L
    /**
     * Preview frame size read back in surfaceChanged and used to scale cropRect from view to frame
     * coordinates.
     */
    var previewWidth = 0
    var previewHeight = 0
    /**
     * Focus frame in preview frame coordinates, rewritten on each surfaceChanged.
     */
    val cropRect = Rect()
    var lastTickTime = 0L
    /**
     * The one recognition coroutine allowed at a time: onPreviewFrame launches a new one only when
     * this is null or finished, and resetScanUi cancels it.
     */
    var recognitionJob: Job? = null

    var englishWordView: EnglishWordView? = null
    var surfaceHolder: SurfaceHolder? = null

    companion object {

        /**
         * Rotates the preview to match the display by turning the display rotation into degrees
         * and combining it with the sensor orientation. For example, a back sensor at 90 with
         * display rotation 90 gives (90 - 90 + 360) % 360 = 0, while a front sensor at 270 with
         * rotation 0 gives 270, mirrored to 90.
         */
        fun setCameraDisplayOrientation(activity: FragmentActivity, camera: Camera) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info)
            val rotation = activity.windowManager.defaultDisplay.rotation
            var degrees = 0
            when (rotation) {
                Surface.ROTATION_0 -> degrees = 0
                Surface.ROTATION_90 -> degrees = 90
                Surface.ROTATION_180 -> degrees = 180
                Surface.ROTATION_270 -> degrees = 270
            }

            var result: Int
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = info.orientation + degrees
                result %= 360
                result = (360 - result) % 360 // compensate the mirror
            } else { // back-facing
                // Adding 360 keeps the value non-negative before the modulo, e.g. orientation 90
                // and degrees 270 give 180 instead of -180.
                result = info.orientation - degrees + 360
                result %= 360
            }
            camera.setDisplayOrientation(result)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_text_recognition
    }

    /**
     * Registers this fragment as the surface callback, so the camera is opened and configured only
     * once the surface exists, then sets up the English-mode controls and the word popup view.
     */
    override fun initViews() {
        surfaceHolder = mySurfaceView.holder
        surfaceHolder?.addCallback(this)

        iv_back.setOnClickListener(this)
        layout_bottom.visibility = View.GONE
        layout_english_bottom.visibility = View.VISIBLE
        iv_english_flash.setOnClickListener(this)

        img_english_press.setOnTouchListener(EnglishPressTouchListener(this))

        // The switch starts on tab 1, and tab changes go to a RecognitionFragmentListener built
        // with this fragment.
        val switches = resources.getStringArray(R.array.ocr_english_switch)
        iv_english_switch.setTabData(switches)
        iv_english_switch.currentTab = 1
        iv_english_switch.setOnTabSelectListener(RecognitionFragmentListener(this))

        englishWordView = EnglishWordView(requireActivity() as BaseActivity)
        val displayMetrics = requireContext().resources.displayMetrics
        val width = displayMetrics.widthPixels
        // Tablets give the word view half the screen width; phones let it fill the parent.
        if (DeviceUtils.isTablet(BaseApplication.applicationHolder)) {
            englishWordView?.layoutParams = ViewGroup.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            englishWordView?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        englishWordView?.coroutineScope = this
        // Dismissing only hides the view, so the same instance stays in content until
        // onDestroyView removes it.
        englishWordView?.dismissCallBack = { englishWordView?.visibility = View.GONE }
        englishWordView?.visibility = View.GONE
        content.addView(englishWordView)
    }

    override fun onAutoFocus(success: Boolean, camera: Camera?) {
        autoFocusSuccess = success
    }

    /**
     * The flash toggle stores the view model's result: turnOnTorch's return becomes flashOn, and
     * the off result is negated, so flashOn stays true when turnOffFlash returns false. The icon
     * then follows flashOn, and without a camera the click does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // 返回
            R.id.iv_back -> {
                goBack()
            }
            R.id.iv_flash, R.id.iv_english_flash -> {
                if (camera != null) {
                    flashOn = if (!flashOn) {
                        ocrViewModel.turnOnTorch(camera!!)
                    } else {
                        !ocrViewModel.turnOffFlash(camera!!)
                    }
                    iv_english_flash.setImageResource(
                        if (flashOn) R.drawable.ic_ocr_light else R.drawable.ic_ocr_light_off
                    )
                }
            }
        }
    }

    /**
     * Reapplies the preview rotation after a configuration change, but only while a camera is
     * open.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (camera != null) {
            setCameraDisplayOrientation(requireActivity(), camera!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Stops the OCR engine each time the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        ocrViewModel.ocrEngine().stop()
    }

    /**
     * Clears content, including the word view added in initViews, before the base teardown, then
     * turns the flash off if it is still recorded as on and a camera is still held.
     */
    override fun onDestroyView() {
        content.removeAllViews()
        super.onDestroyView()
        if (flashOn) {
            if (camera != null) {
                ocrViewModel.turnOffFlash(camera!!)
            }
        }
    }

    /**
     * Returns the scan UI to idle and hides any word popup, so recognition does not continue while
     * paused.
     */
    override fun onPause() {
        super.onPause()
        resetScanUi()
        englishWordView?.visibility = View.GONE
    }

    /**
     * Cancelling the job and clearing recognitionEnabled together stop both the running
     * recognition and any new launch from onPreviewFrame. The remaining lines restore the press
     * button's label and colors and show the back and flash buttons.
     */
    fun resetScanUi() {
        recognitionJob?.cancel()
        recognitionEnabled = false
        tv_english_press.text = getString(R.string.ocr_2_press)
        tv_english_press.setTextColor(colorOf(R.color.theme_color))
        img_english_press.setCardBackgroundColor(colorOf(R.color.base_white))
        iv_english_flash.visibility = View.VISIBLE
        selectView.setImageResource(R.drawable.ic_lock_outline)
        iv_back.visibility = View.VISIBLE
        // Only a visible tip is changed to INVISIBLE, so a tip that is GONE stays GONE.
        if (tv_tip.visibility == View.VISIBLE) {
            tv_tip.visibility = View.INVISIBLE
        }
    }

    /**
     * Throttles recognition to one check per second. With lastFrameTime at 0, a frame at t=1500
     * launches a job and a frame at 2200 is skipped (700 ms). A frame at 2600 launches again only
     * if the earlier job is no longer active; otherwise it is dropped and the next try waits
     * another second.
     */
    override fun onPreviewFrame(bytes: ByteArray?, camera: Camera?) {
        if (recognitionEnabled) {
            val now = System.currentTimeMillis()
            if (now - lastFrameTime > 1000) {
                val job = recognitionJob
                // A null frame never starts a job, but lastFrameTime still moves forward.
                if ((job == null || !job.isActive) && bytes != null) {
                    recognitionJob = launch { recognizePreview(this@TextRecognitionFragment, bytes) }
                }
                lastFrameTime = System.currentTimeMillis()
            }
        }
    }

    override fun loadData() = checkOcrResource()

    /**
     * If the trained-data path is ready, Tesseract loads at once. Otherwise the preview is hidden
     * and the first matching package row from the app database supplies the size and version for a
     * download dialog. A query failure is logged and the cursor is closed either way; with no row,
     * no dialog appears and the preview stays hidden.
     */
    fun checkOcrResource() {
        val isReadyOcr = AudioModule.instance.isResourceReady(ocrViewModel.trainedDataPath.value)
        if (!isReadyOcr) {
            mySurfaceView.visibility = View.GONE
            var packageInfo: OffLinePackageInfo? = null

            var cursor: Cursor? = null
            try {
                val database = BaseApplication.applicationHolder.openDatabase(false)
                cursor = database?.rawQuery(
                    "select * from table_app_res_info where dtype=? and packagename=?;",
                    arrayOf("8012", "fra.traineddata")
                )
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    packageInfo = OffLinePackageInfo().apply {
                        packagename =
                            cursor.getString(cursor.getColumnIndex("packagename"))
                        id = cursor.getString(cursor.getColumnIndex("id"))
                        size =
                            cursor.getString(cursor.getColumnIndex("size"))
                        v = cursor.getString(cursor.getColumnIndex("v"))
                        client_ver =
                            cursor.getString(cursor.getColumnIndex("client_ver"))
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(ResourceDbHelper.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            if (null != packageInfo) {
                val sizeStr = packageInfo.size
                // The stored size is multiplied by 1000 to get bytes for formatFileSize, e.g.
                // "500" becomes 500000; a null or empty size shows as 0.
                val size = if (sizeStr.isNullOrEmpty()) 0L else sizeStr.toLong() * 1000
                val message = getString(R.string.first_use_ocr_fra, Formatter.formatFileSize(context, size))
                val fragmentActivity = activity
                val version = packageInfo.v
                if (fragmentActivity != null) {
                    val download = DialogResourceDownload()
                    val bundle = Bundle()
                    bundle.putString("extra_description", message)
                    bundle.putString("extra_package_name", "fra.traineddata")
                    bundle.putInt("extra_package_type", 7)
                    bundle.putString("extra_package_ver", version)
                    download.arguments = bundle
                    download.show(fragmentActivity.supportFragmentManager, "DialogResourceDownload")
                    // Completing the download runs loadTesseractData, which makes the preview
                    // visible again on success.
                    download.onCompleteCallback = {
                        loadTesseractData()
                    }
                    // The user cannot dismiss the dialog with back or an outside touch, so the
                    // flow only continues through completion.
                    download.isCancelable = false
                }
            }
        } else {
            loadTesseractData()
        }
    }

    /**
     * Initializes Tesseract through the view model; on success it shows the preview, shows a tip
     * that hides after 2 s and enables the press button. A false result keeps the ocr_tess_error
     * message, while a thrown Exception, ExceptionInInitializerError or NoClassDefFoundError
     * switches to can_not_open_camera. Either way the error tip stays visible and the press button
     * is disabled.
     */
    fun loadTesseractData() {
        WelderexLogApi.error(TAG, "loadTesserateData onSubscribe")
        var errorMsg = getString(R.string.ocr_tess_error)
        try {
            val success = ocrViewModel.initTesseract()
            if (success) {
                mySurfaceView.visibility = View.VISIBLE
                val message = getString(R.string.ocr_tess_success)
                showTip(message, true)
                tv_english_press.isEnabled = true
                WelderexLogApi.error(TAG, "loadTesserateData onComplete")
                return
            }
        } catch (e: ExceptionInInitializerError){
            errorMsg = getString(R.string.can_not_open_camera)
        } catch (e: Exception){
            errorMsg = getString(R.string.can_not_open_camera)
        } catch (e: NoClassDefFoundError){
            errorMsg = getString(R.string.can_not_open_camera)
        }
        showTip(errorMsg, false)
        tv_english_press.isEnabled = false
        WelderexLogApi.error(TAG, "loadTesserateData onError")
    }

    /**
     * Configures the camera opened in surfaceCreated; with no camera or a detached fragment it
     * only shows the no_camera tip, and any exception is just logged.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        WelderexLogApi.error(TAG, "initCamera")
        try {
            val currentCamera = camera
            if (currentCamera != null && context != null && activity != null) {
                setCameraDisplayOrientation(requireActivity(), currentCamera)
                autoFocusSupported = context?.packageManager?.hasSystemFeature(
                    PackageManager.FEATURE_CAMERA_AUTOFOCUS
                ) == true
                val parameters = currentCamera.parameters

                val surfaceWidth = mySurfaceView.width
                val surfaceHeight = mySurfaceView.height
                val supportedPreviewSizes = parameters.supportedPreviewSizes
                // Supported sizes are matched against the surface with width and height swapped,
                // e.g. a 1080x1920 surface matches a 1920x1080 size; with no match the camera's
                // current preview size is kept.
                for (size in supportedPreviewSizes) {
                    if (size.width == surfaceHeight && size.height == surfaceWidth) {
                        parameters.setPreviewSize(mySurfaceView.height, mySurfaceView.width)
                        currentCamera.setParameters(parameters)
                        break
                    }
                }
                currentCamera.startPreview()

                DimenUtils.dp2px(requireContext(), 35f)
                DimenUtils.dp2px(requireContext(), 35f)
                // The focus frame is 120 dp wide and a third as tall, and both selectView and
                // iv_target get that size.
                val targetWidth = DimenUtils.dp2px(requireContext(), 120f)
                val targetHeight = targetWidth / 3
                iv_target.setImageResource(R.drawable.ic_ocr_focus_eng)
                val layoutParams = selectView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = targetWidth
                layoutParams.height = targetHeight
                selectView.layoutParams = layoutParams
                val targetLayoutParams = iv_target.layoutParams as RelativeLayout.LayoutParams
                targetLayoutParams.width = targetWidth
                targetLayoutParams.height = targetHeight
                iv_target.layoutParams = targetLayoutParams
                val metrics = DisplayMetrics()
                activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
                val centerX = metrics.widthPixels / 2
                val target1PaddingLeft = centerX - targetWidth / 2
                val target1PaddingTop = selectView.y.toInt()
                // The preview size is read back after startPreview, so it reflects either the
                // matched size or the one already set.
                previewHeight = parameters.previewSize.height
                previewWidth = parameters.previewSize.width
                // The crop is built with its axes swapped relative to the view: left and right run
                // along the vertical direction and span targetHeight, while top and bottom center
                // targetWidth across the surface width.
                cropRect.left = cameraLeftView.top
                cropRect.top = (mySurfaceView.width - targetWidth) / 2
                cropRect.right = targetHeight + cropRect.left
                cropRect.bottom = cropRect.top + targetWidth
                // Map the focus frame from view coordinates to preview frame coordinates
                cropRect.left =
                    (cropRect.left.toFloat() * previewWidth / mySurfaceView.height).roundToInt()
                // Each axis is scaled by its own ratio, e.g. surface width 1080, targetWidth 360
                // and preview height 720 give top (1080 - 360) / 2 = 360, scaled to 360 * 720 /
                // 1080 = 240.
                cropRect.top =
                    (cropRect.top.toFloat() * previewHeight / mySurfaceView.width).roundToInt()
                cropRect.right =
                    (cropRect.right.toFloat() * previewWidth / mySurfaceView.height).roundToInt()
                cropRect.bottom =
                    (cropRect.bottom.toFloat() * previewHeight / mySurfaceView.width).roundToInt()
                return
            }
            val msg = getString(R.string.no_camera)
            showTip(msg, false)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Skips the request while the last one is under 3000 ms old and either it succeeded or fewer
     * than 5 attempts are counted; e.g. with the last request at 10000, a call at 12000 returns
     * early and one at 13500 proceeds. The timestamp and counter are reset only when autofocus is
     * supported, and the result arrives in onAutoFocus.
     */
    fun requestAutoFocus() {
        val now = System.currentTimeMillis()
        val autoFocusDelay = now - lastFocusTime
        if ((autoFocusSuccess || focusAttempts < 5) && autoFocusDelay <= 3000) {
            return
        }
        WelderexLogApi.error(TAG, "callFocus")
        try {
            if (autoFocusSupported) {
                camera?.autoFocus(this)
                lastFocusTime = System.currentTimeMillis()
                focusAttempts = 0
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Shows the tip at once; with hide set, a coroutine in this fragment's scope hides it after
     * 2000 ms unless it is no longer visible.
     */
    fun showTip(tip: String, hide: Boolean) {
        tv_tip.text = tip
        tv_tip.visibility = View.VISIBLE
        if (hide) {
            launch {
                delay(2000)
                if (tv_tip.visibility == View.VISIBLE) {
                    tv_tip.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Opens the first back-facing camera, attaches it to the holder saved in initViews and
     * registers this fragment for preview frames, which start once surfaceChanged starts the
     * preview. If any step fails, a partly opened camera is released and set to null, and an error
     * is shown.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            camera = Camera.open()
            camera!!.setPreviewDisplay(surfaceHolder)
            camera!!.setPreviewCallback(this)
        } catch (e: Exception) {
            camera?.let {
                camera?.release()
                camera = null
            }
            showCameraError(getString(R.string.can_not_open_camera))
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Removes the preview callback before stopping and releasing, so frames stop before release;
     * if any step throws, the exception is logged and camera keeps its old reference.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        camera?.let {
            try {
                it.cancelAutoFocus()
                it.setPreviewCallback(null)
                it.stopPreview()
                it.release()
                camera = null
                flashOn = false
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }
}
