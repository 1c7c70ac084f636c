/*
 * An IOException that carries the HTTP/2 ErrorCode of a reset stream and names it in its message.
 */
package welderex.hub

import okhttp3.internal.http2.ErrorCode

import java.io.IOException

class StreamResetException(@JvmField val errorCode: ErrorCode) :
    IOException("stream was reset: $errorCode")
