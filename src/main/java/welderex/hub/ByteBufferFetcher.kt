package welderex.hub

import java.nio.Buffer
import java.nio.ByteBuffer

class ByteBufferFetcher(
    private val buffer: ByteBuffer,
    private val options: LoadOptions
) : Fetcher {

    /**
     * Copies the buffer into memory and rewinds it to position 0 even if the copy throws, so the
     * same ByteBuffer can be fetched again.
     */
    override suspend fun fetch(): FetchResult {
        val source = try {
            MemoryBuffer().apply { write(buffer) }
        } finally {
            // Reset the position so the buffer can be read again
            (buffer as Buffer).position(0)
        }
        val cacheDir = options.context.cacheDir
        cacheDir.mkdirs()
        return ImageSourceResult(
            CachedImageSource(source, cacheDir, null),
            null,
            2
        )
    }

    class Factory : Fetcher.FetcherFactory<ByteBuffer> {

        override fun create(data: ByteBuffer, options: LoadOptions): Fetcher {
            return ByteBufferFetcher(data, options)
        }
    }
}
