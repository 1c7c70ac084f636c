/*
 * Shows a month calendar in a dialog anchored to the right edge of the window. The dialog is half
 * the screen wide in portrait and full width in landscape, less 20dp. initView seeds the picker
 * from the day kept in FuluContentViewModel, falling back to today, and passes date changes to
 * DateChangedListener. Tapping the root layout closes the dialog.
 */
package cn.telleto.android.digitize.module.fulu.ui

import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentDialogTodayCalendarBinding
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.format.TitleFormatter
import welderex.hub.DateChangedListener
import welderex.hub.DimenUtils
import welderex.hub.Triple
import welderex.hub.WordAudioViewModel
import welderex.hub.FuluContentViewModel
import java.util.Calendar

class TodayMrycCalendarDialog :
    BaseVmDbDialogFragment<WordAudioViewModel, FragmentDialogTodayCalendarBinding>() {

    /**
     * The view model lookup is deferred until its first read in initView, once the fragment is
     * attached, rather than done at construction.
     */
    private val calendarViewModelLazy = lazy {
        getViewModel(
            FuluContentViewModel::class.java
        )
    }

    /**
     * Returns width, height and a float to the base class. It also sets the window gravity as a
     * side effect, which is skipped while the dialog has no window yet. Example: a 1080 px wide
     * portrait screen gives 540 px minus 20dp in px.
     */
    override fun getDialogParams(): Triple<Int, Int, Float>? {
        val screenWith: Int = if (BaseApplication.getApplication().isPortrait()) {
            val widthPixels = resources.displayMetrics.widthPixels
            widthPixels / 2
        } else {
            val widthPixels = resources.displayMetrics.widthPixels
            widthPixels
        }

        val dialogWindow: Window? = dialog?.window
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            lp.gravity = Gravity.RIGHT
            dialogWindow.attributes = lp
        }

        return Triple(
            screenWith - DimenUtils.dp2px(context, 20f),
            ViewGroup.LayoutParams.MATCH_PARENT, 0.0f
        )
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_dialog_today_calendar
    }

    override fun initView() {
        // Weeks start on Sunday; the state edit only takes effect once commit is called.
        binding.datepicker.state().edit().setFirstDayOfWeek(Calendar.SUNDAY).commit()
        binding.datepicker.setSelectedDate(
            calendarViewModelLazy.value.selectedDay ?: CalendarDay.today()
        )
        binding.datepicker.selectionMode = MaterialCalendarView.SELECTION_MODE_SINGLE
        // MultiCallback's month title (it stays out of the build)
        binding.datepicker.setTitleFormatter(
            resources.getStringArray(
                R.array.today_in_history_months
            ).let { months -> TitleFormatter { months[it.month] } }
        )
        binding.datepicker.setOnDateChangedListener(DateChangedListener(this))
        // IndexItemClickListener's case 4 (that dispatcher stays out of the build)
        binding.flCalendarRoot.setOnClickListener { dismiss() }
    }

    override fun initObserver() {

    }

    override fun initData() {
    }
}
