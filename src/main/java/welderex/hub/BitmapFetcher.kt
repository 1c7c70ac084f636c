/*
 * Lets Coil load an in-memory Bitmap as image data: the Factory builds one fetcher per request,
 * and fetch wraps the bitmap in a BitmapDrawable made with the request context's resources, so no
 * decoding step runs.
 */
package welderex.hub

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options

class BitmapFetcher(
    val bitmap: Bitmap,
    val options: Options
) : Fetcher {

    class Factory : Fetcher.Factory<Bitmap> {

        override fun create(data: Bitmap, options: Options, imageLoader: ImageLoader): Fetcher {
            return BitmapFetcher(data as Bitmap, options)
        }
    }

    override suspend fun fetch(): FetchResult {
        val drawable = BitmapDrawable(options.context.resources, bitmap)
        // The false flag marks the drawable as not sampled, and MEMORY reports that it came from
        // memory.
        return DrawableResult(drawable, false, DataSource.MEMORY)
    }
}
