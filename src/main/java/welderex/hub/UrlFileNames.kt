package welderex.hub

/** File names of download addresses. */
object UrlFileNames {
    /** The last path part of [url] ("https://host/a/abc.adgz" gives "abc.adgz"). */
    fun getFileName(url: String): String = url.substringBefore('?').substringAfterLast('/')
}
