package welderex.hub

import android.net.Uri

/**
 * Share links: the user-center share page for a shared content ([getShareUrl]), as the share
 * sheet sends it and the share card's QR code carries it. Without a configured server the link is
 * the shared content itself.
 */
object UCenterWebViewUtils {

    /**
     * The share page of [content] (a content id or text) shared on [channel] (the share sheet's
     * channel code) as share type [type]; [time] is the share time in ms, 0 for none.
     */
    @JvmStatic
    fun getShareUrl(content: String?, channel: String?, type: String?, time: Long): String {
        val page = AppUrls.buildUrl("uc.", "share.php?", if (time > 0) time.toString() else null)
        if (page.isEmpty()) return content ?: ""
        return page + "&id=" + Uri.encode(content ?: "") + "&channel=" + Uri.encode(channel ?: "") +
            "&type=" + Uri.encode(type ?: "")
    }

    @JvmStatic
    fun getShareUrl(content: String?, channel: String?, type: String?, time: Int): String =
        getShareUrl(content, channel, type, time.toLong())
}

/** The share link builder under the name the share card uses (`ShareTextBuilder.instance.build`). */
class ShareTextBuilder private constructor() {

    fun build(content: String?, channel: String?, type: String?, time: Long): String =
        UCenterWebViewUtils.getShareUrl(content, channel, type, time)

    companion object {
        @JvmField
        val instance = ShareTextBuilder()
    }
}

/** The share link of a result card's QR code: [content] shared on [channel] as type [type]. */
object ShareLinkBuilder {
    fun build(content: String?, channel: String?, type: String?): String =
        UCenterWebViewUtils.getShareUrl(content, channel, type, 0L)
}
