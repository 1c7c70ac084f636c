/*
 * Holds the translation history state: the chat contents as LiveData, a page index starting at 0,
 * and a Gson that serializes MLText through the OCR view model's adapter.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.lib.ocr.vm.OcrHistoryViewModel
import com.huawei.hms.mlsdk.text.MLText

class TranslationHistoryViewModel : BaseViewModel() {
    object HistoryGsonProvider : () -> Gson {
        override fun invoke(): Gson {
            return GsonBuilder()
                    .registerTypeAdapter(MLText::class.java, OcrHistoryViewModel.MLTextJsonAdapter())
                    .create()
        }
    }

    val chatContents = MutableLiveData<MutableList<TranslationChatContentInfo>>()
    var pageIndex = 0
    /**
     * This is a Lazy, so callers read gson.value; the first read builds the Gson and later reads
     * reuse it.
     */
    val gson = lazy { HistoryGsonProvider() }
}
