/*
 * Runs PageDataFetcher on the IO dispatcher in the activity's scope, awaits its text and then
 * passes it to the page's successCallback.
 */
package cn.telleto.android.digitize.repo.web.js

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class PageDataLoader(private val lji: LessonJsInterface, private val successCallback: String, private val dataKey: String) {
    suspend fun run() {
        // context is asserted non-null; kc_pageData builds this loader only inside context?.let.
        val result = lji.context!!.async(Dispatchers.IO) { PageDataFetcher(lji, dataKey).fetch() }.await()
        lji.callJsMethod(successCallback, result)
    }
}
