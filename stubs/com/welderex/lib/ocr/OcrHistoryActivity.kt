// Stand-in for the maker's SDK screen com.welderex.lib.ocr.OcrHistoryActivity (the OCR photo
// history, not served by any registry): the history view model and selection state; the module's
// list layout is not part of this build.
package com.welderex.lib.ocr

import androidx.lifecycle.ViewModelProvider
import com.welderex.lib.ocr.vm.OcrHistoryViewModel
import com.welderex.sdkmod.StandInActivity
import kotlin.reflect.KProperty

open class OcrHistoryActivity : StandInActivity() {

    private val model by lazy { ViewModelProvider(this)[OcrHistoryViewModel::class.java] }

    fun getViewModel(): OcrHistoryViewModel = model

    fun getHistoryViewModel(): OcrHistoryViewModel = model

    /** The history rows as the list shows them. */
    class HistoryAdapter(private val model: OcrHistoryViewModel) {
        val dataList: List<com.welderex.lib.ocr.bean.OcrTranslationInfo>? get() = model.items.value
    }

    fun getHistoryAdapter(): HistoryAdapter = HistoryAdapter(model)

    /** Leaves edit mode once nothing is selected. */
    fun updateSelectionState() {
        if (model.items.value.orEmpty().none { it.checked }) model.editMode.postValue(false)
    }

    /** The history list's adapter, under the name the delete action uses. */
    fun getAdapter(): HistoryAdapter = getHistoryAdapter()

    /** Shows the rows again after their selection changed (observers of the items get them anew). */
    fun HistoryAdapter.notifyDataSetChanged() {
        model.items.value = model.items.value
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = emptyArray()
    }
}

/** The rows under the adapter's item name. */
val OcrHistoryActivity.HistoryAdapter.items: List<com.welderex.lib.ocr.bean.OcrTranslationInfo>? get() = dataList
