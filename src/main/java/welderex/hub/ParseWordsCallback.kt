/*
 * Fills a JSON request for the ParseWords action. The stored text is used when the info's language
 * is "zh", and the fallback text otherwise.
 */
package welderex.hub

import com.welderex.framework.repo.network.pojo.AppTranslationDescInfo

import org.json.JSONObject

internal class ParseWordsCallback(
    private val info: AppTranslationDescInfo,
    private val text: MutableRef<String>,
    private val fallbackText: String
) : Function1<JSONObject, Unit> {
    override fun invoke(cdata: JSONObject) {
        cdata.put("text", if (info.lang == "zh") text.value else fallbackText)
        cdata.put("action", "ParseWords")
    }
}
