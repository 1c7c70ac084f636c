/*
 * Shows the review plan for one split part of a book and keeps it in sync with shared plan data.
 * The parent book id and the part's position come from the arguments, and setupViews configures
 * the donut chart once. Unit info posted by the activity-scoped plan view model is forwarded into
 * this fragment's own review view model. The unitInfo observer then redraws the counts, titles,
 * button states and chart. Clicks open plan dialogs, word index tabs and study, exam or share
 * screens, and saved plan changes refresh the review view model and post bookId to
 * pageStateViewModel. setupViews must assign bookId before any observer or click handler reads it.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity
import cn.telleto.android.digitize.module.memorize.ui.BookPlanEditDialog
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import cn.telleto.android.digitize.wys_modern_russian.R
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.google.android.material.button.MaterialButton
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.ClipboardHelper
import welderex.hub.DailyFreeQuota
import welderex.hub.PercentFormatter
import welderex.hub.PreferenceSetting
import welderex.hub.ReviewPlanViewModel
import welderex.hub.ReviewViewModel
import welderex.hub.WordsIndexTab
import welderex.hub.getStarCountByDtype2
import welderex.hub.setThrottledClick

/**
 * 本地背诵 切分背诵Fragment
 */
class StudyReviewFragmentSplit : BaseFragment(), ReviewPlanEditWindow.ChangeListener {

    /**
     * Assigned only in setupViews from the "parent_book" argument; observers, click handlers,
     * onChanged2 and openStudyPage all read it, so touching it before setupViews throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bookId: String

    /**
     * Scoped to this fragment, so each split part has its own unitInfo; that LiveData is the
     * single source that the big observer in setupViews renders from.
     */
    val reviewViewModel by viewModels<ReviewViewModel>()
    /**
     * Scoped to the activity, so every split fragment in it shares one unitInfoMap and picks out
     * its own entry by bookId.
     */
    private val planViewModel by activityViewModels<ReviewPlanViewModel>()

    /**
     * Zero-based index of this part; the progress label shows it plus one.
     */
    var parentPosition = -1

    /**
     * Total number of parts, shown as the denominator of the progress label; the 999 start value
     * is replaced in setupViews.
     */
    var parentMax: Int = 999

    /**
     * The same call is repeated in onResume, so it runs once at construction and again on every
     * resume.
     */
    init {
        DailyFreeQuota.isAuthorized("2051072", true)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dict_review_split
    }

    /**
     * Left empty: data arrives through the LiveData observers registered in setupViews, not
     * through lazy loading.
     */
    override fun onLazyLoad() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews() {
        // The `!!` throws a NullPointerException when the arguments bundle or the "parent_book"
        // key is missing.
        bookId = arguments?.getString("parent_book")!!
        // A missing key yields getInt's default of -1, which shows as part 0; the `?: 0` fallback
        // applies only when arguments itself is null.
        parentPosition = arguments?.getInt("parent_position", -1)?: 0
        // A missing key gives 0, so the label would read "n / 0".
        parentMax = arguments?.getInt("parent_max", 0)?: 0
        requireView().findViewById<TextView>(R.id.tv_review_empty_create).text =
            WelderexAppStringApi.text2Html(getString(R.string.review_create))

        // Example: parentPosition 2 and parentMax 5 fill the format with "3" and "5".
        requireView().findViewById<TextView>(R.id.tv_card_page).text =
            getString(
                R.string.study_progress_split,
                (parentPosition+1).toString(),
                parentMax.toString()
            )

        //做了下划线处理
        requireView().findViewById<TextView>(R.id.tv_review_legend_normal).paintFlags =
            Paint.UNDERLINE_TEXT_FLAG
        // Assigning paintFlags replaces every existing flag with underline alone instead of adding
        // to the current flags.
        requireView().findViewById<TextView>(R.id.tv_review_legend_master).paintFlags =
            Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.tv_review_legend_learning).paintFlags =
            Paint.UNDERLINE_TEXT_FLAG

        // Chart appearance is set once here; the data is attached later, on each unitInfo update.
        val pieChart = requireView().findViewById<PieChart>(R.id.chart_review)
        // Percent mode only affects value labels, which are turned off at the data level further
        // down.
        pieChart.setUsePercentValues(true)
        pieChart.description.isEnabled = false
        pieChart.setExtraOffsets(0f, 0f, 0f)

        pieChart.dragDecelerationFrictionCoef = 0.95f

        pieChart.centerText = ""
        pieChart.setNoDataText("")
        //设置是否绘制环形图的圆孔
        pieChart.isDrawHoleEnabled = true
        //设置环形图圆孔的颜色
        pieChart.setHoleColor(Color.WHITE)

        // The translucent ring uses the same radius as the hole (36 each), so it has no visible
        // width outside the hole.
        pieChart.setTransparentCircleColor(Color.WHITE)
        //设置环形图透明圆环透明度
        pieChart.setTransparentCircleAlpha(110)

        //设置环形图圆孔半径
        pieChart.holeRadius = 36f
        pieChart.transparentCircleRadius = 36f

        //设置绘制环形图中央文字
        pieChart.setDrawCenterText(true)

        //设置环形图旋转角度
        pieChart.rotationAngle = -90f
        //设置环形图是否可以通过触摸进行旋转
        pieChart.isRotationEnabled = false
        //设置点击环形图扇区是否高亮显示
        pieChart.isHighlightPerTapEnabled = true
        //不显示图例
        pieChart.legend.isEnabled = false
        // Color and size apply to slice labels, but drawing of those labels is switched off just
        // below, so they only matter if it is switched back on.
        pieChart.setEntryLabelColor(Color.WHITE)
        pieChart.setEntryLabelTextSize(12f)
        pieChart.setDrawEntryLabels(false)
        // Runs on every postValue to unitInfo; when todayLearnTask is null nothing is changed, so
        // the loading view stays visible.
        reviewViewModel.unitInfo.observe(viewLifecycleOwner) { data: MemorizeUnitInfo ->
            val resultData = data.todayLearnTask
            if (resultData != null) {
                requireView().findViewById<LinearLayout>(R.id.ll_review_empty_content).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_review_main_content).visibility =
                    View.VISIBLE
                // todayLearnTask must hold at least ten lists or indexing throws; index 6 is not
                // read. The counts below follow the indexes, not the names: masterCount comes from
                // index 1, legendCount from index 0 and learningCount from index 3.
                val learningList: List<String> = resultData[0]
                val reviewList: List<String> = resultData[1]
                val knownList: List<String> = resultData[3]
                val remList: List<String> = resultData[2]
                val newList: List<String> = resultData[4]
                val todayNewList: List<String> = resultData[7]
                val reviewListTomorrow: List<String> = resultData[8]
                val reviewListNextWeek: List<String> = resultData[9]
                val todayReviewList: List<String> = resultData[5]

                val masterCount = reviewList.size
                val legendCount = learningList.size
                val learningCount = knownList.size

                // Sum of the index 8 and index 7 lists; zero versus non-zero picks the
                // start-button text family further down.
                val tomorrowReviewCount =
                    reviewListTomorrow.size + todayNewList.size

                // Sum of the index 5 and index 4 lists; it decides whether the today-preview link
                // shows and fills the rem count label.
                val c =
                    todayReviewList.size + newList.size // 今日任务的总数

                if (c > 0) {
                    //按钮显示
                    requireView().findViewById<TextView>(R.id.tv_review_today_words_preview)
                        .visibility = View.VISIBLE
                } else {
                    //按钮隐藏
                    requireView().findViewById<TextView>(R.id.tv_review_today_words_preview)
                        .visibility = View.GONE
                }

                // Blank or literal "null" unit data is rewritten to "1" on the data object itself,
                // so later readers of this same MemorizeUnitInfo also see "1".
                if (data.reviewPlanCategory?.unitData.isNullOrEmpty()
                    || data.reviewPlanCategory?.unitData == "null"
                ) {
                    //旧数据的重复处理 容错
                    data.reviewPlanCategory?.unitData = "1"
                }
                // The "1" fallback covers a null category, which the rewrite above cannot reach.
                requireView().findViewById<TextView>(R.id.review_table_units).text =
                    getString(
                        R.string.review_unit_start_format,
                        data.reviewPlanCategory?.unitData ?: "1"
                    )
                //当前日计划
                requireView().findViewById<TextView>(R.id.tv_review_cur_plan).text =
                    getString(
                        R.string.review_cur_plan_format,
                        data.reviewPlanCategory?.limit
                    )
                //设置分类名称
                data.bookInfo?.let {
                    // Order codes map the same way in all three branches: 501 book order, 502 A to
                    // Z, 503 Z to A, 504 random; null or any other code falls back to book order.
                    when (it.bookType) {
                        0 -> {
                            requireView().findViewById<TextView>(R.id.tv_review_plan_list).visibility =
                                View.GONE
                            requireView().findViewById<CardView>(R.id.cv_teaching_material).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.review_table_order).text =
                                when (data.reviewPlanCategory?.order) {
                                    501 -> getString(R.string.plan_order_book)
                                    502 -> getString(R.string.plan_order_atoz)
                                    503 -> getString(R.string.plan_order_ztoa)
                                    504 -> getString(R.string.plan_order_random)
                                    else -> getString(R.string.plan_order_book)
                                }
                        }
                        // Type 3 additionally shows the teaching-material list link and the unit
                        // title and value rows.
                        3 -> {
                            requireView().findViewById<TextView>(R.id.tv_review_plan_list).visibility =
                                View.GONE
                            requireView().findViewById<TextView>(R.id.tv_review_teaching_material_list).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_review_teaching_material_list).text =
                                getString(R.string.review_school_book_words)

                            requireView().findViewById<CardView>(R.id.cv_teaching_material).visibility =
                                View.VISIBLE
                            //显示单元
                            requireView().findViewById<TextView>(R.id.tv_plan_unit_title).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.review_table_units).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.review_table_order).text =
                                when (data.reviewPlanCategory?.order) {
                                    501 -> getString(R.string.plan_order_book)
                                    502 -> getString(R.string.plan_order_atoz)
                                    503 -> getString(R.string.plan_order_ztoa)
                                    504 -> getString(R.string.plan_order_random)
                                    else -> getString(R.string.plan_order_book)
                                }
                        }
                        else -> {
                            // Other types show the plan list link and leave the teaching-material
                            // card untouched.
                            requireView().findViewById<TextView>(R.id.tv_review_plan_list).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.review_table_order).text =
                                when (data.reviewPlanCategory?.order) {
                                    501 -> getString(R.string.plan_order_book)
                                    502 -> getString(R.string.plan_order_atoz)
                                    503 -> getString(R.string.plan_order_ztoa)
                                    504 -> getString(R.string.plan_order_random)
                                    else -> getString(R.string.plan_order_book)
                                }
                        }
                    }
                }

                // A null allWords skips the whole plan, count and chart section; an empty list
                // still enters it but skips the inner block below.
                val totalPlanCount = data.allWords?.size
                if (totalPlanCount != null) {
                    val category = data.reviewPlanCategory
                    val bookWordCount: Int = data.bookInfo?.wordCount ?: 0
                    // Type 0 shows planned words against the book's word count (0 when bookInfo is
                    // null); other types show only the category count.
                    if (data.bookInfo?.bookType == 0) {
                        requireView().findViewById<TextView>(R.id.tv_plan_count).text =
                            WelderexAppStringApi.text2Html(
                                getString(
                                    R.string.review_plan_count,
                                    totalPlanCount,
                                    bookWordCount
                                )
                            )
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_plan_count).text =
                            WelderexAppStringApi.text2Html(
                                getString(
                                    R.string.word_count,
                                    category?.count
                                )
                            )
                    }
                    // Remaining days are totalDays minus masterDays; for example 30 and 12 give 18
                    // remaining.
                    val totalDays = data.learnedDaysAll

                    val masterDays = data.learnedDaysCount
                    val planDataDailyCount = reviewListNextWeek.size
                    val totalRemainingDays = totalDays - masterDays
                    // A zero plan size skips stars, plan detail, start button state and the
                    // clear-plan listener.
                    if (totalPlanCount != 0) {
                        //星级显示
                        requireView().findViewById<TextView>(R.id.tv_plan_stars).text =
                            getStarCountByDtype2(
                                "bdc",
                                bookId
                            ).toString()

                        //计划详情显示
                        requireView().findViewById<TextView>(R.id.tv_review_plan_detail).text =
                            if (totalPlanCount == masterCount || totalRemainingDays <= 0) {
                                // The plan counts as done when every planned word is in the index
                                // 1 list or no days remain; for example 18 remaining days with 40
                                // of 50 words still shows the remaining-days text.
                                WelderexAppStringApi.text2Html(getString(R.string.review_plan_detail_done, masterDays))
                            } else {
                                WelderexAppStringApi.text2Html(
                                    getString(
                                        R.string.review_plan_detail_text, masterDays,
                                        totalRemainingDays
                                    )
                                )
                            }
                        // Resets the button to filled and enabled first, because this observer
                        // runs again on each update and an earlier run may have left it hollow or
                        // disabled.
                        setStartButtonStyle(false)
                        requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).isEnabled =
                            true

                        //计划词数大于牢记词数
                        if (totalPlanCount > masterCount) {
                            requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_review_alldone_hint).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_review_task_content).visibility =
                                View.VISIBLE
                            requireView().findViewById<MaterialButton>(R.id.btn_review_home_share).visibility =
                                View.GONE

                            // With tomorrow's count at 0, a zero today count gives a disabled
                            // hollow "no task" button and a positive one gives an enabled hollow
                            // "finish" button; otherwise the text is "continue" when the index 9
                            // list is non-empty, else "start".
                            if (tomorrowReviewCount == 0) {
                                if (c == 0) {
                                    //显示不可点击
                                    requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).text =
                                        getString(R.string.review_plan_no_task)
                                    requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).isEnabled =
                                        false
                                    //空心按钮样式
                                    setStartButtonStyle(true)
                                } else {
                                    requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).text =
                                        getString(R.string.review_plan_finish)
                                    //空心按钮样式
                                    setStartButtonStyle(true)
                                }
                            } else {
                                if (planDataDailyCount > 0) {
                                    requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).text =
                                        getString(R.string.review_plan_continue)
                                } else {
                                    requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).text =
                                        getString(R.string.review_plan_start)
                                }
                            }
                        } else {
                            // All planned words are counted as mastered: the hint and share button
                            // appear, and the start button loses its icon and is hidden.
                            requireView().findViewById<TextView>(R.id.tv_review_alldone_hint).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_review_task_content).visibility =
                                View.GONE
                            requireView().findViewById<MaterialButton>(R.id.btn_review_home_share).visibility =
                                View.VISIBLE
                            requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).text =
                                getString(R.string.review_create_btn_new)
                            requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).setIconResource(
                                0
                            )

                            requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).visibility =
                                View.GONE
                            //添加分享点击事件
                            requireView().findViewById<MaterialButton>(R.id.btn_review_home_share)
                                .setOnClickListener {
                                    // Both flags true send openStudyPage straight to the share
                                    // screen, whatever the stored phase mode.
                                    openStudyPage(true, true)
                                }
                        }

                        // Registered only when the plan has words, so an empty plan leaves this
                        // row without a click handler.
                        requireView().findViewById<LinearLayout>(R.id.ll_review_plan_clear)
                            .setOnClickListener {
                                showCreatePlanDialog()
                            }
                    }

                    // The rem count label shows c, today's total, not ptrm; ptrm goes to the
                    // "normal" legend instead.
                    val ptm = newList.size
                    val ptw = todayReviewList.size
                    val ptrm = remList.size
                    requireView().findViewById<TextView>(R.id.tv_review_task_new_count).text =
                        WelderexAppStringApi.text2Html(getString(R.string.review_word_number, ptm))
                    requireView().findViewById<TextView>(R.id.tv_review_task_review_count).text =
                        WelderexAppStringApi.text2Html(getString(R.string.review_word_number, ptw))
                    requireView().findViewById<TextView>(R.id.tv_review_task_rem_count).text =
                        WelderexAppStringApi.text2Html(getString(R.string.review_word_number, c))

                    requireView().findViewById<TextView>(R.id.tv_review_legend_count).text =
                        legendCount.toString()
                    //学习中词数
                    requireView().findViewById<TextView>(R.id.tv_review_legend_learning).text =
                        (learningCount).toString()
                    //牢记状态词数
                    requireView().findViewById<TextView>(R.id.tv_review_legend_master).text =
                        (masterCount).toString()
                    requireView().findViewById<TextView>(R.id.tv_review_legend_normal).text =
                        ptrm.toString()


                    // Without a category there is no total to split, so the chart is hidden.
                    if (category == null) {
                        requireView().findViewById<PieChart>(R.id.chart_review).visibility = View.GONE
                    } else {
                        requireView().findViewById<PieChart>(R.id.chart_review).visibility = View.VISIBLE

                        // Slice order is master, learning, remaining, matching the three colors
                        // added in the same order below.
                        val dataSets = ArrayList<PieEntry>()
                        //剩余词数 = 总数 - 牢记词数 - 学习中词数，小于等于0时取0
                        val masterWords: Int =
                            category.count - masterCount - learningCount
                        //创建环形图
                        val masterEntry =
                            PieEntry(masterCount.toFloat())
                        val learningEntry =
                            PieEntry(learningCount.toFloat())
                        val todayEntry = PieEntry(
                            if (masterWords > 0) masterWords.toFloat() else 0f
                        )
                        dataSets.add(masterEntry)
                        dataSets.add(learningEntry)
                        dataSets.add(todayEntry)

                        val dataSet = PieDataSet(dataSets, "")
                        dataSet.setDrawIcons(false)
                        dataSet.sliceSpace = 1f
                        dataSet.iconsOffset = MPPointF.getInstance(0f, 40f)
                        // Tapped slices shift outward by 1 dp converted to pixels.
                        dataSet.selectionShift = Utils.convertDpToPixel(1f)
                        val colors = ArrayList<Int>()
                        colors.add(ContextCompat.getColor(requireContext(), R.color.color_review_master))
                        colors.add(ContextCompat.getColor(requireContext(), R.color.color_review_learning))
                        colors.add(ContextCompat.getColor(requireContext(), R.color.color_review_normal))
                        dataSet.colors = colors
                        val pieData = PieData(dataSet)
                        pieData.setValueFormatter(PercentFormatter())
                        pieData.setValueTextSize(11f)
                        pieData.setValueTextColor(Color.WHITE)
                        // Values are formatted as percents but not drawn, so the chart shows only
                        // colored slices.
                        pieData.setDrawValues(false)
                        requireView().findViewById<PieChart>(R.id.chart_review).setData(pieData)
                        //清除高亮
                        val chart = requireView().findViewById<PieChart>(R.id.chart_review)
                        // Clears the stored highlight so a slice tapped before the data changed is
                        // not drawn highlighted on the new data.
                        chart.mIndicesToHighlight = null
                        chart.setLastHighlighted(null)
                        chart.invalidate()
                        requireView().findViewById<PieChart>(R.id.chart_review).invalidate()
                    }
                }

                val bookInfo = data.bookInfo
                val dtype = bookInfo?.dtype
                // A dtype holding "-" names a parent book by the text before the first dash; for
                // example "abc-2" looks up "abc".
                if (!dtype.isNullOrEmpty() && dtype.contains("-")) {
                    val parentBookId = dtype.substring(0, dtype.indexOf("-"))
                    val parentBookInfo = DatabaseApi.memorizeBookModel.getBook(parentBookId)
                    // Parent title and subtitle are joined with no separator; a missing parent
                    // book or missing parts become empty text.
                    requireView().findViewById<TextView>(R.id.tv_review_title).text =
                        StringBuilder().append(
                            parentBookInfo?.title ?: ""
                        ).append(parentBookInfo?.subtitle ?: "").toString()
                } else {
                    requireView().findViewById<TextView>(R.id.tv_review_title).text = bookInfo?.title
                }
                // The loading view is hidden only once a non-null task list has been rendered.
                requireView().findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
            }
        }


        // Only the entry for this fragment's bookId is forwarded; postValue hands it to the
        // unitInfo observer above on the main thread.
        planViewModel.unitInfoMap.observe(viewLifecycleOwner) { data: HashMap<String, MemorizeUnitInfo> ->
            val info = data[bookId]
            if (info != null) {
                reviewViewModel.unitInfo.postValue(info)
            } }

        //创建计划
        requireView().findViewById<MaterialButton>(R.id.btn_review_create).setOnClickListener {
            // Same dialog that the clear-plan row opens, including the login check.
            showCreatePlanDialog()
        }


        // Passing this as the listener makes saved edits come back through onChanged2.
        requireView().findViewById<TextView>(R.id.tv_review_plan_edit).setOnClickListener {
            //编辑计划
            ReviewPlanEditWindow.newInstance()
                .setBookId(bookId)
                .setChangeListener(this)
                .show(childFragmentManager, fragmentTag() + "planEdit")
        }

        requireView().findViewById<TextView>(R.id.tv_review_teaching_material_list)
            .setOnClickListener {
                //点击教材列表
                val intent = Intent(requireActivity(), BookPlanChosseActivity::class.java)
                // The chooser screen receives this part's book id.
                intent.putExtra("extra_book_id", bookId)
                startActivity(intent)
            }

        requireView().findViewById<ImageView>(R.id.iv_review_share).setOnClickListener {
            val intent = Intent(context, ReviewActivity::class.java)
            startActivity(intent)
        }

        requireView().findViewById<MaterialButton>(R.id.btn_review_home_start)
            .setOnClickListener {
                // Both flags false let openStudyPage choose between the exam and study screens by
                // the stored phase mode.
                openStudyPage(false, false)
            }

        //防重复点击
        setThrottledClick(
            requireView().findViewById<TextView>(R.id.tv_review_today_words_preview)
        ) {
            // Throttled so rapid taps do not open the index screen twice.
            openWordsIndex(WordsIndexTab.TAB_TODAY)
        }
        requireView().findViewById<TextView>(R.id.tv_review_plan_list).setOnClickListener {
            startActivity(Intent(context, StudyPlanActivity::class.java))
        }


        // 图例的点击
        requireView().findViewById<TextView>(R.id.tv_review_legend_master)
            .setOnClickListener {
                // Each legend opens the index on its own tab: master goes to mastered words,
                // learning to review words and normal to new words.
                openWordsIndex(WordsIndexTab.TAB_MASTERED_WORDS)
            }
        requireView().findViewById<TextView>(R.id.tv_review_legend_learning)
            .setOnClickListener {
                openWordsIndex(WordsIndexTab.TAB_REVIEW_WORDS)
            }
        requireView().findViewById<TextView>(R.id.tv_review_legend_normal)
            .setOnClickListener {
                openWordsIndex(WordsIndexTab.TAB_NEW_WORDS)
            }
    }

    /**
     * The change flag is ignored; any change reloads this book and posts its id to the page state
     * view model when one is present.
     */
    override fun onChanged2(change: Boolean) {
        reviewViewModel.refresh(bookId)
        pageStateViewModel?.textValue?.postValue(bookId)
    }

    /**
     * 创建新计划窗口
     */
    fun showCreatePlanDialog() {
        // Signed-out users get a prompt whose confirm action dismisses it and starts login instead
        // of the plan dialog.
        if (WelderexAppAccountApi.isLogin()) {
            // If the book is not found locally, nothing is shown.
            DatabaseApi.memorizeBookModel.getBook(bookId)?.let {
                // Passes the book's list size, or -1 when the list is null, along with the id and
                // word count.
                val dialog = BookPlanEditDialog(
                    it.list?.size ?: -1, bookId, it.wordCount
                )
                // A saved plan triggers the same refresh and id post as onChanged2.
                dialog.onPlanSaved = { _, _ ->
                    reviewViewModel.refresh(bookId)
                    pageStateViewModel?.textValue?.postValue(bookId)
                }
                dialog.show(childFragmentManager, fragmentTag() + "create")
            }
        } else {
            // 未登录，展示登录的弹窗提示
            ClipboardHelper.showCommonDialogWithResIds(
                context, null, R.string.add_plan_after_sign_on, R.string.sign_on_now,
                null
            ) {
                it?.dismiss()
                BaseApplication.appHelper.get().toLogin(activity)
            }
        }
    }

    /**
     * 打开词汇索引界面
     */
    fun openWordsIndex(selectTab: WordsIndexTab) {
        // Despite its name this is an Intent; every extra read from unitInfo is null if no unit
        // info has arrived yet.
        val bundle = Intent(context, StudyWordsIndexActivity::class.java)
        bundle.putExtra(
            "extra_source_key",
            reviewViewModel.unitInfo.value?.reviewPlanCategory?.indexkey
        )
        // The today tab gets the today title; all other tabs share the plan-words title.
        bundle.putExtra(
            "extra_source_name",
            if (selectTab == WordsIndexTab.TAB_TODAY)
                getString(R.string.review_title_today)
            else getString(R.string.review_plan_words)
        )
        bundle.putExtra(
            "extra_source_count",
            reviewViewModel.unitInfo.value?.reviewPlanCategory?.count
        )
        bundle.putExtra(
            "extra_source_plan",
            reviewViewModel.unitInfo.value?.reviewPlanCategory?.limit
        )
        bundle.putExtra("extra_default_select", selectTab)
        startActivity(bundle)
    }

    /**
     * 设置开始按钮的描边和底色
     * @param type 是否为空心样式按钮
     */
    fun setStartButtonStyle(type: Boolean) {
        // Skips styling when the fragment has no context, such as after detaching.
        context?.let {
            // The hollow style uses a 2-pixel stroke and the no-plan color for both tint and
            // stroke; the filled style removes the stroke and uses the master color but leaves the
            // stroke color as it was.
            if (type) {
                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start)
                    .setStrokeWidth(2)
                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start)
                    .setBackgroundTintList(
                        ContextCompat.getColorStateList(
                            it,
                            R.color.color_review_noplan
                        )
                    )
                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start)
                    .setStrokeColor(
                        ContextCompat.getColorStateList(
                            it,
                            R.color.color_review_noplan
                        )
                    )
            } else {
                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start)
                    .setStrokeWidth(0)
                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start)
                    .setBackgroundTintList(
                        ContextCompat.getColorStateList(
                            it,
                            R.color.color_review_master
                        )
                    )
            }
        }
    }

    /**
     * Routing: a non-zero phase mode without safeMode opens the exam start screen; otherwise isVip
     * opens the result share screen and false opens review study. Every route passes bookId.
     */
    fun openStudyPage(isVip: Boolean, safeMode: Boolean) {
        // The delegate reads a per-book preference under "140_" plus bookId, defaulting to 0, so a
        // book with no stored mode never opens the exam screen.
        val phaseMode: Int by PreferenceSetting("140_" + bookId, 0)
        if (phaseMode  != 0 &&!safeMode){
            val intent = Intent(context, ExamStartSplitActivity::class.java)
            intent.putExtra("extra_book_id", bookId)
            startActivity(intent)
        }else{
            if (isVip) {
                val intent = Intent(context, ExamResultShareNewActivity::class.java)
                intent.putExtra("extra_book_id", bookId)
                startActivity(intent)
            } else {
                val intent = Intent(context, ReviewStudyActivity::class.java)
                intent.putExtra("extra_book_id", bookId)
                startActivity(intent)
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // Repeats the construction-time call each time the fragment resumes.
        DailyFreeQuota.isAuthorized("2051072", true)
    }

}
