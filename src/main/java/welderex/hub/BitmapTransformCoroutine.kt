/*
 * Runs a list of bitmap transformations over an engine result's drawable and wraps the output in a
 * new result. It first gets a bitmap, reusing the drawable's own when it can, then notifies the
 * listener. Each source then transforms the bitmap in turn, with a cancellation check after each
 * step. Finally it notifies again and builds a result that keeps the input's source drawable, data
 * origin and key.
 */
package welderex.hub

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun CoroutineScope.transformBitmaps(
    loader: ImageEngine,
    result: ImageEngine.EngineResult,
    options: DecodeOptions,
    sources: List<BitmapSource>,
    eventListener: TransformListener,
    host: ContextHost,
): ImageEngine.EngineResult {
    val drawable = result.newDrawable
    // Reuse the drawable's bitmap when its config is supported, otherwise render the drawable into a new bitmap
    val bitmapData = run {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // A bitmap with a null config is checked as ARGB_8888, so it is reused only if that
            // config is in SUPPORTED_BITMAP_CONFIGS.
            if ((bitmap.config ?: Bitmap.Config.ARGB_8888) in SUPPORTED_BITMAP_CONFIGS) {
                return@run bitmap
            }
        }
        drawableToBitmap(drawable, options.config, options.size, options.scale, options.inexactSize)
    }

    eventListener.onBackgroundReady()

    // Each transform gets the previous output, and an empty list returns bitmapData unchanged.
    // ensureActive throws if the scope is cancelled, which skips the remaining transforms and the
    // listener call below.
    val outputBitmap = sources.fold(bitmapData) { bitmap, transformation ->
        transformation.transform(bitmap).also { ensureActive() }
    }

    eventListener.onBackgroundCancel()

    return ImageEngine.EngineResult(
            newDrawable = BitmapDrawable(host.context.resources, outputBitmap),
            srcDrawable = result.srcDrawable,
            dataFrom = result.dataFrom,
            key = result.key,
    )
}
