package welderex.hub

import org.json.JSONArray
import org.json.JSONObject

/*
 * Page templates of the dictionary's resource packs (".ui_resources"): a template is UTF-8 HTML in
 * which "{{name}}" marks a value filled in when the page is served.
 */

private fun ByteArray.fill(values: Map<String, String?>): String {
    var text = toString(Charsets.UTF_8)
    for ((name, value) in values) text = text.replace("{{$name}}", value ?: "")
    return text
}

/** The template [data] with each "{{key}}" replaced by the value of key in [params]. */
fun DictTextProcessor.TextTools.renderWithParams(data: ByteArray, params: JSONObject): String? =
    data.fill(params.keys().asSequence().associateWith { params.opt(it)?.toString() })

/** A word page: "{{word}}", "{{uwid}}" and "{{params}}" (the page's parameters as JSON). */
fun DictTextProcessor.TextTools.renderHtml(data: ByteArray, word: String, params: JSONArray?, uwid: String? = null): String? =
    data.fill(mapOf("word" to word, "uwid" to (uwid ?: ""), "params" to (params?.toString() ?: "[]")))

/** A statistics page of the word: "{{word}}". */
fun DictTextProcessor.TextTools.renderStatistic(data: ByteArray, word: String): String? =
    data.fill(mapOf("word" to word))

/** Sets the app's clock from the server time the reply carried. */
fun DictTextProcessor.TextTools.calibrateServerTime(servertime: String?) = TimeSyncer.setServerTime(servertime)
