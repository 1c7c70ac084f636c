/*
 * When the shared flag turns true, rebuilds a map from each daily-study item type to whether that
 * item counts as done today, and posts it to the home ViewModel. Each column item of category 1 is
 * scanned, and each of its non-null info entries that has a dtype reads a stored per-type time. A
 * time before today's threshold gives false; otherwise the stored per-type flag is used. A false
 * value is only logged.
 */
package welderex.hub

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import com.welderex.log.api.WelderexLogApi
import java.util.Calendar
import java.util.HashMap

/**
 * Observes daily study data updates from the shared ViewModel.
 */
class DailyStudyProgressObserver(
    val fragment: HomeColumnFragment,
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        WelderexLogApi.error(
            fragment.getLogTag(),
            "SharedVM:homeDailyStudyDataUpdate:$value"
        )
        if (value) {
            val vm = fragment.homeViewModel
            val items = fragment.columnAdapter?.data
            val result = HashMap<String, Boolean>()
            items?.forEach { item ->
                if (item is HomeModuleColumnBean && item.category == 1 && item.info != null) {
                    for (j in item.info!!.indices) {
                        val info = item.info!![j]
                        if (info != null) {
                            info.dtype?.let { type ->
                                val timePref = PrefValue("home_daily_study_item_time_$type", 0L)
                                // This is the threshold: a type whose stored time falls before
                                // this point counts as not done today, whatever its stored flag
                                // says.
                                val todayStart = CalendarUtils.getCalendar(System.currentTimeMillis(), 11, 0)
                                todayStart.set(Calendar.SECOND, 0)
                                todayStart.set(Calendar.MINUTE, 0)
                                todayStart.set(Calendar.MILLISECOND, 0)
                                val todayMillis = todayStart.timeInMillis
                                val lastTime: Long by timePref
                                // The time defaults to 0L, so a type with no stored time is always
                                // below the threshold and maps to false.
                                if (todayMillis > lastTime) {
                                    result[type] = false
                                } else {
                                    val flowMode = PrefValue("home_daily_study_item_$type", false)
                                    val flowModeValue: Boolean by flowMode
                                    result[type] = flowModeValue
                                }
                            }
                        }
                    }
                    // This runs inside the loop, so the same growing map is posted once per
                    // matching column; postValue lets the post run off the main thread.
                    vm.saveFlowModes.postValue(result)
                    WelderexLogApi.info(
                        HomeModelViewModel.TAG,
                        "getDailyStudyColumnItemProgress() progress = $result"
                    )
                }
            }
            // This runs whenever value is true, even when no column matched or the adapter has no
            // data.
            fragment.pageStateViewModel?.enabledState?.value = false
        }
    }
}
