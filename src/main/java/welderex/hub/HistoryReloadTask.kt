package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.vm.OcrHistoryViewModel

/** Reads the current user's OCR photo history again and publishes it to the view model's list. */
class HistoryReloadTask(private val viewModel: OcrHistoryViewModel) {

    fun run() {
        val userId = WelderexAppAccountApi.currentLoginUserUid
        // The same language key the delete uses: "8012" when the photo search module is there.
        val languageId = if (WelderexOcrPpModule.photoTextSearchListener != null) "8012" else ""
        viewModel.items.postValue(viewModel.historyDao.getInfos(userId, languageId))
    }
}
