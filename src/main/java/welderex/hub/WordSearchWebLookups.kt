package welderex.hub

import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStream

/*
 * What the word/fulu web pages ask of their data model (WordSearchCacheViewModel), in the names
 * the pages use.
 */

/** The word the page shows (the default uwid of its requests). */
var WordSearchCacheViewModel.currentQueryKey: String?
    get() = currentWord
    set(value) {
        currentWord = value
    }

var WordSearchCacheViewModel.suggestActive: Boolean
    get() = isSuggestActive
    set(value) {
        isSuggestActive = value
    }

/** The example words of [uwid]'s discrimination entry ("exampleUwid" of its .bianxi record). */
fun WordSearchCacheViewModel.loadExtraArray(uwid: String?): JSONArray? {
    val text = lookupValue(uwid, ".bianxi", "8215") ?: return null
    return try {
        JSONObject(text).optJSONArray("exampleUwid")
    } catch (e: Exception) {
        null
    }
}

/** The data for a request of the page; [uwid] empty means the page's current word. */
fun WordSearchCacheViewModel.openDataStream(url: String?, params: JSONArray?, uwid: String?): InputStream? =
    resolveDataUrl(url, params, if (uwid.isNullOrEmpty()) currentWord else uwid)

/** The word card of [uwid]. */
fun WordSearchCacheViewModel.findWordAny(uwid: String?): DictWord? = DictEntryReader.word(uwid)

/**
 * Whether the feature [typeCode] may be used for [uwid]: with membership, or while today's free
 * uses last. Otherwise the purchase dialog opens ([onClosed] runs when it closes) and the answer
 * is false.
 */
fun WordSearchCacheViewModel.checkPurchase(
    activity: FragmentActivity?,
    typeCode: Int,
    uwid: String,
    onClosed: (() -> Unit)?
): Boolean {
    if (DailyFreeQuota.isAuthorized(WelderexAppEnvApi.appMembershipGrant, true)) return true
    if (DailyFreeQuota.hasFreeTrialLeft(typeCode, uwid, null)) return true
    val dialog = ClipboardHelper.showPurchaseDefault(activity, typeCode)
    if (onClosed != null) dialog?.dismissCallback = onClosed
    return false
}
