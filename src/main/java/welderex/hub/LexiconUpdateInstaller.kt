/*
 * Installs a downloaded lexicon package when invoked with its URL: the file name minus .adgz names
 * the lexicon, which is released and then decompressed, and the result flag goes to the optional
 * callback and back to the caller.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

class LexiconUpdateInstaller(
    private val json: JSONObject, private val callback: ((String?, String, Boolean) -> Unit)?
) : (String) -> Boolean {

    override fun invoke(url: String): Boolean {
        val packageName = UrlFileNames.getFileName(url)
        val ciku = packageName.replace(".adgz", "", false)

        WelderexLogApi.nLog(
            "combineUpdate() installAction url=$url packageName=$packageName"
        )

        WelderexAppLexiconApi.releaseADict(ciku)

        val result = WelderexAppLexiconApi.decompressLexicon(false, null, ciku, true, true)

        // The config key whose entry's id plus .adgz equals the file name, or null when none
        // matches.
        val cikuDtype = json.keys().asSequence().firstOrNull { key ->
            val entry = json.optJSONObject(key)
            packageName == "${entry?.optString("id")}.adgz"
        }

        WelderexLogApi.nLog(
            "combineUpdate() install cikuDtype=$cikuDtype ciku=$ciku result=$result"
        )

        callback?.invoke(cikuDtype, ciku, result)

        return result
    }
}
