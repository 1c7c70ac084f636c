/*
 * Runs a popup for adding or editing a review plan of one book category. showForCategory loads the
 * book, chooses between unit chips and a plain unit list, dims the activity, and fills the order
 * chips, the limit field and the planned date. The limit field and the date label drive each
 * other. InputLimitWatcher sends each edit to applySourceLimit, which clamps it and recomputes the
 * date, while onDateSet turns a picked date into a limit. The isSpecial flag stops these two from
 * updating each other in a loop. Confirm writes order, units and limit into the category, saves it
 * through DBReviewApi and tells the ChangeListener. dismiss undoes the dimming and the keyboard
 * listener that showing added.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.view.ViewCompat

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import welderex.hub.CalendarUtils
import welderex.hub.DayClock
import welderex.hub.DialogClickDispatcher
import welderex.hub.KeyboardHelper
import welderex.hub.DictTextProcessor.TextTools
import welderex.hub.parseUnitNumber

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.abs

class ReviewPlanEditWindow(val activity: BaseActivity) : PopupWindow(), DatePickerDialog.OnDateSetListener, KeyboardHelper.Listener {

    override fun onKeyboardShown() {
        contentView.findViewById<ScrollView>(R.id.scroll_edit_plan)
                .postDelayed({
                }, 100)
    }

    override fun onKeyboardHidden() {
    }

    /**
     * The category being edited. Confirm and delete act on it, and confirm writes the edited
     * values straight into this object.
     */
    var category: ReviewCategoryChildBean? = null
    var listener: ChangeListener? = null
    /**
     * Found by the category's indexkey. A bookType of 0 selects the unit-chip layout. A null book
     * compares unequal to 0, so it takes the other branch.
     */
    var bookEntity: StudyBookEntity? = null
        get() = field
        set(value) {
            field = value
        }
    /**
     * The planned review date. It is set by showForCategory and onDateSet, and read by
     * ReviewPlanDateLimiter.setToNearestDate as the picker's initial day.
     */
    var planDate: Calendar? = null

    /**
     * Holds the units that confirm stores into category.units. For bookType 0 the unit chips edit
     * it. Otherwise it holds the category's units, or just "all" when it has none.
     */
    private var selectedUnits = ArrayList<String>()
    private val keyboardHelper: KeyboardHelper?
    private var checkedChipId = -1

    private val limitWatcher : InputLimitWatcher

    /**
     * The keyboard layout listener is added, and the window shown, only when it is not already
     * showing, so repeated calls do not stack listeners. dismiss removes the listener again.
     */
    fun showForCategory(view: ViewGroup,
                        category: ReviewCategoryChildBean?,
                        isTodayReview: Boolean) {

        if (!this.isShowing) {
            keyboardHelper?.let { helper ->
                helper.activity.findViewById<View>(android.R.id.content).viewTreeObserver
                        .addOnGlobalLayoutListener(helper.layoutListener)
            }
            showAtLocation(view, Gravity.CENTER, 0, 0)
        }

        // A null category still closes the window through dismiss, which also clears the dimming
        // and the listener.
        if (category == null) {
            dismiss()
            return
        }

        this.category = category
        this.bookEntity = DatabaseApi.bookDao.findBook(category.indexkey.toString())

        selectedUnits.clear()
        if (bookEntity?.bookType != 0) {
            // 其他书
            if (category.units.isNullOrEmpty()) {
                selectedUnits.add("all")
            } else {
                selectedUnits.addAll(category.units ?: ArrayList())
            }

            contentView.findViewById<LinearLayout>(R.id.ll_plan_unit).visibility = View.GONE
            contentView.findViewById<ChipGroup>(R.id.cg_plan_unit).visibility = View.GONE
            contentView.findViewById<Chip>(R.id.chip_plan_order_book).visibility = View.GONE
        } else {
            // This is a copy of the list, so toggling chips does not change category.units until
            // confirm.
            selectedUnits = if (category.units != null) ArrayList(category.units!!) else ArrayList()
            contentView.findViewById<LinearLayout>(R.id.ll_plan_unit).visibility = View.VISIBLE
            contentView.findViewById<Chip>(R.id.chip_plan_order_book).visibility = View.VISIBLE
            contentView.findViewById<ChipGroup>(R.id.cg_plan_unit).visibility = View.VISIBLE
            checkedChipId = contentView.findViewById<Chip>(R.id.chip_plan_order_book).id
            contentView.findViewById<Chip>(R.id.chip_plan_order_book).isChecked = true
            val bookList = bookEntity?.list
            val unitCount = bookList?.size ?: 0
            // Chips are rebuilt with one per entry of the book's list. An empty or missing list
            // gives no chips.
            populateUnitChips(contentView.findViewById<ChipGroup>(R.id.cg_plan_unit), unitCount)
        }

        //整体背景变暗
        val lp = activity.window.attributes
        // The dimming stays until dismiss sets the alpha back to 1.
        lp.alpha = 0.7f
        activity.window.attributes = lp


        contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit)?.let { sourceEdit ->
            sourceEdit.text?.let { text ->
                contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit)?.setSelection(text.length)
            }
        }

        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        contentView.findViewById<MaterialButton>(R.id.btn_review_edit_cancle).setOnClickListener { dismiss() }
        contentView.findViewById<MaterialButton>(R.id.btn_review_edit_confirm).setOnClickListener { onClickConfirm() }
        contentView.findViewById<MaterialButton>(R.id.btn_review_edit_delete).setOnClickListener { onClickDelete() }

        // Edit mode shows delete, hides cancel and lets an outside touch close the window. Add
        // mode does the reverse with the buttons and keeps outside touches ignored.
        if (isTodayReview) {
            //当前处于编辑的窗台
            contentView.findViewById<MaterialButton>(R.id.btn_review_edit_cancle).visibility = View.GONE
            contentView.findViewById<MaterialButton>(R.id.btn_review_edit_delete).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tv_dialog_title).text = activity.getString(R.string.review_plan_edit)
            contentView.findViewById<MaterialButton>(R.id.btn_review_edit_confirm).backgroundTintList = ColorStateList.valueOf(view.resources.getColor(R.color.theme_color))

            setOutsideTouchable(true)
        } else {
            //当前处于添加的窗台
            contentView.findViewById<MaterialButton>(R.id.btn_review_edit_cancle).visibility = View.VISIBLE
            contentView.findViewById<MaterialButton>(R.id.btn_review_edit_delete).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tv_dialog_title).text = activity.getString(R.string.review_edit_title)
            contentView.findViewById<MaterialButton>(R.id.btn_review_edit_confirm).backgroundTintList = ColorStateList.valueOf(view.resources.getColor(R.color.color_fffffaf36))
        }

        // Example: a count of 12 gives a limit of 12, and a count of 35 gives 20.
        if (category.limit == 0) {  //范围默认值是复习总量与20中的较小值
            category.limit = if (category.count < 20) category.count else 20
        }

        // An unknown order code checks the ascending chip.
        when (category.order) {
            501 -> contentView.findViewById<Chip>(R.id.chip_plan_order_book).isChecked = true
            502 -> contentView.findViewById<Chip>(R.id.chip_plan_order_asc).isChecked = true
            503 -> contentView.findViewById<Chip>(R.id.chip_plan_order_desc).isChecked = true
            504 -> contentView.findViewById<Chip>(R.id.chip_plan_order_random).isChecked = true
            else -> contentView.findViewById<Chip>(R.id.chip_plan_order_asc).isChecked = true
        }

        // These books have no book-order chip, so a stored 501 is shown as ascending, and
        // checkedChipId is set so that confirm saves 502.
        if (bookEntity?.bookType != 0) {
            if (category.order == 501) {
                contentView.findViewById<Chip>(R.id.chip_plan_order_asc).isChecked = true
                checkedChipId = contentView.findViewById<Chip>(R.id.chip_plan_order_asc).id
            }
        }

        // Builds the header: the book title in the accent colour, a joining string, then the count
        // in the same colour, then the word label. The count falls back to the book's wordCount.
        bookEntity?.let {
            val title = SpannableStringBuilder()
            val baseColor = activity.resources.getColor(R.color.color_fffffaf36)
            val titleSpan = ForegroundColorSpan(baseColor)
            var len = title.length
            title.append(it.title)
            title.setSpan(titleSpan, len, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            title.append(activity.getString(R.string.review_plan_together))
            val countSpan = ForegroundColorSpan(activity.resources.getColor(R.color.color_fffffaf36))
            len = title.length
            val count = category.count?.toString() ?: it.wordCount.toString()
            title.append(count)
            title.setSpan(countSpan, len, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            title.append(activity.getString(R.string.review_plan_count_word))
            contentView.findViewById<TextView>(R.id.tv_review_edit_title)?.text = SpannedString(title)
        }

        // count must be set before setText below. The text change runs applySourceLimit at once,
        // which clamps against this count.
        limitWatcher.count = category.count
        ///更新日期时决绝超过对应条经的范围问题
        contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit)?.setText(category.limit.toString())
        contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit)?.let { editText ->
            editText.setSelection(editText.length())
        }
        ///根据范围修改对应的日期问题
        val interval = DBReviewApi.calcReviewDays(category.limit, category.count)
        val cd = CalendarUtils.calendarOf(System.currentTimeMillis(), 11, 0)
        cd.set(Calendar.SECOND, 0)
        cd.set(Calendar.MINUTE, 0)
        cd.set(Calendar.MILLISECOND, 0)
        val beginTime = cd.timeInMillis

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = beginTime
        calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] + interval
        planDate = calendar
        contentView.findViewById<TextView>(R.id.et_review_edit_source_remain)?.text = planDate?.let {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(planDate!!.timeInMillis))
        }
    }


    /**
     * Deletes only when the category has an indexkey. The listener gets true after a delete and
     * false after a save.
     */
    private fun onClickDelete() {
        category?.indexkey?.let { DBReviewApi.deleteReviewPlan(it) }
        if (listener != null) {
            listener!!.onChanged2(true)
        }
        dismiss()
    }

    /**
     * With no category nothing is saved and the window stays open. An empty limit field saves
     * DEFAULT_VALUE.
     */
    private fun onClickConfirm() {
        if (bookEntity?.bookType != 0) {
            category?.let { category ->
                val limitStr = contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit).text.toString()
                var limit = if (TextUtils.isEmpty(limitStr)) DEFAULT_VALUE else limitStr.toInt()
                // For these books the book-order chip is hidden, so any other checked id saves 502.
                category.order = when (checkedChipId) {
                    R.id.chip_plan_order_desc -> 503
                    R.id.chip_plan_order_random -> 504
                    else -> 502
                }
                category.units = selectedUnits
                category.limit = limit

                DBReviewApi.addReviewPlan2(category)
                listener?.onChanged2(false)  ///表明进行数据更新了
                dismiss()
            }
        } else {
            category?.let { category ->
                val limitStr = contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit).text.toString()
                var limit = if (TextUtils.isEmpty(limitStr)) DEFAULT_VALUE else limitStr.toInt()

                // Stays 502 when no listed chip id matches, for example while checkedChipId is
                // still -1.
                var order = 502
                when (checkedChipId) {
                    R.id.chip_plan_order_book -> order = 501
                    R.id.chip_plan_order_asc -> order = 502
                    R.id.chip_plan_order_desc -> order = 503
                    R.id.chip_plan_order_random -> order = 504
                }


                category.order = order
                category.units = selectedUnits
                category.limit = limit

                DBReviewApi.addReviewPlan2(category)
                listener?.onChanged2(false)  ///表明进行数据更新了
                dismiss()
            }
        }
    }

    /**
     * Restores the activity's full opacity and removes the global layout listener that
     * showForCategory added.
     */
    override fun dismiss() {
        super.dismiss()
        val lp = activity.window.attributes
        lp.alpha = 1f
        activity.window.attributes = lp

        keyboardHelper?.let { helper ->
            helper.activity.findViewById<View>(android.R.id.content).viewTreeObserver
                    .removeOnGlobalLayoutListener(helper.layoutListener)
        }
    }


    /**
     * The content view is inflated once and reused by every showForCategory call. It is focusable
     * so the limit field can take keyboard input, and it uses SOFT_INPUT_ADJUST_RESIZE so the
     * window resizes when the keyboard appears.
     */
    init {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = inflater.inflate(R.layout.layout_create_review_plan, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        isFocusable = true
        isOutsideTouchable = false
        val cd = ColorDrawable(Color.TRANSPARENT)
        setBackgroundDrawable(cd)
        animationStyle = R.style.popwin_anim_style
        update()

        keyboardHelper = KeyboardHelper(activity).apply {
            listener = this@ReviewPlanEditWindow
        }

        contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit).setOnClickListener { }

        // The watcher registers itself on the limit field, so from here on every text change of
        // that field, including setText calls in this class, passes through applySourceLimit.
        limitWatcher = contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit).let {
            InputLimitWatcher(it,
                    {
                        applySourceLimit(it)

                    }
            )
        }

        // Ten numbered placeholder chips exist until showForCategory rebuilds them from the book's
        // list.
        contentView.findViewById<ChipGroup>(R.id.cg_plan_unit).let { chipGroup ->
            populateUnitChips(chipGroup, 10)
        }

        contentView.findViewById<TextView>(R.id.tv_plan_units_all).let { textView ->
            textView.setOnClickListener {
            }
        }

        contentView.findViewById<ChipGroup>(R.id.cg_create_plan_order).setOnCheckedChangeListener({ _, checkedId ->
            checkedChipId = checkedId
        })

        // The underlined date label opens the picker through DialogClickDispatcher. The picked
        // date comes back to onDateSet, because this window is the OnDateSetListener.
        contentView.findViewById<TextView>(R.id.et_review_edit_source_remain).let {
            it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            it.setOnClickListener { v -> onDatePickerClick(v) }
        }
    }

    private fun onDatePickerClick(v: View) {
        ///点击允许学习的日期
        DialogClickDispatcher(2, this, contentView).onClick(v)
    }

    /**
     * Each chip's tag holds its 1-based position, which the listener uses to look up the unit
     * string in the book's list. The label is the number parsed from that unit, or the position
     * when there is no title or no number.
     */
    private fun populateUnitChips(chipGroup: ChipGroup, count: Int) {
        chipGroup.removeAllViews()
        for (i in 1..count) {
            val chip = LayoutInflater.from(activity).inflate(R.layout.layout_plan_unit_chip, chipGroup, false) as Chip
            val title = bookEntity?.list?.get(i - 1)
            chip.text = if (title == null) i.toString() else {
                parseUnitNumber(title)?.toString() ?: i.toString()
            }
            chip.isClickable = true
            chip.isCheckable = true
            chip.id = ViewCompat.generateViewId()
            chip.tag = i
            // With no book list the unit is null, so a checked chip adds "" and unchecking removes
            // nothing.
            chip.setOnCheckedChangeListener { buttonView, isChecked ->
                val unit = bookEntity?.list?.get((buttonView.tag as Int) - 1)
                if (isChecked) {
                    if (!selectedUnits.contains(unit)) selectedUnits.add(unit ?: "")
                } else {

                    selectedUnits.remove(unit)
                }
            }
            // Set after the listener is attached, so it runs the listener. The contains check
            // keeps units already copied into selectedUnits from being added twice.
            chip.isChecked = category?.units?.contains(title) ?: false
            chipGroup.addView(chip)
        }
    }

    ///点击日期变化后选择允许记忆的日期
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // While false, the setText below changes the limit without applySourceLimit rewriting the
        // date label from it.
        limitWatcher.isSpecial = false

        val calendar = Calendar.getInstance()
        calendar.set(year, monthOfYear, dayOfMonth)
        // A date earlier than the current moment is ignored: planDate, the field and the label
        // stay as they were.
        if (calendar.before(Calendar.getInstance())) return
        planDate = calendar
        //根据选择的允许记忆的时间戳 更新对应的source_limit
        //选择的日期 减去 当前日期，得到
        val point = DayClock.toDay(planDate!!.timeInMillis)
        // The day count is the absolute difference rounded up, so a gap of 9.2 days counts as 10.
        val dayRate = (DayClock.today() - point).toFloat() / (24.times(3600).times(1000))
        val day = kotlin.math.ceil(abs(dayRate)).toInt()

        // Only a positive result is written, so a result of 0 or less leaves the typed limit
        // unchanged.
        val limit = DBReviewApi.findStartUnit(day, category?.count ?: 0)
        if (limit > 0)
            contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit).setText(limit.toString())

        //更新对应的日期
        contentView.findViewById<TextView>(R.id.et_review_edit_source_remain).text = DayClock.format(point, "yyyy-MM-dd")
        limitWatcher.isSpecial = true

    }

    /**
     * Passes the whole current text to the callback on every change. limit keeps the last applied
     * value, count is the upper bound set by showForCategory, and isSpecial decides whether the
     * date label follows the limit.
     */
    private inner class InputLimitWatcher(input: EditText, val callback : (String) -> Unit ) : TextWatcher {
        /// 在textedit 输入改变的时候进行限制条件
        init {
            input.addTextChangedListener(this)
        }

        var limit = 0
        var count = 0
        var isSpecial = true

        // 在文本输入之前需要做的工作
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // 文本输入时的操作
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            callback(s.toString())
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    /**
     * Empty text, or text that TextTools does not accept, is ignored. Leading zeros are dropped,
     * so "007" is rewritten to "7". Each rewrite runs this method again with the normalised text,
     * and that inner pass makes no further rewrite. Example: with count 30, typing "45" resets the
     * field to "30" with the cursor at the end, and applies 30.
     */
    private fun applySourceLimit(s: String) {
        if (!TextUtils.isEmpty(s)) {
            if (TextTools.instance.isNonEmptyMatch(s)) {
                var limit = s.toLong()
                if (s.length != limit.toString().length)
                    contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit).setText(limit.toString()) ///重置编辑框适配本计划数目
                if (limit > limitWatcher.count) {
                    contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit).setText(limitWatcher.count.toString()) ///重置编辑框适配本计划数目
                    contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit).setSelection(contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit).text.length)
                    limit = limitWatcher.count.toLong()
                }
                val limitInt = limit.toInt()
                limitWatcher.limit = limitInt
                if (limitWatcher.isSpecial) {///在更新日期的时候进行防死锁处理
                    val day = DBReviewApi.getScheduledDate(limitInt, limitWatcher.count)
                    contentView.findViewById<TextView>(R.id.et_review_edit_source_remain).text = day
                }

            }
        }

    }

    /**
     * Implemented by the caller. It receives true after a delete and false after a save.
     */
    fun interface ChangeListener {
        fun onChanged2(result: Boolean)
    }

    companion object {
        /**
         * The limit saved when the field is empty.
         */
        private val DEFAULT_VALUE = 0

        /** The plan window of one book, opened from a fragment manager (see [Builder]). */
        fun newInstance() = Builder()
    }

    /**
     * Opens the plan window of book [setBookId] over the activity of the fragment manager it is
     * shown in: it is added there for the moment of opening, then removes itself.
     */
    class Builder : androidx.fragment.app.Fragment() {
        private var changeListener: ChangeListener? = null

        /**
         * The id is kept in the fragment arguments, which onStart reads back.
         */
        fun setBookId(bookId: String) = apply {
            arguments = android.os.Bundle().apply { putString("book_id", bookId) }
        }

        fun setChangeListener(listener: ChangeListener?) = apply { changeListener = listener }

        /**
         * commitAllowingStateLoss lets the add go through even after the manager has saved its
         * state.
         */
        fun show(manager: androidx.fragment.app.FragmentManager, tag: String?) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }

        /**
         * The window opens in add mode only when the host is a BaseActivity and a book id was
         * given. In every case the fragment then removes itself, so each start builds a new
         * window.
         */
        override fun onStart() {
            super.onStart()
            val host = activity as? BaseActivity
            val bookId = arguments?.getString("book_id")
            if (host != null && bookId != null) {
                val window = ReviewPlanEditWindow(host)
                window.listener = changeListener
                window.showForCategory(host.findViewById(android.R.id.content), DBReviewApi.loadReviewCategory(bookId), false)
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
