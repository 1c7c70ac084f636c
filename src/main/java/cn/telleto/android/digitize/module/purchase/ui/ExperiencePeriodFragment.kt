/*
 * Shows or hides a trial-period panel and wires its buy and close buttons. setupProbationView
 * reads the persisted dismissal day, the authorization state and the order info for plan 2051072.
 * The panel is made visible only for an unauthorized plan whose order is in a trial period with a
 * positive end time not yet past, and the tip then shows the days left. Closing the panel notifies
 * onDismissCallback, saves today as the dismissal day and hides the panel.
 */
package cn.telleto.android.digitize.module.purchase.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.findNavController

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.DayClock
import welderex.hub.PreferenceSetting

import kotlin.math.abs

/**
 * 体验期等功能
 */
@StabilityInferred(parameters = 0)
class ExperiencePeriodFragment : BaseFragment() {

    /**
     * Invoked on close before the dismissal day is saved; when null, nobody is notified.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.layout_probation

    override fun setupProbationView() {
        /**
         * 记录上次忽略/关闭 的体验期面板的时间戳
         * 用此方式判断在该时间内不再显示体验期面板
         */
        var lastShowExpTs: Long by PreferenceSetting("101", 0L)
        if (lastShowExpTs >= DayClock.currentDay()) {
            requireView().findViewById<FrameLayout>(R.id.ll_probation).visibility = View.GONE
        }
        if (!WelderexAppAuthApi.isAuthorize("2051072", false)) {
            val orderInfo =
                WelderexAppAuthApi.getOrderInfo("2051072")
            if (orderInfo != null && orderInfo.eperiod == true && orderInfo.ettl > 0) {
                //本计划体验期 最后一天
                val vt = DayClock.dayOf(orderInfo.ettl * 1000)
                //今天
                val today = DayClock.currentDay()
                // The panel hides only after the last trial day; on that day today equals vt and
                // the tip shows one day.
                if (today > vt) {
                    view?.findViewById<FrameLayout?>(R.id.ll_probation)?.visibility =
                        View.GONE

                } else {
                    // Days left are the whole days between today and vt plus one: if vt is
                    // 172800000 ms (two days) after today, the tip shows 3.
                    view?.findViewById<FrameLayout?>(R.id.ll_probation)?.visibility =
                        View.VISIBLE
                    //体验期天数
                    val day = (abs(vt - today) / 86400000) + 1
                    view?.findViewById<AppCompatTextView?>(R.id.experience_tip)?.text =
                        WelderexAppStringApi.text2Html(getString(R.string.probation_tip, day))
                }
            } else {
                view?.findViewById<FrameLayout?>(R.id.ll_probation)?.visibility =
                    View.GONE
            }
        } else {
            view?.findViewById<FrameLayout?>(R.id.ll_probation)?.visibility =
                View.GONE
        }
        requireView().findViewById<TextView>(R.id.experience_buy).setOnClickListener {
            findNavController().navigate(R.id.destPurchase)
        }

        requireView().findViewById<FloatingActionButton>(R.id.fab_experience_close)
            .setOnClickListener {
                onDismissCallback?.invoke()
                // Saving today makes the check at the top of setupProbationView hide the panel for
                // the rest of this day.
                lastShowExpTs = DayClock.currentDay()
                view?.findViewById<FrameLayout?>(R.id.ll_probation)?.visibility =
                    View.GONE
            }
    }


    override fun initListeners() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object
}
