/*
 * Home-screen fragment for daily sign-in that embeds a web content fragment for today's
 * recommended item under key "101". It shares DailyRecommendViewModel and HomeModelViewModel with
 * the host activity, while its FuluContentViewModel comes from obtainViewModel. A toggle event
 * whose second value is true dismisses the web fragment's alert and posts false to
 * visibleLiveData. Back presses are consumed and reported as the start of the current day.
 */
package cn.telleto.android.digitize.module.fulu.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels

import cn.telleto.android.digitize.databinding.FragmentSignDailyBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.wys_modern_russian.R

import welderex.hub.BaseViewModel
import welderex.hub.CalendarUtils
import welderex.hub.ConsumableEvent
import welderex.hub.DailyRecommendViewModel
import welderex.hub.ModuleConfigStore
import welderex.hub.ViewActionClickListener
import welderex.hub.FuluContentViewModel

import java.util.Calendar

class HomeSignDailyFragment :
    BaseVmDbFragment<BaseViewModel, FragmentSignDailyBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_sign_daily
    }

    val signViewModel by activityViewModels<DailyRecommendViewModel>()

    val fuluViewModel: FuluContentViewModel by lazy {
        obtainViewModel(FuluContentViewModel::class.java)
    }

    val homeModelViewModel by activityViewModels<HomeModelViewModel>()

    override fun observeData() {
        homeModelViewModel.toggleEvents.observe(viewLifecycleOwner) {
            // A null event or null content is ignored. The second value is cast to Boolean, so any
            // other type throws here.
            val item = it?.peek() as Pair<*, *>?
            if (item != null && item.second as Boolean) {
                webFragment?.alertDismiss()
                fuluViewModel.visibleLiveData.postValue(false)
            }

        }
    }

    /**
     * Stays null until addWebFragment runs, so an earlier toggle only posts the visibility change.
     */
    var webFragment: FuluContentPageWebFragment? = null

    override fun addWebFragment() {
        // If no intro info exists for "101", nulls are passed for dtype, parent and key.
        fuluViewModel.pendingKey = "101"
        val info = ModuleConfigStore.findIntroInfo("101", homeModelViewModel.provideGson())
        val uwid = signViewModel.getTodayRecommendUwid2(
            info?.dtype,
            info?.parent,
            info?.key
        )
        // Only the recommended uwid is passed; the auto uwid is explicitly null.
        webFragment = FuluContentPageWebFragment().apply {
            arguments = bundleOf(
                Pair("extra_word_uwid", uwid),
                Pair("extra_word_auto_uwid", null)
            )
        }
        addFragment(R.id.fl_fragment_container, webFragment!!)
    }

    override fun bindViews() {
        dataBinding.vm = fuluViewModel
        // The check-in button dispatches action 1 through ViewActionClickListener.
        dataBinding.btnCheckinNow.setOnClickListener(ViewActionClickListener(this, 1))
    }

    override fun onBackPressed(): Boolean {
        // start of the current day
        val calendar = CalendarUtils.createCalendar(System.currentTimeMillis(), Calendar.HOUR_OF_DAY, 0)
        // Minutes, seconds and milliseconds are zeroed here. With the hour at 0, a time like
        // 15:42:07.123 becomes 00:00:00.000 of the same date, which is posted as a decimal
        // millisecond string.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        homeModelViewModel.backEvents2.postValue(ConsumableEvent(calendar.timeInMillis.toString()))

        // Always returns true after posting the event.
        return true
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
