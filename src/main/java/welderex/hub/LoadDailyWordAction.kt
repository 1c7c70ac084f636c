/*
 * Opens the daily content page for the day picked in the activity's view model. It builds a source
 * id from the module's configured key and the formatted day, asks the view model for matching
 * suggestion keys, and stores the first one in the launching intent. When a current fragment
 * exists, it points that fragment at this key and reloads its page.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * 按所选日期加载每日内容页
 */
internal class LoadDailyWordAction(private val activity: FuluContentWebActivity) : (() -> Unit) {

  override fun invoke() {
    val calendar: CalendarDay = activity.viewModel.selectedDay
    val gson = activity.viewModel.gson
    val calendarCode = "101" // 每日内容对应的模块代码

    val pickDate = ModuleConfigStore.getModuleIntroInfo(calendarCode, gson)

    val calendarInstance = Calendar.getInstance() // 当前系统时区的日历实例
    // Sets year, month and day through Calendar.set; the time of day stays at the current clock
    // time.
    calendarInstance[calendar.year, calendar.month] = calendar.day
    // 获取指定日期的毫秒数
    val dayMillis = calendarInstance.timeInMillis
    val date = SimpleDateFormat("", Locale.getDefault()).format(Date(dayMillis))
    val id = date.replace("-", "", false)

    val uwid = BaseApplication.application.getString(R.string.daily_source_prefix, pickDate?.key, id)
    val keys = activity.viewModel.queryListForType(uwid, ".sugg")
    val targetUwid = keys?.let { it.first() }

    activity.intent.putExtra("extra_word_uwid", targetUwid)
    targetUwid?.let {
      activity.getCurrentFragment()?.also { f ->
        f.uwid = it
        f.autoUwid = null
        f.jsInterface?.pauseAudioPlay() // 切换前暂停当前音频
        f.contentViewModel.viewModelScope.launch {
          f.loadPage(it)
        }
      }
    }
  }
}
