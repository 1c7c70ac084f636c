/*
 * Shows a share page for a review result in one of two modes, chosen by the extra_image_path
 * intent extra. Without an image, initData asks the view model to load the book. When
 * resultLiveData emits, it fills the counters, the accuracy percentage, the calendar marks for
 * learned days and today, the title and the current month. With an image, the result views are
 * hidden and the file is shown instead. initView sets up edge-to-edge drawing, the calendar, the
 * navigation and close buttons and the share dialog, and views are looked up through
 * findCachedView.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.lesson.popup.ShareChannelBottomDialog
import cn.telleto.android.digitize.widgets.BitmapfulMonthView
import cn.telleto.android.digitize.widgets.EnglishWeekBar
import cn.telleto.android.digitize.wys_modern_russian.R
import com.haibin.calendarview.CalendarView
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.CalendarMonthChangeListener
import welderex.hub.CalendarNextPageClick
import welderex.hub.ExamResultCloseClickListener
import welderex.hub.ExamResultShareButtonClickListener
import welderex.hub.ExamResultShareClickListener
import welderex.hub.ExamResultShareViewModel
import welderex.hub.ExamShareChannelListener
import welderex.hub.SchemeDate
import welderex.hub.StatusBarUtils
import welderex.hub.setDelayedClick
import welderex.hub.setEnabledState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class ExamResultShareActivity : BaseActivity() {

    val viewModel: ExamResultShareViewModel by viewModels()
    lateinit var bookId: String

    private var imagePath: String? = null
    /**
     * Holds only views that were found, and the map lives as long as the activity.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    private var dialogShown = false

    var shareBitmap:Bitmap? = null
    lateinit var shareDialog: ShareChannelBottomDialog
    var coverBitmap: Bitmap? = null
    var resultBitmap: Bitmap? = null

    @ColorRes
    private val themeColor = R.color.theme_color

    @ColorRes
    private val normalColor = R.color.color_review_normal

    override fun initData() {
        val bookExtra = intent.getStringExtra("extra_book_id")
        // The string template turns a missing extra into the text "null" instead of leaving bookId
        // null.
        bookId = "${bookExtra}"
        imagePath = intent.getStringExtra("extra_image_path")
        if (imagePath.isNullOrEmpty()) {
            findCachedView(R.id.iv_review_share_image)!!.visibility = View.GONE

            // The callback passed to loadBookData starts a coroutine on this activity that runs
            // ExamResultShareDelayTask.
            viewModel.loadBookData(bookId, DEFAULT_VALUE) {
                this@ExamResultShareActivity.launch {
                    ExamResultShareDelayTask(this@ExamResultShareActivity)
                }
            }

            viewModel.resultLiveData.observe(this) { data ->
                data?.size()

                if (viewModel.getBook().bookType == 2) {
                    findCachedView(R.id.ll_review_question_result)!!.visibility = View.GONE
                    findCachedView(R.id.ll_review_percent_conetnt)!!.visibility = View.GONE
                }
                else {
                    findCachedView(R.id.ll_review_question_result)!!.visibility = View.GONE
                    findCachedView(R.id.ll_review_percent_conetnt)!!.visibility = View.GONE
                }

                // Computed in floating point, e.g. 8 right out of 10 gives 80.0, shown as 80. With
                // todayCount 0 the result is NaN (shown as 0 by toInt) or infinity (shown as
                // Int.MAX_VALUE) rather than an exception.
                val percent =
                    viewModel.rightCount.toFloat() / viewModel.todayCount * 100
                // 刷新日历内容
                val year = (findCachedView(R.id.calendarView) as CalendarView).curYear
                val month = (findCachedView(R.id.calendarView) as CalendarView).curMonth
                val day = (findCachedView(R.id.calendarView) as CalendarView).curDay
                val result: MutableMap<String, SchemeDate> = hashMapOf()
                // Each key is the toString of a SchemeDate built with the raw resource id
                // normalColor, while the stored value carries the resolved theme color.
                // createSchemeDate reads each entry as epoch seconds.
                viewModel.learnedDays.forEach { dateStr ->
                    result[createSchemeDate(dateStr, normalColor).toString()] =
                        createSchemeDate(dateStr, ContextCompat.getColor(this@ExamResultShareActivity, themeColor))
                }
                // 当天
                result[SchemeDate().apply {
                    this.year = year
                    this.month = month
                    this.day = day
                    this.schemeColor = themeColor
                }.toString()]= SchemeDate().apply {
                    this.year = year
                    this.month = month
                    this.day = day
                    this.schemeColor = ContextCompat.getColor(this@ExamResultShareActivity,themeColor)
                }

                val todayCount = viewModel.todayCount
                val rightCount = viewModel.rightCount
                val wordCount = viewModel.wordCount
                val dayCount = viewModel.dayCount

                (findCachedView(R.id.tv_review_today_count) as TextView).text = "${todayCount}"
                (findCachedView(R.id.tv_review_right_count) as TextView).text = "${rightCount}"
                (findCachedView(R.id.tv_review_percent_count) as TextView).text = "${percent.toInt()}"
                (findCachedView(R.id.tv_review_words_count) as TextView).text = "${wordCount}"
                (findCachedView(R.id.tv_review_days_count) as TextView).text = "${dayCount}"

                (findCachedView(R.id.calendarView) as CalendarView).setSchemeDate(result)

                // The month label comes from the device clock, not from the calendar or the server
                // time.
                val now = System.currentTimeMillis()
                val date = SimpleDateFormat(
                    "yyyy年MM月",
                    Locale.getDefault()
                ).format(Date(now))

                // Uses the fallback book's title when the loaded book's title is null; if both are
                // null, the template shows "null".
                val title = viewModel.getBook().title?:viewModel.getFallbackBook().title
                val str = "${title}"
                (findCachedView(R.id.tv_result_title) as AppCompatTextView).text = str
                (findCachedView(R.id.tv_review_local_time) as TextView).text = "${date}"
                findCachedView(R.id.ll_bottom_btns)!!.visibility = View.VISIBLE
            }
        } else {
            // Image mode hides the title, subtitle and the other result views, then shows the file
            // at imagePath with cover_module_default as its placeholder.
            findCachedView(R.id.tv_result_title)!!.visibility = View.GONE
            findCachedView(R.id.imageView)!!.visibility = View.GONE
            findCachedView(R.id.tv_result_subtitle)!!.visibility = View.GONE
            findCachedView(R.id.linearLayout)!!.visibility = View.GONE
            findCachedView(R.id.cardView2)!!.visibility = View.GONE
            findCachedView(R.id.iv_review_share_image)!!.visibility = View.VISIBLE

            WelderexAppUiApi.loadFileImage(
                findCachedView(R.id.iv_review_share_image) as ImageView,
                imagePath,
                R.drawable.cover_module_default
            )
            findCachedView(R.id.ll_bottom_btns)!!.visibility = View.VISIBLE
        }
        pageName = "app_41_${getString(R.string.home_memorize_title)}"
    }

    override fun getLayoutId(): Int
        = R.layout.activity_review_result

    override fun initView() {

        val window = window
        // 实现沉浸式体验
        WindowCompat.setDecorFitsSystemWindows(window, false)
        statusBarMode = 3
        StatusBarUtils.statusBarSize(this)

        insetsController.isAppearanceLightStatusBars = true
        (findCachedView(R.id.calendarView) as CalendarView).setMonthView(BitmapfulMonthView::class.java)
        (findCachedView(R.id.calendarView) as CalendarView).setWeekBar(EnglishWeekBar::class.java)
        (findCachedView(R.id.calendarView) as CalendarView).setOnMonthChangeListener(CalendarMonthChangeListener(this))
        // Both month arrows go through setDelayedClick with 300 rather than a plain click
        // listener.
        findCachedView(R.id.iv_month_pre)!!.apply {
            setDelayedClick(300,ExamResultShareClickListener( this@ExamResultShareActivity))
        }
        findCachedView(R.id.iv_month_next)!!.apply{
            setDelayedClick(300,CalendarNextPageClick( this@ExamResultShareActivity))
        }
        findCachedView(R.id.iv_review_close)!!.apply {
            setOnClickListener (ExamResultCloseClickListener( this@ExamResultShareActivity, 3))
        }
        findCachedView(R.id.btn_result_share)!!.apply {
            // Sharing is enabled when either WeChat or QQ is installed, and this is checked only
            // once, when the view is set up.
            val weiXinEnable = WelderexAppShareApi.isWechatInstalled() || WelderexAppShareApi.isQQInstalled()
            setEnabledState (weiXinEnable)
        }
        findCachedView(R.id.btn_result_share)!!.apply {
            setOnClickListener ( ExamResultShareButtonClickListener(this@ExamResultShareActivity, 3))
        }

        // The dialog is built once here and reused; because it is lateinit, any access before
        // initView throws.
        shareDialog = ShareChannelBottomDialog(this)
        shareDialog.listener = ExamShareChannelListener(this)
    }

    /**
     * A lookup that returns null is not stored, so an id that is missing now is searched again on
     * the next call.
     */
    override fun findCachedView(@IdRes id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * The string must hold whole seconds since the epoch, or toLong throws
         * NumberFormatException. It is read in the device's time zone, and the month is shifted to
         * start at 1, e.g. January becomes 1.
         */
        private fun Activity.createSchemeDate(time: String, color: Int): SchemeDate {
            val c = Calendar.getInstance().apply {
                timeInMillis = (time.toLong() * 1000)
            }
            return SchemeDate().apply {
                year = c.get(Calendar.YEAR)
                month = c.get(Calendar.MONTH) + 1
                day = c.get(Calendar.DAY_OF_MONTH)
                schemeColor = color
            }
        }
    }

    val defaultSelection = "${DEFAULT_VALUE}"
    // 用于设置状态栏外观的控制器
    private val insetsController by lazy {
        WindowInsetsControllerCompat(window, window.decorView)
    }

}
