/*
 * Adapts a request progress listener to an optional callback, passing bytes read and content
 * length and ignoring done.
 */
package welderex.hub

import com.welderex.request.listener.WelderexRequestProgressListener

class ProgressForwarder(
    private val onProgress: ((Long, Long) -> Unit)?
) : WelderexRequestProgressListener {
    override fun onRequestProgress(
    bytesRead: Long,
    contentLength: Long,
    done: Boolean
) {
    onProgress?.invoke(bytesRead, contentLength)
}
}
