/*
 * On every text change, posts the typed number, capped at the dialog's maxValue, as a string to
 * the edit view model's maxValueLiveData.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.text.Editable
import android.text.TextWatcher
import welderex.hub.BookPlanEditViewModel

class MaxValueTextWatcher(private val dialog: BookPlanEditDialog) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val number = s.toString().toIntOrNull()
        var input = number ?: 0
        (dialog.requireViewModel() as BookPlanEditViewModel).maxValueLiveData.postValue((if (input >= dialog.maxValue) dialog.maxValue else number).toString())

    }

}
