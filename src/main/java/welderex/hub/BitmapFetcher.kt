package welderex.hub

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

class BitmapFetcher(
    val bitmap: Bitmap,
    val options: FetchOptions
) : Fetcher {

    class Factory : Fetcher.Factory<Bitmap> {

        override fun create(data: Any, options: FetchOptions): Fetcher {
            // The cast is unchecked, so non-Bitmap data throws ClassCastException.
            return BitmapFetcher(data as Bitmap, options)
        }
    }

    override suspend fun fetch(): FetchResult {
        // The context's resources set the drawable's display density.
        val drawable = BitmapDrawable(options.context.resources, bitmap)
        return DrawableResult(drawable, false, 2)
    }
}
