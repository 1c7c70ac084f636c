package welderex.hub

import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.haibin.calendarview.CalendarView
import com.welderex.framework.api.WelderexAppShareApi
import java.util.Locale

/** The review result page's close button: closes the page. */
class ExamResultCloseClickListener(
    private val activity: ExamResultShareActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.closePage()
    }
}

/** The review result page's share button: opens the share channel sheet. */
class ExamResultShareButtonClickListener(
    private val activity: ExamResultShareActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.shareDialog.show()
    }
}

/** The result calendar's paging: the header shows the month paged to, as "yyyy年MM月". */
class CalendarMonthChangeListener(private val activity: ExamResultShareActivity) :
    CalendarView.OnMonthChangeListener {
    override fun onMonthChange(year: Int, month: Int) {
        (activity.findCachedView(R.id.tv_review_local_time) as? TextView)?.text =
            String.format(Locale.getDefault(), "%d年%02d月", year, month)
    }
}

/**
 * The picture of the result card for share [channel] (0, 1: WeChat friends, moments; 2: QQ zone;
 * 3: QQ; else Weibo): kept as the page's result picture, the QR code hidden again, then shared.
 */
class ShareCaptureCallback(
    private val activity: ExamResultShareActivity,
    private val channel: String
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        activity.resultBitmap = bitmap
        activity.findViewById<LinearLayout>(R.id.ll_review_result_qr)?.visibility = View.GONE
        val platform = when (channel) {
            "0", "1" -> "weixin"
            "2" -> "qzone"
            "3" -> "qq"
            else -> "weibo"
        }
        WelderexAppShareApi.shareImage(platform, activity, bitmap)
    }
}
