package welderex.hub

import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealConnection
import okio.Sink
import okio.Source

import java.io.IOException

/**
 * Writes HTTP requests and reads HTTP responses on a connection.
 */
interface HttpExchangeCodec {
    /**
     * 获取连接
     */
    fun getConnection(): RealConnection

    /**
     * Returns a sink where the request body can be streamed.
     */
    @Throws(IOException::class)
    fun createRequestBody(request: Request, contentLength: Long): Sink

    @Throws(IOException::class)
    fun writeRequestHeaders(request: Request)

    /** Flush the request to the underlying socket.  */
    @Throws(IOException::class)
    fun flushRequest()

    /**
     * Signals that the request is complete.
     */
    @Throws(IOException::class)
    fun finishRequest()

    /**
     * Parses bytes of a response header.
     */
    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): Response.Builder?

    @Throws(IOException::class)
    fun reportedContentLength(response: Response): Long

    /**
     * Returns a stream that reads the response body.
     */
    @Throws(IOException::class)
    fun openResponseBody(response: Response): Source

    /**
     * Unlike the other request and response steps, cancel declares no IOException, so callers need
     * not handle one.
     */
    fun cancel()
}
