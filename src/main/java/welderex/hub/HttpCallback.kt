/*
 * Receives either a parsed response or an IOException for a request.
 */
package welderex.hub

import java.io.IOException

interface HttpCallback {
    @Throws(IOException::class)
    fun onResponse(request: Request, result: ParsedResponse)

    fun onFailure2(request: Request, e: IOException)
}
