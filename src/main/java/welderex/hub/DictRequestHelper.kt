package welderex.hub

/** Addresses of the requests the dictation pages post themselves. */
object DictRequestHelper {
    /** [url] with the request time [ts] added to its query. */
    fun buildRequestUrl(url: String, ts: String?): String {
        val sep = if (url.endsWith("?") || url.endsWith("&")) "" else if (url.contains("?")) "&" else "?"
        return "$url${sep}ts=${ts ?: ""}"
    }
}
