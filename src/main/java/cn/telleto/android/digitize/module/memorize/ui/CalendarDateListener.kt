package cn.telleto.android.digitize.module.memorize.ui

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

/**
 * Date listener of the plan editor's calendar: a day before [today] (the picker's default, of
 * year [year]) is ignored; a later day goes to the editor, which turns it into a daily number.
 */
class CalendarDateListener(
    private val year: Int,
    private val today: Calendar,
    private val dialog: BookPlanEditDialog
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val picked = Calendar.getInstance()
        picked.set(year, monthOfYear, dayOfMonth)
        if (year < this.year || picked.before(today)) return
        dialog.onDateSet(view, year, monthOfYear, dayOfMonth)
    }
}

/** The picker's date listener, under the name the plan editor sets it by. */
var DatePickerDialog.I: DatePickerDialog.OnDateSetListener?
    get() = onDateSetListener
    set(value) {
        setOnDateSetListener(value)
    }
