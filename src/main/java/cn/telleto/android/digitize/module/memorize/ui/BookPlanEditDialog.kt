package cn.telleto.android.digitize.module.memorize.ui

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import welderex.hub.BookPlanEditViewModel
import java.util.Calendar
import kotlin.math.ceil

/**
 * Memorize-plan editor of one word book (book type 3): the number of words a day (at most the
 * book's [maxValue] words; a date picked in the calendar turns into the matching daily number),
 * saved as the book's review plan; an existing plan can be deleted. [onConfirm] hears
 * (book id, true) after saving and (book id, false) after deleting.
 */
class BookPlanEditDialog(
    /** How many units the book has. */
    val unitCount: Int,
    /** The book id, which is the plan's key. */
    val planId: String,
    /** How many words the book has. */
    val wordCount: Int
) : BaseDialogFragment(), DatePickerDialog.OnDateSetListener {

    var onConfirm: ((String?, Boolean) -> Unit)? = null

    /** [onConfirm] under the name the review pages set it by. */
    var onPlanSaved: ((String?, Boolean) -> Unit)?
        get() = onConfirm
        set(value) {
            onConfirm = value
        }

    /** [onConfirm] under the name the review click handler sets it by. */
    var listener: ((String?, Boolean) -> Unit)?
        get() = onConfirm
        set(value) {
            onConfirm = value
        }

    /** The most words a day: the whole book. */
    val maxValue: Int
        get() = wordCount

    private val viewModel by lazy { ViewModelProvider(this)[BookPlanEditViewModel::class.java] }

    fun requireViewModel(): BookPlanEditViewModel = viewModel

    fun getResColor(id: Int): Int = ContextCompat.getColor(requireContext(), id)

    override fun getLayoutId(): Int = R.layout.dialog_book_plan_edit

    override fun initView() {
        val view = requireView()
        val existing = DBReviewApi.loadReviewCategory(planId)
        val limitEdit = view.findViewById<EditText>(R.id.et_plan_limit)
        view.findViewById<TextView>(R.id.tv_dialog_title).setText(
            if (existing != null) R.string.review_plan_edit else R.string.review_edit_title
        )
        limitEdit.addTextChangedListener(MaxValueTextWatcher(this))
        viewModel.maxValueLiveData.observe(viewLifecycleOwner) {
            // An emptied box posts "null": the box stays empty.
            if (it.toIntOrNull() != null && it != limitEdit.text.toString()) {
                limitEdit.setText(it)
                limitEdit.setSelection(limitEdit.text.length)
            }
        }
        limitEdit.setText(((existing?.limit ?: 0).takeIf { it > 0 } ?: minOf(20, maxValue)).toString())
        view.findViewById<View>(R.id.tv_plan_date).setOnClickListener { ShowCalendarDialogAction(this).invoke() }
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.btn_review_edit_confirm).setOnClickListener { save(limitEdit) }
        view.findViewById<View>(R.id.btn_review_edit_delete).apply {
            visibility = if (existing != null) View.VISIBLE else View.GONE
            setOnClickListener {
                val confirm = DeleteConfirmListener(this@BookPlanEditDialog)
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.title_prompt)
                    .setMessage(R.string.review_plan_delete_hint)
                    .setPositiveButton(R.string.dialog_sure) { d, which -> confirm(d, which) }
                    .setNegativeButton(R.string.title_cancel) { d, which -> confirm(d, which) }
                    .show()
            }
        }
    }

    private fun save(limitEdit: EditText) {
        val limit = limitEdit.text.toString().toIntOrNull() ?: 0
        if (limit <= 0) return
        val category = DBReviewApi.loadReviewCategory(planId) ?: ReviewCategoryChildBean().apply {
            indexkey = planId
            bookType = 3
            count = wordCount
        }
        category.limit = minOf(limit, maxValue)
        DBReviewApi.addReviewPlan2(category)
        onConfirm?.invoke(planId, true)
        dismiss()
    }

    /** A finishing date picked: the daily number that finishes the book by that day. */
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val picked = Calendar.getInstance()
        picked.set(year, monthOfYear, dayOfMonth)
        val now = Calendar.getInstance()
        if (picked.before(now)) return
        val days = ceil((picked.timeInMillis - now.timeInMillis) / 86_400_000.0).toInt().coerceAtLeast(1)
        val daily = ceil(wordCount.toDouble() / days).toInt().coerceIn(1, maxValue.coerceAtLeast(1))
        viewModel.maxValueLiveData.postValue(daily.toString())
    }
}
