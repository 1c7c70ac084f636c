/*
 * Download progress callback that only logs the URL and progress at debug level under
 * CallLimiter's tag.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi

object DownloadProgressLogger : (String, Int) -> Unit {
    override fun invoke(url: String, progress: Int) {
        WelderexLogApi.debug(CallLimiter.tag, "combineUpdate() downloadProgressCallback url=$url progress=$progress")
    }
}
