package welderex.hub

import org.json.JSONObject

/**
 * Fills a lesson page template: every "{{key}}" in the page text becomes the value of that key
 * in [info]. Returns null when the page is not UTF-8 text.
 */
object TemplateHelper {

    @JvmStatic
    fun fill(page: ByteArray?, info: JSONObject?): String? {
        if (page == null) return null
        val text = runCatching { String(page, Charsets.UTF_8) }.getOrNull() ?: return null
        if (info == null) return text
        var filled = text
        val keys = info.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            filled = filled.replace("{{$key}}", info.opt(key)?.toString() ?: "")
        }
        return filled
    }
}
