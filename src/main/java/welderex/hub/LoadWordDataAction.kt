/*
 * Loads a dictionary word by uwid, fetches its extra data over the network and publishes the
 * results to the view model. The local dictionary entry is queried first. Only when uwid is
 * non-empty and that entry exists does it call NetworkApi.getWord. It then parses the returned
 * word JSON into wordJson, examples and statistic, and resolves the prev and next neighbours to
 * display words. All results go out through postValue, which may be called from a background
 * thread.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.network.NetworkApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

class LoadWordDataAction(private val viewModel: DetailWebViewModel, private val uwid: String) {
    fun load() {
        val dictFileName = WelderexAppLexiconApi.getADict("wys_ehhe_8012.dict")
        // currentWord is replaced before any check; a null result here leads to the else branch.
        viewModel.currentWord = DictRepository.instance.query(
            DictWord::class.java,
            viewModel.gson,
            uwid,
            dictFileName
        )
        WelderexLogApi.error(
            DictHelper.instance.logTag(),
            "loadWordData uwid=$uwid"
        )

        if (uwid.isNotEmpty() && viewModel.currentWord != null) {
            // positionLive gets 2 before the request, bean.state when that is not 1, 3 after a
            // DictData is handled, and 1 when data is missing.
            viewModel.positionLive.postValue(2)
            val info = WordExtraInfo(uwid)
            info.gtype = viewModel.getGtype().toString()
            val bean = NetworkApi.getWord(info)
            // A non-1 state is posted, but the bean is still processed below if it is a DictData.
            if (bean.state != 1) {
                viewModel.positionLive.postValue(bean.state)
            }
            if (bean is DictData) {
                WordHistoryRecorder.addRecord(WelderexAppAccountApi.getCurrentLoginUserUid(), uwid, "8012", "8012")
                // Sections to show: 0 word, 1 examples, 2 statistic
                val sections = ArrayList<Int>()
                // Any JSON error is swallowed here. The sections found before the failure are
                // still posted, e.g. an empty list if wordData is not valid JSON.
                kotlin.runCatching {
                    val wordData = bean.wordData
                    val json = JSONObject(wordData)
                    viewModel.wordJson = json
                    sections.add(0)
                    if (json.has("examples")) {
                        viewModel.examples = json.optJSONArray("examples")
                    }
                    if (json.has("statistic")) {
                        viewModel.statistic = json.optJSONObject("statistic")
                    }
                    // optString yields an empty string for a missing key, so prev and next start
                    // non-null and are skipped by the isNullOrEmpty checks.
                    val prevText: String = json.optString("prev")
                    val nextText: String = json.optString("next")
                    var prev: String? = prevText
                    var next: String? = nextText
                    // A plain word is resolved to its uwid first.
                    if (WordTextHelper.instance.isWord(prevText)) {
                        // If the lookup finds nothing, prev becomes null and no prevWord is added.
                        prev = DictHelper.findWord(viewModel, prevText)?.uwid
                    }
                    if (WordTextHelper.instance.isWord(nextText)) {
                        next = DictHelper.findWord(viewModel, nextText)?.uwid
                    }
                    if (!prev.isNullOrEmpty()) {
                        DictHelper.findWordByUwid(viewModel, prev, 0, 6)?.let { word ->
                            viewModel.wordJson?.put("prevWord", word.word)
                        }
                    }
                    if (!next.isNullOrEmpty()) {
                        DictHelper.findWordByUwid(viewModel, next, 0, 6)?.let { word ->
                            viewModel.wordJson?.put("nextWord", word.word)
                        }
                    }
                    val examples = viewModel.examples
                    if (examples != null && examples.length() > 0) {
                        sections.add(1)
                        // Examples and statistic move out of wordJson once they count as sections;
                        // an empty examples array stays in wordJson.
                        viewModel.wordJson?.remove("examples")
                    }
                    if (viewModel.statistic != null) {
                        sections.add(2)
                        viewModel.wordJson?.remove("statistic")
                    }
                }
                viewModel.sectionsLive.postValue(ic0.C0(sections))
                viewModel.positionLive.postValue(3)
                (viewModel.wordDataLive as MutableLiveData<DictData>).postValue(bean)
            }

            // This local uwid shadows the constructor's. The analytics record is made whenever the
            // local entry exists, whether or not the network result was a DictData.
            val uwid = "${viewModel.currentWord?.uwid}_${viewModel.currentWord?.word}"
            AnalyticsTracker.instance.record(uwid, "app_20_")
        } else {
            // Reached for an empty uwid or a missing local entry; no network call is made.
            viewModel.positionLive.postValue(1)
            WelderexLogApi.eLog("uwid=$uwid data exception")
        }
    }
}
