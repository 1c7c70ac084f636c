/*
 * Opens a date picker preset to today's date, hosted in the child fragment manager of
 * BookPlanEditDialog. The dialog itself is passed as the picker's date callback. A
 * CalendarDateListener, built from the current year, this Calendar and the dialog, is assigned to
 * the picker's field I. The picker gets the dialog's review colour and its own OK and cancel
 * texts.
 */
package cn.telleto.android.digitize.module.memorize.ui

import cn.telleto.android.digitize.wys_modern_russian.R
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

class ShowCalendarDialogAction(private val dialog: BookPlanEditDialog) :
    Function0<Unit> {
    override fun invoke() {
        // Use the current date as the default date for the picker
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January is 0, and it is passed to the picker unchanged.
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val dpd = DatePickerDialog.newInstance(
            dialog, year, month, day
        )
        val colorPrimary = dialog.getResColor(R.color.color_review_master)
        dpd.setAccentColor(colorPrimary)
        dpd.setOkText(R.string.dialog_sure)
        dpd.setVersion(DatePickerDialog.Version.VERSION_2)
        dpd.setCancelText(R.string.title_cancel)
        dpd.I = CalendarDateListener(year, calendar, dialog)
        // The tag is empty, so this fragment cannot be looked up by tag later.
        dpd.show(dialog.childFragmentManager, "")
    }
}
