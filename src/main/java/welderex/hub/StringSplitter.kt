package welderex.hub

import java.net.URLDecoder

/** Splits texts the app receives. */
object StringSplitter {
    /** The query parameters of [url], decoded, in their order; a url without a query gives none. */
    fun parseQueryParams(url: String): LinkedHashMap<String, String> {
        val map = LinkedHashMap<String, String>()
        val query = url.substringAfter('?', "").substringBefore('#')
        if (query.isEmpty()) return map
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            val name = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            val value = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            if (name.isNotEmpty()) map[name] = value
        }
        return map
    }

    /** The lessons of the module [dtype] already played (see [LearnRecordStore]). */
    fun getPlayedIds(dtype: String?): List<String> = LearnRecordStore.keys(dtype)
    /** The parts of [text] between any of [delimiters]. */
    fun split(text: String, delimiters: Array<String>): List<String> = text.split(*delimiters)

    /** The index of [part] in [text] at or after [from], or -1. */
    fun indexOfFrom(text: String, part: String, from: Int): Int = text.indexOf(part, from)
}
