/*
 * Renders the review plan of one book as a page in a pager. initView reads the book id, the page
 * position and the page count from the arguments, sets up the views and a pie chart, and observes
 * ReviewViewModel.unitInfo. That LiveData is filled in two ways: by loadBook after a plan is
 * edited, or by copying this book's entry out of the activity-scoped
 * MemorizeViewModel.unitInfoMap. Each emission switches from the empty layout to the main layout
 * and fills in the counters, the legend, the start button state and the chart. Plan editing goes
 * through showPlanEditor, and every edit path reloads the book and posts bookId to
 * pageStateViewModel. initView must run before any click handler, because bookId and
 * reviewPlanEditWindow are lateinit.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.memorize.ui.BookPlanEditDialog
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import cn.telleto.android.digitize.wys_modern_russian.R
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.ClipboardHelper
import welderex.hub.DailyFreeQuota
import welderex.hub.MemorizeViewModel
import welderex.hub.PercentFormatter
import welderex.hub.ReviewViewModel
import welderex.hub.WordsIndexTab

class StudyReviewFragment : BaseFragment(), ReviewPlanEditWindow.ChangeListener {

    /**
     * Set from the "parent_book" argument in initView. Reading it earlier throws
     * UninitializedPropertyAccessException. It is also the key looked up in
     * MemorizeViewModel.unitInfoMap.
     */
    lateinit var bookId: String
    /**
     * Zero-based page index, shown one-based: position 0 with maxCount 5 fills
     * study_progress_split with "1" and "5".
     */
    var position: Int = -1
    /**
     * The 999 default lasts only until initView replaces it with "parent_max", which falls back to
     * 0 when the key is absent.
     */
    var maxCount: Int = 999
    /**
     * Scoped to this fragment, so each page in the pager holds its own unitInfo.
     */
    private val reviewViewModel: ReviewViewModel by viewModels()

    /**
     * Scoped to the activity and shared by all pages; only the entry keyed by bookId is used here.
     */
    private val memorizeViewModel: MemorizeViewModel by activityViewModels()

    /**
     * Built once per view in initView and reused for every edit, so its listener has to point back
     * at this fragment.
     */
    private lateinit var reviewPlanEditWindow: ReviewPlanEditWindow

    init {
        // The same call runs again in onResume, so the check is made at construction and each time
        // the fragment resumes.
        DailyFreeQuota.isAuthorized("2051072", true)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dict_review
    }

    /**
     * Nothing happens here; all setup lives in initView.
     */
    override fun onPageReady() {

    }

    override fun onResume() {
        super.onResume()
        DailyFreeQuota.isAuthorized("2051072", true)
    }

    fun showPlanEditor() {
        // Plans can only be edited while signed in; otherwise the else branch offers the sign-in
        // page instead.
        if (WelderexAppAccountApi.isLogin()) {
            val unit = DatabaseApi.findBook(bookId)
            // The check passes only when the book exists and has type 3, so unit is non-null
            // inside this branch.
            if (unit?.bookType == 3) {
                val dialog = BookPlanEditDialog(
                    unit?.list?.size ?: 0,
                    unit?.dtype.toString(),
                    unit?.wordCount ?: 0
                )
                // The callback ignores both arguments. It reloads by the fragment's own bookId,
                // exactly as onChanged2 does for the other editor.
                dialog.onConfirm = { planBookId, attachment ->
                    reviewViewModel.loadBook(this@StudyReviewFragment.bookId)
                    pageStateViewModel?.textValue?.postValue(this@StudyReviewFragment.bookId)
                }
                // The dialog is owned by childFragmentManager, which ties it to this fragment's
                // lifecycle. The tag is the fragment tag plus "create".
                dialog.show(childFragmentManager, fragmentTag() + "create")
            } else {
                // The stored plan (limit, order, units) is edited; without one a new plan is made.
                val stored = DBReviewApi.loadReviewCategory(bookId)
                // stored decides the window's third argument below: true means an existing plan is
                // being edited.
                val bean = stored ?: ReviewCategoryChildBean()
                // If the book cannot be found, no window opens and nothing else happens.
                if (unit != null) {
                    // Units saved with the plan are kept; the book's full unit list is used only
                    // when none are stored.
                    bean.units = bean.units ?: unit.list
                    bean.indexkey = bookId
                    bean.title = unit?.title
                    // The count is overwritten with the book's current word count on every
                    // opening, including for stored plans.
                    bean.count = unit?.wordCount ?: 0
                    // The window is anchored to the empty-state container.
                    reviewPlanEditWindow.showForCategory(
                        (requireView().findViewById<LinearLayout>(R.id.ll_review_empty_content)),
                        bean,
                        stored != null
                    )
                    // This repeats the assignment made in initView, so the listener is this
                    // fragment whichever path created the window.
                    reviewPlanEditWindow.listener = this@StudyReviewFragment
                }
            }
        } else {
            // The confirm action dismisses the dialog before opening sign-in.
            ClipboardHelper.showCommonDialogWithResIds(context, null, R.string.add_plan_after_sign_on, R.string.sign_on_now, null) {
                it?.dismiss()
                BaseApplication.getApplication2().openSignIn(activity)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The !! throws NullPointerException when the arguments or the "parent_book" key are
        // missing.
        bookId = arguments?.getString("parent_book")!!
        // The -1 default applies when the key is missing. The ?: 0 applies only when arguments is
        // null.
        position = arguments?.getInt("parent_position", -1) ?: 0
        // A missing "parent_max" gives 0, so the progress label then reads position+1 of 0.
        maxCount = arguments?.getInt("parent_max", 0) ?: 0

        // text2Html turns the string resource into styled text before it is set.
        requireView().findViewById<TextView>(R.id.tv_review_empty_create).setText(WelderexAppStringApi.text2Html(getString(R.string.review_create)))
        requireView().findViewById<TextView>(R.id.tv_card_page).setText(getString(R.string.study_progress_split, (position + 1).toString(), maxCount.toString()))

        // This throws ClassCastException if the host activity does not extend BaseActivity.
        reviewPlanEditWindow = ReviewPlanEditWindow(activity as BaseActivity)
        reviewPlanEditWindow.listener = this

        // The three legend counts are underlined because their click handlers at the end of
        // initView open the words index.
        requireView().findViewById<TextView>(R.id.tv_review_legend_normal).paintFlags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        requireView().findViewById<TextView>(R.id.tv_review_legend_master).paintFlags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        requireView().findViewById<TextView>(R.id.tv_review_legend_learning).paintFlags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        val pieChart = requireView().findViewById<PieChart>(R.id.chart_review)
        // Legend, entry labels and values are all switched off below, so the chart draws only
        // coloured slices. The numbers come from the legend TextViews.
        pieChart.setUsePercentValues(true)
        pieChart.description.isEnabled = false
        pieChart.setExtraOffsets(0f, 0f, 0f)
        pieChart.dragDecelerationFrictionCoef = 0.95f

        pieChart.centerText = ""
        pieChart.setNoDataText("")

        pieChart.isDrawHoleEnabled = true
        pieChart.setHoleColor(Color.WHITE)

        pieChart.setTransparentCircleColor(Color.WHITE)
        pieChart.setTransparentCircleAlpha(110)

        // Hole and transparent circle share the same radius, so the semi-transparent ring around
        // the hole has no visible width.
        pieChart.setHoleRadius(36f)
        pieChart.setTransparentCircleRadius(36f)

        pieChart.setDrawCenterText(true)

        // In MPAndroidChart angle 0 points right, so -90 starts the first slice, the mastered one,
        // at the top.
        pieChart.rotationAngle = -90f
        // disable rotation of the chart by touch
        pieChart.isRotationEnabled = false
        pieChart.isHighlightPerTapEnabled = true

        pieChart.legend.isEnabled = false

        // entry label styling
        pieChart.setEntryLabelColor(Color.WHITE)
        pieChart.setEntryLabelTextSize(12f)
        pieChart.setDrawEntryLabels(false)


        // Each emission carries the full state for this book, and the observer rewrites every
        // field it touches so that stale values from an earlier emission do not survive.
        reviewViewModel.unitInfo.observe(viewLifecycleOwner, {
            val todayLearnTask = it.todayLearnTask
            // When todayLearnTask is null nothing is updated, and the loading view stays visible.
            if (todayLearnTask != null) {
                requireView().findViewById<LinearLayout>(R.id.ll_review_empty_content).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_review_main_content).visibility = View.VISIBLE
                // todayLearnTask must hold at least ten lists, or get throws
                // IndexOutOfBoundsException. Only the sizes of these lists are used.
                val learning = todayLearnTask.get(0)
                val known = todayLearnTask.get(1)
                val fails = todayLearnTask.get(2)
                val conform = todayLearnTask.get(3)
                val reconf = todayLearnTask.get(4)
                val refail = todayLearnTask.get(5)
                val newWords = todayLearnTask.get(7)
                val reviewWords = todayLearnTask.get(8)
                val learnedToday = todayLearnTask.get(9)

                val masterSize = known.size
                val learningSize = learning.size
                val planedNewWords = conform.size
                val newWordCount = newWords.size
                val planedReviewSum = reviewWords.size

                // Remaining plan size is reconf plus refail, e.g. 3 + 2 = 5. It is compared below
                // with learnedToday.size: equal and 0 means no task, equal and non-zero means finished,
                // otherwise continue or start.
                val planedSum = reconf.size + refail.size


                // The plan title is set before the book-type checks, so it is shown for every book
                // type.
                requireView().findViewById<TextView>(R.id.review_table_units).setText(it.reviewPlanCategory?.title)
                val bookInfo = it.bookInfo
                // Type 0 shows the teaching-material link and card and hides the plan-list link.
                // Orders 501 to 504 map to their labels, and any other value falls back to book
                // order.
                if (bookInfo != null && bookInfo.bookType == 0) {
                    requireView().findViewById<TextView>(R.id.tv_review_plan_list).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_review_teaching_material_list).visibility = View.VISIBLE
                    requireView().findViewById<CardView>(R.id.cv_teaching_material).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.review_table_order).setText(when (it.reviewPlanCategory?.order) {
                        501 -> getString(R.string.plan_order_book)
                        502 -> getString(R.string.plan_order_atoz)
                        503 -> getString(R.string.plan_order_ztoa)
                        504 -> getString(R.string.plan_order_random)
                        else -> getString(R.string.plan_order_book)
                    })

                } else if (bookInfo != null) {
                    // Type 3 does the same as type 0, but also relabels the link for school-book
                    // words and forces the units row visible.
                    if (bookInfo.bookType == 3) {
                        requireView().findViewById<TextView>(R.id.tv_review_plan_list).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_review_teaching_material_list).visibility = View.VISIBLE
                        (requireView().findViewById<TextView>(R.id.tv_review_teaching_material_list)).text = getString(R.string.review_school_book_words)
                        requireView().findViewById<CardView>(R.id.cv_teaching_material).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.review_table_units).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.review_table_order).setText(when (it.reviewPlanCategory?.order) {
                            501 -> getString(R.string.plan_order_book)
                            502 -> getString(R.string.plan_order_atoz)
                            503 -> getString(R.string.plan_order_ztoa)
                            504 -> getString(R.string.plan_order_random)
                            else -> getString(R.string.plan_order_book)
                        })
                    } else {
                        // All other book types show the plan-list link instead of the material
                        // card. When bookInfo is null, none of these visibilities change.
                        requireView().findViewById<TextView>(R.id.tv_review_plan_list).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_review_teaching_material_list).visibility = View.GONE
                        requireView().findViewById<CardView>(R.id.cv_teaching_material).visibility = View.GONE
                    }
                }
                val allWords = it.allWords
                // When allWords is null the counts, button and chart keep their previous values,
                // but the title below is still updated.
                if (allWords != null) {
                    val totals = allWords.size
                    val plan = it.reviewPlanCategory

                    val wordCount = it.bookInfo?.wordCount ?: 0
                    // A null bookInfo counts as type 1, which takes the plan-count text. Only type
                    // 0 shows allWords' size against the book's word count.
                    if ((it.bookInfo?.bookType ?: 1) == 0) {
                        requireView().findViewById<TextView>(R.id.tv_plan_count).text = WelderexAppStringApi.text2Html(getString(R.string.review_plan_count, totals, wordCount))
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_plan_count).text = WelderexAppStringApi.text2Html(getString(R.string.word_count, plan?.count))
                    }


                    val learnedDaysCount = it.learnedDaysCount
                    // For example, 30 days in all with 12 learned leaves 18.
                    val remainDaysCount = it.learnedDaysAll - learnedDaysCount
                    val planedCount = learnedToday.size
                    // With no words at all, the detail text, the button and the share listener are
                    // left as they were.
                    if (totals != 0) {
                        // The progress text needs both unmastered words and remaining days. For
                        // example, totals 200 with masterSize 200 shows the done text even if days
                        // remain.
                        val detailInfo = if (totals != masterSize && remainDaysCount > 0) {
                            getString(R.string.review_plan_detail_text, learnedDaysCount, remainDaysCount)
                        } else {
                            getString(R.string.review_plan_detail_done, learnedDaysCount)
                        }
                        requireView().findViewById<TextView>(R.id.tv_review_plan_detail).text = WelderexAppStringApi.text2Html(detailInfo)

                        // 显示按钮
                        updateStartButtonStyle(false)
                        // The button is reset to the normal style and enabled first, because an
                        // earlier emission may have left it disabled or in the no-plan style.
                        requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).isEnabled = true
                        // Unmastered words remain, so the task card and start button show and the
                        // share button hides.
                        if (totals > masterSize) {
                            (requireView().findViewById<MaterialButton>(R.id.btn_review_home_start)).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_review_alldone_hint).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_review_task_content).visibility = View.VISIBLE
                            requireView().findViewById<MaterialButton>(R.id.btn_review_home_share).visibility = View.GONE


                            // planedCount == planedSum means every planned word is already in learnedToday.
                            if (planedCount == planedSum) {
                                // Example: planedSum 0 with nothing learned today shows no-task
                                // and disables the button. reconf 3 plus refail 2 with 5 learned
                                // today shows finished, but the button stays enabled.
                                if (planedSum == 0) {
                                    requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).text = getString(R.string.review_plan_no_task)
                                    requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).isEnabled = false
                                    updateStartButtonStyle(true)
                                } else {
                                    requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).text = getString(R.string.review_plan_finish)
                                    updateStartButtonStyle(true)
                                }
                            } else {
                                // Example: 2 learned against 5 planned shows continue; 0 learned
                                // shows start.
                                if (planedCount > 0) {
                                    requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).text = getString(R.string.review_plan_continue)
                                } else {
                                    requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).text = getString(R.string.review_plan_start)
                                }
                            }
                        } else {
                            // Every word is mastered: the all-done hint and share button show, the
                            // task card hides, and the start button hides with its icon removed.
                            requireView().findViewById<TextView>(R.id.tv_review_alldone_hint).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_review_task_content).visibility = View.GONE
                            requireView().findViewById<MaterialButton>(R.id.btn_review_home_share).visibility = View.VISIBLE

                            requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).text = getString(R.string.review_create_btn_new)
                            requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).setIconResource(0)
                            (requireView().findViewById<MaterialButton>(R.id.btn_review_home_start)).visibility = View.GONE

                        }
                        // The listener is replaced on each emission that reaches this branch.
                        requireView().findViewById<MaterialButton>(R.id.btn_review_home_share).setOnClickListener {
                            openDefaultDialog(2)
                        }
                    }

                    // 更新plan卡片
                    requireView().findViewById<TextView>(R.id.tv_review_task_new_count).text = WelderexAppStringApi.text2Html(getString(R.string.review_word_number, reconf.size))
                    // The new, review and remaining counts come from reconf, refail and their sum,
                    // which keeps remaining equal to new plus review.
                    requireView().findViewById<TextView>(R.id.tv_review_task_review_count).text = WelderexAppStringApi.text2Html(getString(R.string.review_word_number, refail.size))
                    requireView().findViewById<TextView>(R.id.tv_review_task_rem_count).text = WelderexAppStringApi.text2Html(getString(R.string.review_word_number, planedSum))
                    // Legend mapping: learning goes to the legend count, conform to the learning
                    // label, known to master, and fails to normal.
                    requireView().findViewById<TextView>(R.id.tv_review_legend_count).text = (learningSize).toString()
                    requireView().findViewById<TextView>(R.id.tv_review_legend_learning).text = (planedNewWords).toString()
                    requireView().findViewById<TextView>(R.id.tv_review_legend_master).text = (masterSize).toString()
                    requireView().findViewById<TextView>(R.id.tv_review_legend_normal).text = (fails.size).toString()

                    // 饼图
                    val plans = it.reviewPlanCategory
                    // Without a plan category there is nothing to divide, so the chart hides.
                    if (plans == null) {
                        requireView().findViewById<PieChart>(R.id.chart_review).visibility = View.GONE
                    } else {
                        requireView().findViewById<PieChart>(R.id.chart_review).visibility = View.VISIBLE
                        val entries = ArrayList<PieEntry>()
                        // The normal slice is whatever is neither mastered nor newly planned,
                        // floored at 0. For example, 100 - 30 - 20 = 50, while 100 - 70 - 40 = -10
                        // gives 0.
                        val normalCount = plans.count - masterSize - planedNewWords
                        val percent: Double = if (normalCount > 0) {
                            normalCount.toDouble()
                        } else {
                            0.0
                        }
                        val learningCount = PieEntry(planedNewWords.toFloat())
                        val masterCount = PieEntry(masterSize.toFloat())
                        val normal = PieEntry(percent.toFloat())
                        // The entry order (master, learning, normal) must match the colour order
                        // added below, because MPAndroidChart pairs entries and colours by index.
                        entries.add(masterCount)
                        entries.add(learningCount)
                        entries.add(normal)

                        val dataSet = PieDataSet(entries, "")
                        dataSet.setDrawIcons(false)
                        dataSet.sliceSpace = 1f
                        dataSet.iconsOffset = MPPointF.getInstance(0f, 40f)
                        // Tapping a slice pushes it out by only 1 dp.
                        dataSet.selectionShift = Utils.convertDpToPixel(1f)

                        // slice colors
                        val colors = ArrayList<Int>()
                        colors.add(ContextCompat.getColor(requireContext(), R.color.color_review_master))
                        colors.add(ContextCompat.getColor(requireContext(), R.color.color_review_learning))
                        colors.add(ContextCompat.getColor(requireContext(), R.color.color_review_normal))
                        dataSet.colors = colors

                        val data = PieData(dataSet)

                        // The formatter and text settings have no visible effect while
                        // setDrawValues(false) is in force.
                        data.setValueFormatter(PercentFormatter())
                        data.setValueTextSize(11f)
                        data.setValueTextColor(Color.WHITE)
                        data.setDrawValues(false)
                        requireView().findViewById<PieChart>(R.id.chart_review).data = data

                        // undo all highlights
                        requireView().findViewById<PieChart>(R.id.chart_review).highlightValues(null)
                        // invalidate redraws the chart with the new data straight away.
                        requireView().findViewById<PieChart>(R.id.chart_review).invalidate()
                    }
                }

                val dtype = it.bookInfo?.dtype
                // A dtype containing '-' names a parent book by the text before the first '-'. For
                // example, "abc-2" looks up "abc". The title then becomes the parent's title and
                // subtitle followed by this book's title, with missing parent parts treated as
                // empty.
                if (dtype != null && dtype.contains("-")) {
                    val key = dtype.substring(0, dtype.indexOf("-"))
                    val unit = DatabaseApi.findBook(key)
                    requireView().findViewById<TextView>(R.id.tv_review_title).text = (unit?.title ?: "") + (unit?.subtitle
                        ?: "") + it.bookInfo?.title
                } else {
                    requireView().findViewById<TextView>(R.id.tv_review_title).text = it.bookInfo?.title
                }


                // 移除loading
                requireView().findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE

            }
            // This runs on every emission, including those where todayLearnTask is null.
            TransitionManager.beginDelayedTransition(requireView().findViewById<MaterialCardView>(R.id.cv_review_root))
        })

        // Only this page's entry is forwarded. postValue hands it to the main thread
        // asynchronously, and emissions without an entry for bookId are ignored.
        memorizeViewModel.unitInfoMap.observe(viewLifecycleOwner, {
            it[bookId]?.let {
                reviewViewModel.unitInfo.postValue(it)
            }
        })

        // The create button in the empty state and the edit link in the main state both open the
        // same editor.
        requireView().findViewById<MaterialButton>(R.id.btn_review_create).setOnClickListener {
            showPlanEditor()
        }

        requireView().findViewById<TextView>(R.id.tv_review_plan_edit).setOnClickListener {
            showPlanEditor()
        }

        requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).setOnClickListener {
            // Disabling the button blocks repeated taps while distributeLearningTasks runs. The
            // callback re-enables it and starts the review only when the result is non-null.
            requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).isEnabled = false
            reviewViewModel.distributeLearningTasks {
                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).isEnabled = true
                if (it != null) {
                    homeStartReview(it)
                }
            }
        }

        // The plan-list and teaching-material links open identical bottom sheets.
        requireView().findViewById<TextView>(R.id.tv_review_plan_list).setOnClickListener {
            val bottomDialog = BottomSheetDialog(requireContext(), R.style.AppThemeBottomSheet)
            bottomDialog.setContentView(R.layout.layout_review_plan)
            // If no unitInfo or plan is loaded yet, the sheet opens with its layout unfilled. The
            // !! requires layout_review_plan to contain every listed view.
            reviewViewModel.unitInfo.value?.let { unitInfo ->
                val plan = unitInfo.reviewPlanCategory
                if (plan != null) {
                    (bottomDialog.findViewById<TextView>(R.id.tv_review_table_units)!!).text = requireContext().getString(R.string.review_unit_title)
                    (bottomDialog.findViewById<TextView>(R.id.tv_review_table_order)!!).text = requireContext().getString(R.string.review_order_title)
                    (bottomDialog.findViewById<TextView>(R.id.tv_review_table_count)!!).text = requireContext().getString(R.string.review_count_title)
                    (bottomDialog.findViewById<TextView>(R.id.tv_review_units_second)!!).text = plan.title
                    (bottomDialog.findViewById<TextView>(R.id.tv_review_order_second)!!).text = when (plan.order) {
                        // There is no 501 case here, but the else branch gives the same book-order
                        // label.
                        502 -> requireContext().getString(R.string.plan_order_atoz)
                        503 -> requireContext().getString(R.string.plan_order_ztoa)
                        504 -> requireContext().getString(R.string.plan_order_random)
                        else -> requireContext().getString(R.string.plan_order_book)
                    }
                    (bottomDialog.findViewById<TextView>(R.id.tv_review_count_second)!!).text = plan.count.toString()
                }
            }
            bottomDialog.show()
        }

        requireView().findViewById<TextView>(R.id.tv_review_teaching_material_list).setOnClickListener {
            val bottomDialog = BottomSheetDialog(requireContext(), R.style.AppThemeBottomSheet)
            bottomDialog.setContentView(R.layout.layout_review_plan)
            reviewViewModel.unitInfo.value?.let { unitInfo ->
                val plan = unitInfo.reviewPlanCategory
                if (plan != null) {
                    (bottomDialog.findViewById<TextView>(R.id.tv_review_table_units)!!).text = requireContext().getString(R.string.review_unit_title)
                    (bottomDialog.findViewById<TextView>(R.id.tv_review_table_order)!!).text = requireContext().getString(R.string.review_order_title)
                    (bottomDialog.findViewById<TextView>(R.id.tv_review_table_count)!!).text = requireContext().getString(R.string.review_count_title)
                    (bottomDialog.findViewById<TextView>(R.id.tv_review_units_second)!!).text = plan.title
                    (bottomDialog.findViewById<TextView>(R.id.tv_review_order_second)!!).text = when (plan.order) {
                        502 -> requireContext().getString(R.string.plan_order_atoz)
                        503 -> requireContext().getString(R.string.plan_order_ztoa)
                        504 -> requireContext().getString(R.string.plan_order_random)
                        else -> requireContext().getString(R.string.plan_order_book)
                    }
                    (bottomDialog.findViewById<TextView>(R.id.tv_review_count_second)!!).text = plan.count.toString()
                }
            }
            bottomDialog.show()
        }

        // Each legend tap opens the words index on the matching tab.
        requireView().findViewById<TextView>(R.id.tv_review_legend_master).setOnClickListener {
            openWordsIndex(WordsIndexTab.MASTER)
        }

        requireView().findViewById<TextView>(R.id.tv_review_legend_learning).setOnClickListener {
            openWordsIndex(WordsIndexTab.LEARNING)
        }

        requireView().findViewById<TextView>(R.id.tv_review_legend_normal).setOnClickListener {
            openWordsIndex(WordsIndexTab.NORMAL)
        }
    }

    /**
     * All extras come from the loaded plan category. When no plan is loaded, the key, count and
     * limit extras are null.
     */
    fun openWordsIndex(defaultTab: WordsIndexTab) {
        val intent = Intent(context, StudyWordsIndexActivity::class.java)
        intent.putExtra("extra_source_key", reviewViewModel.unitInfo.value?.reviewPlanCategory?.indexkey)
        intent.putExtra("extra_source_name", getString(R.string.review_plan_words))
        intent.putExtra("extra_source_count", reviewViewModel.unitInfo.value?.reviewPlanCategory?.count)
        intent.putExtra("extra_source_plan", reviewViewModel.unitInfo.value?.reviewPlanCategory?.limit)
        intent.putExtra("extra_default_select", defaultTab)
        startActivity(intent)
    }

    /**
     * Nothing changes when the fragment has no context. noPlan true gives a 2 px outline with the
     * no-plan tint; false removes the outline and uses the start tint.
     */
    fun updateStartButtonStyle(noPlan: Boolean) {
        if (context != null) {
            if (noPlan) {
                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).strokeWidth = 2
                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.color_review_noplan)
                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).strokeColor = ContextCompat.getColorStateList(requireContext(), R.color.color_review_noplan)
            } else {
                // The stroke colour is left as it is, which does not show while the width is 0.
                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).strokeWidth = 0
                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.color_review_start)
            }
        }

    }

    /**
     * Called by ReviewPlanEditWindow after a plan change. needRemove is ignored, and the book is
     * always reloaded and bookId posted.
     */
    override fun onChanged2(needRemove: Boolean) {
        reviewViewModel.loadBook(this@StudyReviewFragment.bookId)
        pageStateViewModel?.textValue?.postValue(this@StudyReviewFragment.bookId)
    }

    /** Starts today's review of [words]: the review cards, or the result page when nothing is left. */
    fun homeStartReview(words: ArrayList<String>) {
        // The words come from distributeLearningTasks in the start button's handler.
        welderex.hub.ExamResultNavigator(words, 0, this).navigate()
    }

    /** The share button's page (type 2): the book's result page, which shares it. */
    fun openDefaultDialog(type: Int) {
        val intent = android.content.Intent(context, ExamResultShareNewActivity::class.java)
        // Only the book id is put into the intent.
        intent.putExtra("extra_book_id", bookId)
        startActivity(intent)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
