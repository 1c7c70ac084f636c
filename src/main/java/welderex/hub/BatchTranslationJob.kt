/*
 * Joins the shared words at each entry's indexes into one source text per entry. It translates all
 * texts in a single batch request on the IO dispatcher and writes each result back into its entry
 * by list position. It then passes the same, now filled, list to the callback on the caller's
 * context.
 */
package welderex.hub

import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.TranslationRequestApi
import java.util.Vector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BatchTranslationJob(
    private val items: List<WordEntry>,
    private val onResult: (List<WordEntry>) -> Unit,
    private val words: Vector<String>?
) {

    suspend fun run() {

        val nativeTxtList = items.map { word->
            var nativeTxt = ""
            for (index in word.wordIndex){//循环将words拼装句子
                // A null word vector adds empty text, while an index outside the vector throws.
                nativeTxt += words?.get(index) ?: ""
            }
            nativeTxt
        }

        val batchResinfo = withContext(Dispatchers.IO) {
            // The language code is sent only when a listener is set, after its prepare() call;
            // otherwise it is empty.
            val langType = WelderexOcrPpModule.photoTextSearchListener?.run {
                prepare()
                "8012"
            }?:""

            TranslationRequestApi.translateInfoBatch(nativeTxtList,langType)
        }
        val map = mutableMapOf<String, String?>()
        batchResinfo.translatedList?.let{ list ->
            list.forEach {
                if (it.index != null) {
                    // A repeated index keeps the last translation seen.
                    map[it.index!!] = it.translated
                }

            }
        }

        items.forEachIndexed { index, wordEntry ->
            wordEntry.translation = map[index.toString()]
        }
        onResult(items)
    }
}
