package cn.telleto.android.digitize.module.fulu.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import cn.telleto.android.digitize.FreshApplication
import com.prolificinteractive.materialcalendarview.CalendarDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The daily-word page's calendar button shows the calendar; a picked day becomes the page's day. */
@RunWith(RobolectricTestRunner::class)
class TodayMrycCalendarDialogTest {
    @get:Rule val fresh = FreshApplication()

    private fun dayViews(v: View): List<CheckedTextView> = when (v) {
        is CheckedTextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { dayViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theCalendarButtonPicksTheDayOfTheDailyWord() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FuluContentWebActivity::class.java)
            .putExtra("extra_word_uwid", "20000001").putExtra("extra_page_dtype", "101")
        val activity = Robolectric.buildActivity(FuluContentWebActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.viewModel.toolbarConfigLiveData.value!!.drawableBtnTwoClick.value!!.onClick(null)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("TodayMrycCalendarDialog") as TodayMrycCalendarDialog
        val today = CalendarDay.today()
        assertEquals(today, dialog.binding.datepicker.selectedDate)

        val pick = if (today.day == 1) 2 else 1
        dayViews(dialog.binding.datepicker).first { it.isShown && it.text.toString() == "$pick" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CalendarDay.from(today.year, today.month, pick), activity.viewModel.selectedDay)
        assertNull(activity.supportFragmentManager.findFragmentByTag("TodayMrycCalendarDialog"))
    }
}
