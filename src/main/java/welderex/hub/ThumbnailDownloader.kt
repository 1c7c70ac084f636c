package welderex.hub

import cn.telleto.android.digitize.repo.network.NetworkApi

/**
 * Downloads a thumbnail image from the given URL to the local path.
 */
class ThumbnailDownloader(
    val thumbUrl: String,
    val path: String,
) {
    /**
     * Callers treat a null or empty result as a failed download.
     */
    fun download(): String? {
        return NetworkApi.Actions.downloadFile(thumbUrl, path)
    }
}
