package welderex.hub

/**
 * App-wide values other pages hand on: the share info of the app (its download link), set once
 * the app knows it; null until then.
 */
object WelderexGlobal {
    class ShareAppInfo(val url: String?, val title: String? = null)

    @Volatile
    @JvmField
    var shareAppInfo: ShareAppInfo? = null

    fun getShareAppInfo(): ShareAppInfo? = shareAppInfo
}
