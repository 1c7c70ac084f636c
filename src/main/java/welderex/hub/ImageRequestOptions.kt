/*
 * Holds the settings for one image request, covering its lifecycle and fetcher, a dispatcher for
 * each stage, its listener, bitmap options and cache policies. The custom hashCode folds every
 * field into a running value with the multiply-by-31 scheme. A null reference counts as 0, and a
 * nonzero int field is passed through EnumHashes.
 */
package welderex.hub

import android.graphics.Bitmap

import androidx.lifecycle.Lifecycle

import welderex.hub.ImageRequestEvents.ImageRequestListener

import kotlinx.coroutines.CoroutineDispatcher

data class ImageRequestOptions(
    val lifecycle: Lifecycle?,
    val fetcher: DataFetcher?,
    val memoryCachePolicy: Int,
    val interceptorDispatcher: CoroutineDispatcher?,
    val fetcherDispatcher: CoroutineDispatcher?,
    val decoderDispatcher: CoroutineDispatcher?,
    val transformationDispatcher: CoroutineDispatcher?,
    val listener: ImageRequestListener?,
    val precision: Int,
    val bitmapConfig: Bitmap.Config?,
    val allowHardware: Boolean?,
    val allowRgb565: Boolean?,
    val diskCachePolicy: Int,
    val networkCachePolicy: Int,
    val placeholderResId: Int,
) {

    // The int fields hold encoded enum values; 0 means unset.
    override fun hashCode(): Int {
        // Starts from the lifecycle hash. Each later step multiplies the running value by 31
        // before adding, so field order matters: with hashes 1 then 2 the result is 1*31+2 = 33,
        // but with 2 then 1 it is 2*31+1 = 63.
        var result = lifecycle?.hashCode() ?: 0
        result = result * 31 + (fetcher?.hashCode() ?: 0)
        // A zero value adds 0, the same as a null reference does. Only nonzero values go through
        // EnumHashes.
        result = result * 31 + (if (memoryCachePolicy != 0) EnumHashes.hash(memoryCachePolicy) else 0)
        result = result * 31 + (interceptorDispatcher?.hashCode() ?: 0)
        result = result * 31 + (fetcherDispatcher?.hashCode() ?: 0)
        result = result * 31 + (decoderDispatcher?.hashCode() ?: 0)
        result = result * 31 + (transformationDispatcher?.hashCode() ?: 0)
        result = result * 31 + (listener?.hashCode() ?: 0)
        result = result * 31 + (if (precision != 0) EnumHashes.hash(precision) else 0)
        result = result * 31 + (bitmapConfig?.hashCode() ?: 0)
        result = result * 31 + (allowHardware?.hashCode() ?: 0)
        result = result * 31 + (allowRgb565?.hashCode() ?: 0)
        result = result * 31 + (if (diskCachePolicy != 0) EnumHashes.hash(diskCachePolicy) else 0)
        result = result * 31 + (if (networkCachePolicy != 0) EnumHashes.hash(networkCachePolicy) else 0)
        result = result * 31 + (if (placeholderResId != 0) EnumHashes.hash(placeholderResId) else 0)
        return result
    }
}
