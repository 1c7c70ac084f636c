/*
 * Turns the shapes drawn on a DrawingView into a text-recognition request. `run()` hides the view,
 * takes the union of the bounds of every drawn path and, if that union is non-empty, runs
 * CropRecognizeJob on the IO dispatcher. CropRecognizeJob pads and clamps the rectangle against a
 * screenshot of the editor and crops it. It stores the crop in `activity.screenBitmap` and hands
 * it to the text analyzer, whose success and failure listeners take over. An empty union instead
 * releases the photo text search listener and resets the view model.
 */
package welderex.hub

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.ocr.PhotoEditorActivity
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.photoeditor.DrawingView
import com.welderex.log.api.WelderexLogApi
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.text.MLText
import com.huawei.hmf.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

/**
 * Marks the region drawn on [view], captures the matching screen area as a [Bitmap] and
 * kicks off Huawei text recognition.
 */
class DrawingRegionOcrJob(
    private val view: DrawingView,
    private val activity: PhotoEditorActivity
) {
    /**
     * `withContext` suspends until the crop job returns, so the view becomes visible again only
     * after the screenshot has been taken.
     */
    suspend fun run() {
        view.visibility = View.GONE
        activity.viewModel().isSearching.postValue(true)
        // An empty Rect takes on the first shape's bounds when unioned, then grows to cover each
        // later shape. For example, (10,10,50,30) and (40,20,90,60) give (10,10,90,60).
        val union = Rect()
        for (drawShape in view.drawShapes) {
            if (drawShape?.drawable != null) {
                val bounds = RectF()
                // With `exact` set to true the path is measured precisely. `roundOut` then pushes
                // fractional edges outward, so a left edge of 10.4 becomes 10 and a right edge of
                // 49.2 becomes 50.
                drawShape.drawable.path.computeBounds(bounds, true)
                val shapeRect = Rect()
                bounds.roundOut(shapeRect)
                union.union(shapeRect)
            }
        }
        if (!union.isEmpty) {
            withContext(Dispatchers.IO) {
                CropRecognizeJob(activity, union).run()
            }
        } else {
            WelderexOcrPpModule.INSTANCE?.photoTextSearchListener?.release()
            activity.viewModel().reset()
        }
        view.visibility = View.VISIBLE
    }

    /**
     * The dispatched capture job. Computes the padded crop rect, copies the matching region out of
     * a screenshot of the editor's PhotoEditorView, then submits it to Huawei's text analyzer.
     */
    class CropRecognizeJob(
        private val activity: PhotoEditorActivity,
        private val rect: Rect?
    ) {
        /**
         * Nothing happens when `rect` is null, and in that case `isSearching` is not reset here.
         */
        fun run() {
            if (rect != null) {
                WelderexLogApi.error(
                    activity.logTag(),
                    "StopViewChange:" + rect.flattenToString()
                )
                val view = activity.mDataBinding.photoEditorView
                val currentTimeMillis = System.currentTimeMillis()
                val bitmapFromView = WelderexAppUiApi.getViewScreenShot(view)
                var bitmap: Bitmap? = if (bitmapFromView != null) {
                    var paintScaleFactor = activity.mPhotoEditorView.drawingView.paintScaleFactor
                    paintScaleFactor *= activity.viewScale
                    // The padding is the stroke scale times the view scale, truncated. The box
                    // grows by the full padding on the left and right, and by half of it above and
                    // below. Example: factor 10 and viewScale 2 give padding 20, so rect
                    // (100,200,180,230) becomes left 80, top 190, width 120, height 50.
                    val padding = paintScaleFactor.toInt()
                    var left = rect.left - padding
                    if (left < 0) {
                        left = 0
                    }
                    var top = rect.top - (padding / 2)
                    if (top < 0) {
                        top = 0
                    }
                    var width = rect.width() + (padding * 2)
                    // The minimum size is twice the scale wide and 1.5 times it high. The clamps
                    // that follow keep `left+width` and `top+height` inside the screenshot, so
                    // `createBitmap` gets a region within its source.
                    if (width < paintScaleFactor * 2) {
                        width = (paintScaleFactor * 2).toInt()
                    }
                    if (width > bitmapFromView.width - left) {
                        width = bitmapFromView.width - left
                    }
                    var height = rect.height() + padding
                    if (height < paintScaleFactor * 1.5) {
                        height = (paintScaleFactor * 1.5).toInt()
                    }
                    if (height > bitmapFromView.height - top) {
                        height = bitmapFromView.height - top
                    }
                    Bitmap.createBitmap(bitmapFromView, left, top, width, height)
                } else null
                // This time span starts before the screenshot, so it includes both capture and
                // crop.
                WelderexLogApi.debug(
                    activity.logTag(),
                    "getBitmapFromView() copy [" + (System.currentTimeMillis() - currentTimeMillis) + "]"
                )
                if (bitmap != null) {
                    val compressStart = System.currentTimeMillis()
                    val out = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.PNG, 40, out)
                    out.toByteArray()
                    out.close()
                    WelderexLogApi.debug(
                        activity.logTag(),
                        "getBitmapFromView() compress [" + (System.currentTimeMillis() - compressStart) + "]"
                    )
                }
                // A failed screenshot ends the job with `isSearching` cleared and no analysis
                // started.
                if (bitmap == null) {
                    activity.viewModel().isSearching.postValue(false)
                    return
                }
                // The crop is published through `activity.screenBitmap` and read back from that
                // field before the frame is built.
                activity.screenBitmap = bitmap
                activity.viewModel().isProcessing.postValue(false)
                val screenBitmap = activity.screenBitmap
                if (screenBitmap == null) {
                    activity.viewModel().isSearching.postValue(false)
                    return
                }
                // `asyncAnalyseFrame` returns a Task, so `run()` finishes before recognition does.
                // The result or the error arrives later through the two listeners.
                val frame = MLFrame.fromBitmap(screenBitmap)
                val analyzer = activity.textAnalyzer.value
                val task: Task<MLText> = analyzer.asyncAnalyseFrame(frame)
                task.addOnSuccessListener(TextAnalyzeSuccessListener(activity))
                task.addOnFailureListener(TextAnalyzeFailureListener(activity))
            }
        }
    }
}
