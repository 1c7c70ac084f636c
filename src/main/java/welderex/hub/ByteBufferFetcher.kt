/*
 * Lets Coil load images from an in-memory ByteBuffer. The Factory wraps each ByteBuffer request in
 * a fetcher. fetch copies the buffer's remaining bytes into an Okio buffer and returns it as a
 * SourceResult with a null MIME type and DataSource.MEMORY.
 */
package welderex.hub

import java.nio.Buffer
import java.nio.ByteBuffer

import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import okio.Buffer as OkioBuffer

class ByteBufferFetcher(
    private val buffer: ByteBuffer,
    private val options: Options
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val source = try {
            OkioBuffer().apply { write(this@ByteBufferFetcher.buffer) }
        } finally {
            // Reset the position so the buffer can be read again
            (buffer as Buffer).position(0)
        }
        // The cache directory is created if absent because ImageSource is given it as the
        // directory for any temporary file.
        val cacheDir = options.context.cacheDir
        cacheDir.mkdirs()
        return SourceResult(
            ImageSource(source, cacheDir, null),
            null,
            DataSource.MEMORY
        )
    }

    class Factory : Fetcher.Factory<ByteBuffer> {

        override fun create(data: ByteBuffer, options: Options, imageLoader: ImageLoader): Fetcher {
            return ByteBufferFetcher(data, options)
        }
    }
}
