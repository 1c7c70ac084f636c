package cn.telleto.android.digitize.module.camera.ui

import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import welderex.hub.WordAudioViewModel

/** The colour [resId] from the fragment's context. */
fun Fragment.colorOf(resId: Int): Int = ContextCompat.getColor(requireContext(), resId)

/** The camera could not be opened: the preview is hidden and [message] stays as the tip. */
fun TextRecognitionFragment.showCameraError(message: String) {
    mySurfaceViewOrNull()?.visibility = View.GONE
    showTip(message, false)
}

private fun TextRecognitionFragment.mySurfaceViewOrNull(): View? = view?.findViewById(
    cn.telleto.android.digitize.wys_modern_russian.R.id.mySurfaceView
)

/**
 * Reads the text inside the focus frame of one preview frame (NV21; its luminance plane is read
 * as an 8-bit grey image) with the OCR engine, off the main thread. When text is found, the
 * recognition stops and the words found are shown in the fragment's word view.
 */
suspend fun recognizePreview(fragment: TextRecognitionFragment, bytes: ByteArray) {
    val width = fragment.previewWidth
    val height = fragment.previewHeight
    val crop = Rect(fragment.cropRect)
    if (width <= 0 || height <= 0 || crop.isEmpty || bytes.size < width * height) return
    val text = withContext(Dispatchers.Default) {
        try {
            val engine = fragment.ocrViewModel.ocrEngine()
            engine.setImage(bytes, width, height, 1, width)
            engine.setRectangle(crop)
            engine.utF8Text
        } catch (e: Throwable) {
            WelderexLogApi.error(fragment.TAG, "recognize: $e")
            null
        }
    }?.trim()
    if (text.isNullOrEmpty() || !fragment.isAdded) return
    val activity = fragment.activity ?: return
    val wordViewModel = ViewModelProvider(activity).get(WordAudioViewModel::class.java)
    fragment.resetScanUi()
    fragment.englishWordView?.visibility = View.VISIBLE
    fragment.englishWordView?.showResult(text, true, wordViewModel)
}
