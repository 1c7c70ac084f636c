/*
 * Formats the remaining time once and writes it into the activity's coupon label. When the
 * countdown panel is visible, it also splits the same text into hour, minute and second fields.
 * Below the repository threshold, it tells the activity the countdown has finished.
 */
package welderex.hub

import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.ui.activity.AppLimitTimePurchaseActivity

/**
 * Shows the remaining coupon time on [activity] and ends the countdown once it falls below the threshold.
 */
internal fun CouponCountdownCoroutine(endTimeMs: Long, activity: AppLimitTimePurchaseActivity) {
    val countDown = endTimeMs
    val timeStr = WelderexAppEnvApi.secondToTime(countDown.toInt())
    val binding = activity.binding
    binding.couponLeftTime.setText(WelderexAppStringApi.text2Html(activity.getString(
            R.string.hub_limit_time_purchase_coupon_left_time,
            timeStr
    )))
    if (ViewHelper.isVisible(binding.contentDialogBodyCountdownEnd)) {
        // If the text splits into two parts, there is no hour field and hours show "00", so
        // "05:30" gives 00/05/30. Three parts fill all fields, and any other count leaves them
        // unchanged.
        val timeStrList = timeStr.split(":")
        if (timeStrList.size == 2) {
            binding.countdownHours.text = "00"
            binding.countdownMinutes.text = timeStrList[0]
            binding.countdownSeconds.text = timeStrList[1]
        } else if (timeStrList.size == 3) {
            binding.countdownHours.text = timeStrList[0]
            binding.countdownMinutes.text = timeStrList[1]
            binding.countdownSeconds.text = timeStrList[2]
        }
    }
    // The labels are already updated before the activity is told to finish.
    if (countDown < CouponRepository.countdownThresholdMillis) {
        activity.onCountdownFinished()
    }
}
