package welderex.hub

import cn.telleto.android.digitize.widgets.dialog.DialogShareContent

/** A text to share: [text] is the recommendation text; it brings no web page of its own (no svg key). */
class TextShareSource(private val text: String?) : DialogShareContent.ShareInfoProvider {
    override fun getSvgKey(): String? = null

    override fun getRecommendText(): String? = text
}
