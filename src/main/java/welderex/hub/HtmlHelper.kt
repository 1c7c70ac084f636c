package welderex.hub

import android.text.Html
import android.text.Spanned

/** HTML text to styled text (API 24 and later take a flags argument). */
object HtmlHelper {
    fun fromHtml(source: String?): Spanned = Html.fromHtml(source ?: "", Html.FROM_HTML_MODE_LEGACY)
}
