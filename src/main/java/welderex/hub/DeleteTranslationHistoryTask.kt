/*
 * Deletes the chosen OCR translation records for the logged-in user, matched by their paths, then
 * reloads the history on the IO dispatcher.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import com.welderex.lib.ocr.bean.TranslationHistoryDao
import com.welderex.lib.ocr.vm.OcrHistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteTranslationHistoryTask(private val viewModel: OcrHistoryViewModel, private val infos: List<OcrTranslationInfo>) {

    fun run() {
        val dao: TranslationHistoryDao = viewModel.historyDao
        val userId = WelderexAppAccountApi.currentLoginUserUid
        val photoTextSearchListener = WelderexOcrPpModule.photoTextSearchListener
        // The language id depends only on whether a photo text search listener is registered; that
        // listener is also prepared before the delete.
        val languageId = if (photoTextSearchListener != null) {
            photoTextSearchListener.prepare()
            "8012"
        } else {
            ""
        }
        // This runs on the caller's thread, so the rows are gone before the reload is launched.
        dao.deleteInfos(userId, languageId, infos.map { it.path })

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            HistoryReloadTask(viewModel).run()
        }
    }
}
