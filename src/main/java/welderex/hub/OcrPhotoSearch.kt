/*
 * Turns an OCR query into dictionary word ids and opens a multi-result dialog for them. search()
 * reads the dictionary held by the OcrPhotoListenerImpl, splits each returned entry's content into
 * keys, removes duplicate keys and asks DictDao for matching ids. A non-empty result goes to
 * ShowSearchDialogTask on the main dispatcher. That task shows the dialog, stores it back on the
 * same holder and attaches a DialogShowCallback, which reports true through resultCallback.
 */
package welderex.hub

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowMultiSearch
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import welderex.hub.DictCache.DictDao

/**
 * Looks up the lowercased query in the dictionary, collects the "content" entries of the result,
 * filters them by the current gtype id and, if any remain, shows them in a
 * [DialogWordShowMultiSearch]. [resultCallback] receives `false` when nothing was found.
 */
internal class OcrPhotoSearch(
    private val searchHolder: OcrPhotoListenerImpl,
    private val query: String,
    private val resultCallback: ((Boolean) -> Unit)?,
    private val activity: AppBaseActivity?,
) {
    /**
     * Returns without calling resultCallback when no dictionary is loaded. An empty query skips
     * the lookup, so the id filter is given an empty key list.
     */
    suspend fun search() {
        val keywordSet = mutableSetOf<String>()

        if (searchHolder.getDictPath().value == null) return

        val trimmedQuery = query.lowercase(Locale.getDefault())
        val subKeys = mutableListOf<String>()
        if (trimmedQuery.isNotEmpty()) {
            val ngramJson = searchHolder.getDictPath().value?.queryEntries(trimmedQuery)
            if (ngramJson != null) {
                WelderexLogApi.info("OcrPhotoListenerImpl", ngramJson)
                val ngramArray = JSONArray(ngramJson)
                for (i in 0 until ngramArray.length()) {
                    val compressed = ngramArray.getJSONObject(i)?.optString("content")
                    if (compressed != null) {
                        // Several keys may be packed into one entry, separated by tabs
                        if (compressed.contains("\t")) {
                            // For example, "ab\tcd" adds the two keys "ab" and "cd".
                            subKeys.addAll(compressed.split("\t"))
                        } else {
                            subKeys.add(compressed)
                        }
                    }
                }
            }
        }

        // Collecting into a set removes keys that appear in several entries before the id filter
        // runs.
        keywordSet.addAll(subKeys)

        // Retrieve word unique IDs matching the keyword set, filtered by the configured gtype.
        val wordList = DictDao.filterUwidsByDtype(
            WelderexAppEnvApi.getGtypeId().toString(),
            keywordSet.toList(),
        )

        if (wordList.isNotEmpty()) {
            // Showing the dialog needs the main thread. The false result below is reported on
            // whatever dispatcher called search().
            withContext(Dispatchers.Main) {
                ShowSearchDialogTask(searchHolder, activity, wordList, resultCallback).show()
            }
        } else {
            resultCallback?.invoke(false)
        }
    }

    private class ShowSearchDialogTask(
        private val searchHolder: OcrPhotoListenerImpl,
        private val activity: FragmentActivity?,
        private val uwids: List<String>,
        private val callback: ((Boolean) -> Unit)?,
    ) {
        fun show() {
            // With no activity, no dialog is created. The show callback is then never attached,
            // resultCallback is not invoked, and the holder's searchDialog is set to null.
            val dialog = activity?.let { fragmentActivity ->
                DialogWordShowMultiSearch().apply {
                    arguments = Bundle().apply {
                        putStringArrayList("extra_uwids", ArrayList(uwids))
                    }
                    this.show(fragmentActivity.supportFragmentManager, "DialogWordShowMultiSearch")
                }
            }
            dialog?.showCallback = DialogShowCallback(callback)
            searchHolder.searchDialog = dialog
        }
    }

    /**
     * Adapts resultCallback to the dialog's no-argument show callback. It reports true each time
     * the dialog invokes it.
     */
    private class DialogShowCallback(
        private val callback: ((Boolean) -> Unit)?,
    ) : () -> Unit {
        override fun invoke() {
            callback?.invoke(true)
        }
    }
}
