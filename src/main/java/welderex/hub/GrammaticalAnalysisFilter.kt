/*
 * Filters a list of words down to those that are keys with JSON array values in a bundled JSON
 * asset. The asset is parsed once and cached in grammarJson. Null is returned when the asset is
 * missing or unreadable, and also when no word matches, so callers never receive an empty list.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.log.api.WelderexLogApi

import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps the words that have an entry in the grammatical analysis query asset.
 */
class GrammaticalAnalysisFilter : BaseFilter() {
    var keyword: String? = null
    var dtype: String? = null
    var language: String? = null
    val tag = GrammaticalAnalysisFilter::class.java.simpleName
    var wordList: List<String> = ArrayList()

    var history: ArrayList<String> = ArrayList()
    var matchedWords: ArrayList<String>? = null

    var grammarJson: JSONObject? = null

    @Throws(JSONException::class)
    fun filterGrammaticalList(list: List<String>?): List<String>? {
        val grammarQueryFile = "grammatical_analysis_query.json"
        // The existence check runs on every call, even after grammarJson is cached.
        if (!WelderexAppFileApi.isAssetsFileExist("json", grammarQueryFile)) {
            return null
        }
        if (grammarJson == null) {
            val str = WelderexAppFileApi.getAssetFileText("json/${grammarQueryFile}")
            if (str != null) {
                // Malformed asset text throws the JSONException declared on this method.
                grammarJson = JSONObject(str)
            }
        }
        if (grammarJson == null) {
            return null
        }
        var resultList: ArrayList<String>? = null
        // The list must not be null. Duplicate words are kept as often as they occur.
        for (netStr in list!!) {
            // A key whose value is not an array counts as absent. Example: with {"a":[1],"b":2},
            // the input [a, b, c] gives [a].
            val typeJsonArray = grammarJson!!.optJSONArray(netStr)
            if (typeJsonArray != null) {
                if (resultList == null) {
                    resultList = ArrayList()
                    resultList.add(netStr)
                } else {
                    resultList.add(netStr)
                }
            }
        }
        WelderexLogApi.uLog("${tag} filterNetGrammaticalAnalysisList() resultList=${resultList?.size} netData=${list.size}")
        return resultList
    }
}
