// Stand-in for the maker's SDK view model com.welderex.lib.ocr.vm.OcrHistoryViewModel (the OCR
// photo history, not served by any registry): edit mode and the history store.
package com.welderex.lib.ocr.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import com.welderex.lib.ocr.bean.TranslationHistoryDao

open class OcrHistoryViewModel : ViewModel() {
    val editMode = MutableLiveData(false)
    val historyDao: TranslationHistoryDao = sharedDao
    val items = MutableLiveData<List<OcrTranslationInfo>>(emptyList())

    companion object {
        private val sharedDao = TranslationHistoryDao()
    }
}
