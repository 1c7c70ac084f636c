package cn.telleto.android.digitize.module.fulu.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.AppConfig
import welderex.hub.ModuleConfigStore
import welderex.hub.installDictionary

/** The daily-word column's check-in opens the word of the day; its calendar button shows the calendar; a picked day becomes the page's day and its word shows. */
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
        val app = RuntimeEnvironment.getApplication()
        val intro = JSONObject().put("dtype", "101").put("key", "mryc").put("title", "Daily word")
        ModuleConfigStore.saveIntroData(mapOf("101" to "2051073"), mapOf("101" to intro.toString()))
        // LoadDailyWordAction's date format is empty in the first commit, so the day's list key has no date part.
        // today's word is picked from today's list (DailyRecommendViewModel keys it by month and day)
        val todayKey = java.text.SimpleDateFormat("MMdd", java.util.Locale.getDefault()).format(java.util.Date())
        installDictionary(JSONObject().put(app.getString(R.string.daily_source_prefix, "mryc", "") + ".sugg", JSONArray(listOf("20000007")))
            .put(app.getString(R.string.daily_source_prefix, "mryc", todayKey) + ".sugg", JSONArray(listOf("20000001"))))
        java.io.File(AppConfig.assetDir, "8215.ui_resources/lanmu/xc").apply { mkdirs() }
            .resolve("word.html").writeText("<p>{{word}}</p>")
        // the daily-word column of the home opens its check-in page; checking in opens the calendar page
        val main = Robolectric.buildActivity(cn.telleto.android.digitize.module.home.ui.MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(app).nextStartedActivity != null) { }
        val columns = welderex.hub.findHomeColumnFragment(main.supportFragmentManager)!!
        columns.lifecycleScope.launch(block = welderex.hub.DailyStudyModuleTask(columns,
            cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModuleIntroInfo().apply { dtype = "101"; title = "Daily word" }, null))
        shadowOf(Looper.getMainLooper()).idle()
        val sign = main.supportFragmentManager.findFragmentByTag("HomeSignDailyFragment") as HomeSignDailyFragment
        sign.requireView().findViewById<View>(R.id.btn_checkin_now).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FuluContentWebActivity::class.java.name, intent.component!!.className)
        assertEquals("101", intent.getStringExtra("extra_page_dtype"))
        assertEquals(arrayListOf("20000001"), intent.getStringArrayListExtra("extra_list_data"))
        val activity = Robolectric.buildActivity(FuluContentWebActivity::class.java, intent).setup().get()
        var page: FuluContentPageWebFragment? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            page = activity.getCurrentFragment() ?: continue
            break
        }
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
        var shown: String? = null
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = page!!.onRequest("https://localhost/lanmu/xc/word.html")?.reader()?.readText()
            if (shown == "<p>20000007</p>") break
            Thread.sleep(10)
        }
        assertEquals("<p>20000007</p>", shown)
    }
}
