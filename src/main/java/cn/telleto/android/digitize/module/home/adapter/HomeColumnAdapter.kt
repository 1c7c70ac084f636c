/*
 * Binds the home screen's multi-type list. Each item type is registered against a layout in init,
 * and convert switches on the same number to fill that layout from a HomeModuleTitleBean or
 * HomeModuleColumnBean and to wire its clicks. Nested horizontal and flex lists reuse two shared
 * child adapters kept in fields. Click listeners and the word sink are set from outside and read
 * at bind or click time. Practice-style rows read progressByDtype when they bind. The companion
 * functions start the target screens; sendToFlutterModule serialises an item, installs a channel
 * handler on the shared Flutter engine, opens the bridge activity and pushes the data and a page
 * event through the shared sink.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import cn.telleto.android.digitize.module.training.ui.FytxDictationMainActivity
import cn.telleto.android.digitize.module.training.ui.HfshyyscMainActivity
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleMemorizeBean
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.utils.CustomTypefaceSpan
import cn.telleto.android.digitize.widgets.AutoWrapTextView
import cn.telleto.android.digitize.widgets.CircleProgressBar
import cn.telleto.android.digitize.wys_modern_russian.R

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlin.reflect.KProperty
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.google.android.flexbox.FlexboxLayoutManager
import com.welderex.flutter.bridge.ui.WelderexFlutterBridgeActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.media.AppMediaClient
import com.welderex.log.api.WelderexLogApi

import welderex.hub.AnalyticsTracker
import welderex.hub.AppConfig
import welderex.hub.CoverOutlineProvider
import welderex.hub.DictWordListener
import welderex.hub.FlutterEventSinkHolder
import welderex.hub.PercentFormatter
import welderex.hub.PreferenceSetting
import welderex.hub.PurchaseMethodHandler
import welderex.hub.getWordDefinition
import welderex.hub.setClickAction
import welderex.hub.setVisible

import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

/**
 * 首页栏目列表的多类型适配器
 */
@StabilityInferred(parameters = 0)
class HomeColumnAdapter(activity: FragmentActivity, viewModel: HomeModelViewModel) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    /**
     * Maps a dtype string to a pair shown as "first/second" in rows of types 10, 11 and 24, for
     * example Pair(3, 20) shows as 3/20. It is read only at bind time, so changes appear only
     * after those rows rebind, and a dtype with no entry shows 0/0.
     */
    val progressByDtype = LinkedHashMap<String, Pair<Int, Int>>()

    @JvmField var itemClickListener: OnItemClickListener? = null
    /**
     * Gets taps on the video cover of type-16 rows. It is looked up at tap time, so setting it
     * after binding still takes effect.
     */
    var studyItemClickListener: OnItemClickListener? = null
    /**
     * Handed to the shared special-columns adapter on every type-2 bind, so child taps inside that
     * nested list reach it.
     */
    var itemChildClickListener: OnItemChildClickListener? = null

    /**
     * Set as the item-click listener of the shared study-columns adapter on every type-1 bind; a
     * null value clears it there.
     */
    var dailyItemClickListener: OnItemClickListener? = null
    /**
     * Both child adapters are created on the first bind of their row type and then reused. Every
     * row of that type shares one instance, and each bind replaces its data with the list of the
     * row being bound.
     */
    var studyColumnsAdapter: HomeStudyColumnsAdapter? = null
    var specialColumnsAdapter: HomeSpecialColumnsAdapter? = null

    /**
     * Its onReset is called when the refresh icon of the daily-word row is tapped. While it is
     * null, the tap does nothing.
     */
    var flutterEventSink: DictWordListener? = null
    var stringTransform: ((String) -> String)? = null
    /**
     * Used by sendToFlutterModule to start the Flutter bridge activity; viewModel supplies word
     * definitions, pronunciations and navigation for the daily-word row.
     */
    val activity: FragmentActivity = activity
    val viewModel: HomeModelViewModel = viewModel

    /**
     * Stored through the PreferenceSetting delegate under the shown key, with a default of 1, so
     * each read and write goes through that delegate. The daily-word row cycles it through 0, 1
     * and 2 and passes it to getWordDefinition.
     */
    var briefInterpretation: Int by PreferenceSetting("072", 1)

    init {
        lazy {
            WelderexAppResApi.getTypefaceByName("font/foundscript.ttf")
        }

        // convert switches on these same numbers, so a new row type needs both a registration here
        // and a branch there. Types 10 and 11 share one layout and differ only in their fallback
        // icon and their click target.
        addItemType(4, R.layout.home_column_item_title_layout) // 栏目抬头
        addItemType(9, R.layout.home_column_item_fyspecia_layout)
        addItemType(2, R.layout.home_column_item_special_layout)
        addItemType(0, R.layout.home_column_item_characteristic_layout) // 特色课程
        addItemType(16, R.layout.home_column_item_fyhwtj_layout)
        addItemType(1, R.layout.home_column_item_daily_study_layout) // 日常学习栏目
        addItemType(3, R.layout.fragment_home_module_memorize_word) // 记忆单词入口
        addItemType(111, R.layout.home_study_columns_item_daily_word_layout) // 每日单词
        addItemType(10, R.layout.fragment_home_module_practice)
        addItemType(11, R.layout.fragment_home_module_practice)
        addItemType(24, R.layout.fragment_home_module_djdfy)
    }

    /**
     * Runs for every row bind. A null item leaves the recycled view as it was. Branches cast with
     * as?, so a bean of another class gives null fields instead of a cast failure. Several
     * branches return early when no first info entry exists, which leaves that row's views
     * untouched.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        if (item == null) return
        when (helper.itemViewType) {
            4 -> {
                val info = item as? HomeModuleTitleBean
                // The value is a null local, so the category-1 branch below takes its else path:
                // the progress bar is shown with progress 0 and the completed icon is hidden.
                val dailyStudyColumnItemProgress: Float? = null
                WelderexLogApi.info(
                    "HomeColumnAdapter",
                    "bindColumnTitle() info?.category = ${info?.category} dailyStudyColumnItemProgress = $dailyStudyColumnItemProgress"
                )
                // In this holder, setGone(id, true) makes the view visible and setGone(id, false)
                // hides it. A missing or empty title therefore hides the whole title row.
                if (info?.title.isNullOrEmpty()) {
                    helper.setGone(R.id.rl_column_title, false)
                } else {
                    helper.setGone(R.id.rl_column_title, true)
                    helper.setText(R.id.columns_item_title, info?.title)
                }
                // Both progress views are hidden before the category switch, so a recycled holder
                // cannot keep them visible from an earlier category-1 bind; only category 1 turns
                // them back on.
                helper.setGone(R.id.column_study_progress, false)
                helper.setGone(R.id.column_study_progress_completed, false)
                // The category decides whether the add button is shown. Categories 1, 2, 3, 10 and
                // 11 show it; 0, 16, any other value and a null info hide it.
                when (info?.category) {
                    0 -> {
                        helper.setGone(R.id.btn_add_column, false)
                    }
                    1 -> {
                        helper.setGone(R.id.column_study_progress, true)
                        helper.setGone(R.id.btn_add_column, true)
                        if (dailyStudyColumnItemProgress == 100.0f) {
                            helper.itemView.findViewById<ImageView>(R.id.column_study_progress_completed).visibility =
                                View.VISIBLE
                            helper.itemView.findViewById<CircleProgressBar>(R.id.column_study_progress).visibility =
                                View.GONE
                        } else {
                            helper.itemView.findViewById<ImageView>(R.id.column_study_progress_completed).visibility =
                                View.GONE
                            helper.itemView.findViewById<CircleProgressBar>(R.id.column_study_progress).visibility =
                                View.VISIBLE
                            helper.itemView.findViewById<CircleProgressBar>(R.id.column_study_progress)
                                .setProgress(0.toFloat())
                        }
                    }
                    2 -> {
                        helper.setGone(R.id.btn_add_column, true)
                    }
                    16 -> {
                        helper.setGone(R.id.btn_add_column, false)
                    }
                    3 -> {
                        // 记忆单词入口
                        helper.setGone(R.id.btn_add_column, true)
                    }
                    10, 11 -> {
                        helper.setGone(R.id.btn_add_column, true)
                        helper.itemView.findViewById<CircleProgressBar>(R.id.column_study_progress).visibility =
                            View.GONE
                    }
                    else -> {
                        helper.setGone(R.id.btn_add_column, false)
                    }
                }
                // The add button reports through the adapter's child-click callback, which passes
                // the view and its position to the OnItemChildClickListener set on this adapter.
                helper.addOnClickListener(R.id.btn_add_column)
            }
            0 -> {
                val info = item as? HomeModuleColumnBean
                // A null or empty list just leaves the texts empty.
                helper.itemView.findViewById<TextView>(R.id.column_item_title).text =
                    info?.info?.firstOrNull()?.title
                helper.itemView.findViewById<TextView>(R.id.column_item_update_num).text =
                    info?.info?.firstOrNull()?.subtitle
                helper.itemView.findViewById<TextView>(R.id.column_introduction).text =
                    info?.info?.firstOrNull()?.introduction
                // The past-period button goes through the adapter's child-click callback, while
                // the cover calls itemClickListener directly.
                helper.addOnClickListener(R.id.btn_past_period)
                helper.itemView.findViewById<ImageView>(R.id.iv_video_cover).setOnClickListener {
                    // adapterPosition is read at tap time, so it follows moves made after binding.
                    // It is RecyclerView.NO_POSITION (-1) while the row is being removed.
                    itemClickListener?.onItemClick(this@HomeColumnAdapter, it, helper.adapterPosition)
                }
            }
            1 -> {
                val info = item as? HomeModuleColumnBean
                if (studyColumnsAdapter == null) {
                    studyColumnsAdapter = HomeStudyColumnsAdapter()
                }
                // The adapter and layout manager are attached only when the recycled list has
                // none, so a rebind keeps the nested list's setup and only swaps its data.
                if (helper.itemView.findViewById<RecyclerView>(R.id.rc_column_content).adapter == null) {
                    helper.itemView.findViewById<RecyclerView>(R.id.rc_column_content).adapter = studyColumnsAdapter
                }
                if (helper.itemView.findViewById<RecyclerView>(R.id.rc_column_content).layoutManager == null) {
                    helper.itemView.findViewById<RecyclerView>(R.id.rc_column_content).layoutManager =
                        LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                }
                // toMutableList hands the child adapter a new list built from info; a null info
                // passes null.
                studyColumnsAdapter?.setNewData(info?.info?.toMutableList<Any?>())
                studyColumnsAdapter?.setOnItemClickListener(dailyItemClickListener)
            }
            2 -> {
                val info = item as? HomeModuleColumnBean
                if (specialColumnsAdapter == null) {
                    specialColumnsAdapter = HomeSpecialColumnsAdapter()
                }
                // Unlike type 1, the adapter and a new FlexboxLayoutManager are assigned on every
                // bind of this row.
                helper.itemView.findViewById<RecyclerView>(R.id.rc_column_content).adapter = specialColumnsAdapter
                val recyclerView = helper.itemView.findViewById<RecyclerView>(R.id.rc_column_content)
                // The second argument is the flex direction. In the flexbox library
                // FlexDirection.ROW is 0, so items run in a row.
                val flexboxLayoutManager = FlexboxLayoutManager(mContext, 0)
                // 不换行
                if (flexboxLayoutManager.flexWrap != 0) {
                    flexboxLayoutManager.flexWrap = 0
                    flexboxLayoutManager.requestLayout()
                }
                recyclerView.layoutManager = flexboxLayoutManager
                specialColumnsAdapter?.setNewData(info?.info?.toMutableList<Any?>())
                specialColumnsAdapter?.setOnItemChildClickListener(itemChildClickListener)
            }
            9 -> {
                val info = item as? HomeModuleColumnBean
                // Rows without a first info entry return before any image or click handler is set.
                val introInfo = info?.info?.firstOrNull() ?: return
                // The cover is looked up in this order: bytes from the asset pack named by
                // introInfo.cover, then a drawable resolved by AppConfig, then the bundled fyyfk
                // drawable. If the pack can't be opened, the safe call gives null bytes and the
                // resource path is used.
                val bytes = AppConfig.openAssetPack(".ui_resources")?.readBytes(introInfo.cover)
                // When bytes exist but decodeByteArray can't decode them, it returns null and the
                // image view keeps what it showed before.
                if (bytes.isNullOrEmpty().not()) {
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes!!.size)
                    if (bitmap != null) {
                        helper.setImageBitmap(R.id.iv_column_content, bitmap)
                    }
                } else {
                    val coverImage = AppConfig.instance.getCoverResId(introInfo.cover)
                    // A result above 0 is used as a drawable id; 0 or less falls back to the
                    // default cover.
                    if (coverImage > 0) {
                        helper.setImageResource(R.id.iv_column_content, coverImage)
                    } else {
                        helper.setImageResource(R.id.iv_column_content, R.drawable.fyyfk)
                    }
                }
                // clipToOutline clips the cover to the outline from CoverOutlineProvider; without
                // the provider set, the clip would follow the default outline.
                helper.getView<View>(R.id.iv_column_content).outlineProvider = CoverOutlineProvider()
                helper.getView<View>(R.id.iv_column_content).clipToOutline = true
                // A tap anywhere on the row opens the screen for this row's intro info, which the
                // listener captures at bind time.
                helper.itemView.setOnClickListener {
                    openWanXianChu(this@HomeColumnAdapter, introInfo)
                }
            }
            16 -> {
                val info = item as? HomeModuleColumnBean
                helper.itemView.findViewById<TextView>(R.id.column_item_title).text =
                    info?.info?.firstOrNull()?.title
                helper.itemView.findViewById<TextView>(R.id.column_item_update_num).text =
                    info?.info?.firstOrNull()?.subtitle
                helper.itemView.findViewById<TextView>(R.id.column_introduction).text =
                    info?.info?.firstOrNull()?.introduction
                helper.addOnClickListener(R.id.btn_fyhwtj_past_period)
                // The cover tap goes to studyItemClickListener with the position at tap time,
                // while the past-period button uses the child-click callback.
                helper.setOnClickListener(R.id.iv_video_cover) {
                    studyItemClickListener?.onItemClick(this@HomeColumnAdapter, it, helper.adapterPosition)
                }
            }
            24 -> {
                val info = item as? HomeModuleColumnBean
                // getOrNull(0) works like firstOrNull here: a null or empty info list returns
                // before anything is bound.
                val introInfo = info?.info?.getOrNull(0) ?: return
                with(helper.itemView) {
                    findViewById<TextView>(R.id.tv_title).text = introInfo.title
                    findViewById<TextView>(R.id.tv_introduction).text = introInfo.introduction
                    // For example, an entry Pair(3, 20) for this dtype makes the progress text the
                    // prefix string followed by 3/20.
                    val progress = progressByDtype[introInfo.dtype] ?: Pair(0, 0)
                    val bytes = AppConfig.openAssetPack(".ui_resources")?.readBytes(introInfo.cover)
                    if (bytes.isNullOrEmpty().not()) {
                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes!!.size)
                        if (bitmap != null) {
                            helper.setImageBitmap(R.id.iv_icon, bitmap)
                        }
                    } else {
                        val coverImage = AppConfig.instance.getCoverResId(introInfo.cover)
                        if (coverImage > 0) {
                            helper.setImageResource(R.id.iv_icon, coverImage)
                        } else {
                            helper.setImageResource(R.id.iv_icon, R.drawable.djdfy)
                        }
                    }
                    val tvProgress = findViewById<TextView>(R.id.tv_progress)
                    val progressSpannable = SpannableStringBuilder()
                    val hfshyyColorSpan = CustomTypefaceSpan(
                        null, null, 12.0F,
                        ContextCompat.getColor(context, R.color.base_half_white)
                    )
                    // The builder is still empty, so length is 0 and the span below covers exactly
                    // the prefix appended next.
                    val length = progressSpannable.length
                    progressSpannable.append(
                        context.getString(R.string.hfshyy_progress_pre)
                    )
                    // SPAN_INCLUSIVE_EXCLUSIVE styles text inserted at the span's start but not
                    // text appended at its end, so the count appended next stays outside this
                    // span.
                    progressSpannable.setSpan(
                        hfshyyColorSpan,
                        length,
                        progressSpannable.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    val distanceColorLength = progressSpannable.length
                    progressSpannable.append(progress.first.toString())
                    val colorSpan = CustomTypefaceSpan(
                        null, null, 12.0F,
                        ContextCompat.getColor(context, R.color.base_half_white)
                    )
                    val distanceColorLengthNext = progressSpannable.length
                    progressSpannable.append("/${progress.second}")
                    // Only the "/total" part gets colorSpan, and the count between the two spans
                    // keeps the TextView's own style. With prefix P and Pair(3, 20), the text is
                    // P3/20, with spans over P and /20.
                    progressSpannable.setSpan(
                        colorSpan,
                        distanceColorLengthNext,
                        progressSpannable.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tvProgress.text = progressSpannable
                    findViewById<TextView>(R.id.tv_progress).visibility = View.GONE
                    // The tap passes the captured intro info to sendToFlutterModule, which opens
                    // the Flutter page with that item's data.
                    helper.itemView.setOnClickListener {
                        sendToFlutterModule(this@HomeColumnAdapter, introInfo)
                    }
                }
            }
            10, 11 -> {
                // On success this smart-casts item to HomeModuleColumnBean for the rest of the
                // branch; any other class returns at once.
                item as? HomeModuleColumnBean ?: return
                // A null or empty info list returns before any view is touched.
                var introInfo = item.info?.firstOrNull()?.takeIf { it != null }
                    ?: return
                var defaultIconRes = R.drawable.cover_module_default
                with(helper.itemView) {
                    findViewById<TextView>(R.id.tv_title).text = introInfo.title
                    findViewById<TextView>(R.id.tv_introduction).text = introInfo.introduction
                    // The per-type fallback icon is used only when neither the asset pack nor
                    // getCoverResId gives a cover.
                    when (helper.itemViewType) {
                        10 -> defaultIconRes = R.drawable.ic_theme_txxl
                        11 -> defaultIconRes = R.drawable.ic_theme_kyxl
                        else -> defaultIconRes = R.drawable.cover_module_default
                    }
                    val progress =
                        progressByDtype[introInfo.dtype] ?: Pair(0, 0)
                    val bytes =
                        AppConfig.openAssetPack(".ui_resources")?.readBytes(introInfo.cover)
                    if (bytes.isNullOrEmpty().not()) {
                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes!!.size)
                        if (bitmap != null) {
                            helper.setImageBitmap(R.id.iv_icon, bitmap)
                        }
                    } else {
                        val coverImage = AppConfig.instance.getCoverResId(introInfo.cover)
                        if (coverImage > 0) {
                            helper.setImageResource(R.id.iv_icon, coverImage)
                        } else {
                            helper.setImageResource(R.id.iv_icon, defaultIconRes)
                        }
                    }
                    val tvProgress = findViewById<TextView>(R.id.tv_progress)
                    val progressSpannable = SpannableStringBuilder()
                    val hfshyyColorSpan = CustomTypefaceSpan(
                        null, null, 12.0F,
                        ContextCompat.getColor(context, R.color.base_half_white)
                    )
                    val length = progressSpannable.length
                    progressSpannable.append(
                        if (introInfo.dtype == "146") {
                            context.getString(R.string.fytx_progress_pre)
                        } else {
                            context.getString(R.string.hfshyy_progress_pre)
                        }
                    )
                    progressSpannable.setSpan(
                        hfshyyColorSpan,
                        length,
                        progressSpannable.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    val distanceColorLength = progressSpannable.length
                    progressSpannable.append(progress.first.toString())
                    val colorSpan = CustomTypefaceSpan(
                        null, null, 12.0F,
                        ContextCompat.getColor(context, R.color.base_half_white)
                    )
                    val distanceColorLengthNext = progressSpannable.length
                    progressSpannable.append("/${progress.second}")
                    progressSpannable.setSpan(
                        colorSpan,
                        distanceColorLengthNext,
                        progressSpannable.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tvProgress.text = progressSpannable
                    // The tap uses the holder's item type at tap time to pick the screen, through
                    // openMainByViewType.
                    setOnClickListener {
                        openMainByViewType(
                            this@HomeColumnAdapter,
                            helper
                        )
                    }
                }
            }
            111 -> {
                val info = item as? HomeModuleColumnBean
                // Items of any other class leave this recycled row as it was.
                if (info != null) {
                    val dictWord = info.dictWord
                    with(helper.itemView) {
                        this.findViewById<AutoWrapTextView>(R.id.word_tv).setEnWrapText(
                            WelderexAppStringApi.text2Html(
                                dictWord?.word
                            )
                        )
                        // getWordDefinition takes the current briefInterpretation mode; a null
                        // result shows an empty string.
                        this.findViewById<TextView>(R.id.word_def_tv).text =
                            viewModel.getWordDefinition(dictWord, briefInterpretation) ?: ""
                        // A new PronounceAdapter is built on every bind, so no pronunciation state
                        // carries over from the row this view showed before.
                        val pronounceAdapter = PronounceAdapter(viewModel)
                        this.findViewById<RecyclerView>(R.id.word_pronounce_rv).adapter = pronounceAdapter
                        // 单行、不可滚动的流式布局
                        val chipsBuilder = ChipsLayoutManager.m(context)
                        chipsBuilder.`this$0`.g = false
                        chipsBuilder.a = 1
                        chipsBuilder.b()
                        val chipsLayoutManager = chipsBuilder.a()
                        this.findViewById<RecyclerView>(R.id.word_pronounce_rv).layoutManager = chipsLayoutManager
                        // When dictWord is null, toString on the null uwid gives the text "null",
                        // so the tag is never null.
                        pronounceAdapter.pronounceTag = dictWord?.uwid.toString()
                        pronounceAdapter.showPointMark = true
                        pronounceAdapter.pointPosition = 4
                        pronounceAdapter.setNewData(dictWord?.dictPronList)
                        // Posting runs onItemsChanged after the current layout pass, once the new
                        // data and layout manager are attached. The cast relies on the manager set
                        // just above still being a ChipsLayoutManager.
                        this.findViewById<RecyclerView>(R.id.word_pronounce_rv).apply {
                            post {
                                layoutManager?.run {
                                    (layoutManager as ChipsLayoutManager).onItemsChanged(this@apply)
                                }
                            }
                        }
                        this.findViewById<ImageView>(R.id.word_refresh_iv).setClickAction {
                            flutterEventSink?.onReset()
                        }
                        this.findViewById<ImageView>(R.id.word_setting_iv).setClickAction {
                            // Cycles the mode 1 → 2 → 0 → 1; from 2, (2 + 1) % 3 = 0. The write is
                            // saved through the delegate, and notifyDataSetChanged rebinds every
                            // row so the definition text is rebuilt in the new mode.
                            briefInterpretation = (briefInterpretation + 1) % 3
                            notifyDataSetChanged()
                        }
                        this.findViewById<RelativeLayout>(R.id.word_ll).setOnClickListener {
                            // A tap on the word area hands the captured dictWord, which may be
                            // null, to the view model for navigation.
                            viewModel.navigateToDictWord(context, dictWord)
                        }
                    }
                }
            }
            3 -> {
                val info = item as? HomeModuleColumnBean ?: return

                val memorizeBean = info.memorizeBean

                with(helper.itemView) {
                    // The chart is styled on every bind before the data check, so the empty state
                    // also shows a styled chart with no data.
                    findViewById<PieChart>(R.id.chart_review).run {
                        /** 设置chart属性 */
                        this.setUsePercentValues(true)
                        this.description.isEnabled = false
                        this.setExtraOffsets(0f, 0f, 0f)

                        this.setDragDecelerationFrictionCoef(0.95f)
                        this.setNoDataText("")
                        this.setCenterText("")
                        this.setDrawHoleEnabled(true)
                        this.setHoleColor(Color.WHITE)
                        this.setTransparentCircleColor(WelderexAppUiApi.getCompatColor(R.color.review_bg_blue))
                        this.setTransparentCircleAlpha(110)
                        this.setHoleRadius(36f)
                        this.setHoleColor(Color.TRANSPARENT)
                        this.setTransparentCircleRadius(36f)
                        this.setDrawCenterText(true)
                        // -90 degrees is the same as 270, which puts the start of the first slice
                        // at the top of the chart instead of at its right.
                        this.setRotationAngle(-90f)

                        // enable / disable rotation of the chart by touch
                        this.setRotationEnabled(false)
                        this.setHighlightPerTapEnabled(true)
                        this.legend.isEnabled = false
                        this.setEntryLabelColor(Color.WHITE)
                        this.setEntryLabelTextSize(12f)

                        this.setDrawEntryLabels(false)
                    }

                    // A missing bean, or one with no unitInfos, shows the empty create state.
                    // openMemorize checks the same condition and sends that tap to
                    // MemorizeSelectionActivity.
                    if (memorizeBean == null || memorizeBean.unitInfos.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.need_memorize_word_num).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_review_book_name).visibility = View.GONE
                        findViewById<FrameLayout>(R.id.ll_memorize_empty_create).visibility = View.VISIBLE

                        findViewById<ImageView>(R.id.iv_memorize_empty_banner).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.iv_memorize_empty_banner).visibility = View.GONE
                        findViewById<FrameLayout>(R.id.ll_memorize_empty_create).visibility = View.GONE

                        findViewById<TextView>(R.id.need_memorize_word_num).visibility = View.VISIBLE
                        val needMemorizeWordNum = findViewById<TextView>(R.id.need_memorize_word_num)
                        findViewById<TextView>(R.id.tv_review_book_name).visibility = View.VISIBLE
                        // This is the default count text; the plan checks below may replace it.
                        needMemorizeWordNum.text =
                            context.getString(R.string.review_today_format, memorizeBean.wordCount)

                        findViewById<TextView>(R.id.tv_review_book_name).text =
                            mContext.getString(R.string.home_book_review_russia)


                        findViewById<TextView>(R.id.tv_memorize_count_text).text = WelderexAppStringApi.text2Html(
                            context.getString(
                                R.string.home_memorize_count_text,
                                memorizeBean.planCount, memorizeBean.planSize
                            )
                        )

                        val goMemorizeUnlock = findViewById<TextView>(R.id.tv_go_memorize)
                        // Taken together, the conditions show the button only when planSize is
                        // nonzero, masterCount is below planSize and remainCount is nonzero. For
                        // example, planSize 50, masterCount 20 and remainCount 5 show it, while
                        // remainCount 0 hides it.
                        goMemorizeUnlock.setVisible(memorizeBean.planSize != 0
                                && ((memorizeBean.masterCount >= memorizeBean.planSize || memorizeBean.remainCount != 0) &&
                                memorizeBean.masterCount < memorizeBean.planSize))

                        val planSize = memorizeBean.planSize
                        val masterCount = memorizeBean.masterCount
                        val remainCount = memorizeBean.remainCount
                        val wordCount = memorizeBean.wordCount
                        // With planSize 0 the format text stays. If masterCount has reached
                        // planSize, the no-task text is shown. Otherwise, when remainCount is 0, a
                        // wordCount of 0 shows no-task and any other value shows finished; for
                        // example, planSize 30, masterCount 10, remainCount 0 and wordCount 4 show
                        // the finished text.
                        if (planSize != 0) {
                            if (planSize <= masterCount) {
                                needMemorizeWordNum.text = mContext.getString(R.string.review_plan_no_task)
                            } else {
                                if (remainCount == 0) {
                                    if (wordCount == 0) {
                                        needMemorizeWordNum.text = mContext.getString(R.string.review_plan_no_task)
                                    } else {
                                        needMemorizeWordNum.text = mContext.getString(R.string.review_plan_finish)
                                    }
                                }
                            }
                        }
                        findViewById<PieChart>(R.id.chart_review).run {
                            /** 设置Data */
                            val pieMasterCount = memorizeBean.masterCount
                            val pieLearningCount = memorizeBean.learningCount
                            val piePlanSize = memorizeBean.planSize
                            val entries = ArrayList<PieEntry>()
                            // The unlearned slice is planSize minus mastered minus learning,
                            // clamped at 0. For example, 30 - 12 - 8 = 10, while 30 - 25 - 10 = -5
                            // becomes 0.
                            var unlearnedCount = piePlanSize - pieMasterCount - pieLearningCount
                            if (unlearnedCount < 0) {
                                unlearnedCount = 0
                            }
                            val masterEntry = PieEntry(pieMasterCount.toFloat())
                            val learningEntry = PieEntry(pieLearningCount.toFloat())
                            val unlearnedEntry = PieEntry((if (unlearnedCount <= 0) 0 else unlearnedCount).toFloat())
                            // The entry order must match the colors list below: mastered,
                            // learning, unlearned.
                            entries.add(masterEntry)
                            entries.add(learningEntry)
                            entries.add(unlearnedEntry)
                            val dataSet = PieDataSet(entries, "")
                            dataSet.setDrawIcons(false)
                            dataSet.sliceSpace = 0f
                            dataSet.iconsOffset = MPPointF.getInstance(0f, 40f)
                            dataSet.selectionShift = Utils.convertDpToPixel(0f)
                            val colors = ArrayList<Int>()
                            colors.add(ContextCompat.getColor(mContext, R.color.color_review_master_home))
                            colors.add(ContextCompat.getColor(mContext, R.color.color_review_learning_home))
                            colors.add(ContextCompat.getColor(mContext, R.color.color_review_normal_home))
                            dataSet.colors = colors
                            val pieData = PieData(dataSet)
                            // setUsePercentValues makes the values percentages, but
                            // setDrawValues(false) keeps them from being drawn, so only the
                            // colored slices show.
                            pieData.setValueFormatter(PercentFormatter())
                            pieData.setValueTextSize(11f)
                            pieData.setValueTextColor(Color.WHITE)
                            pieData.setDrawValues(false)
                            this.setData(pieData)
                            // 清除高亮
                            this.mIndicesToHighlight = null
                            this.setLastHighlighted(null)
                            this.invalidate()
                            this.invalidate()
                            // Y 方向入场动画
                            val easing = Easing.EaseInOutQuad
                            val chartAnimator = this.animator
                            // Animates the chart's phaseY from 0 to 1 over 200 ms with
                            // ease-in-out. The chart's own update listener redraws each frame, so
                            // the slices grow in.
                            val animator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0f, 1f)
                            animator.interpolator = easing
                            animator.duration = 200
                            animator.addUpdateListener(chartAnimator.mListener)
                            animator.start()
                        }

                        /** 设置图例对应值 */
                        findViewById<TextView>(R.id.tv_review_legend_learning).text = memorizeBean.learningCount.toString()
                        findViewById<TextView>(R.id.tv_review_legend_master).text = memorizeBean.masterCount.toString()
                        findViewById<TextView>(R.id.tv_review_legend_normal).text = memorizeBean.notLearnCount.toString()
                    }
                    // The click passes the bean, which may be null, and lets openMemorize choose
                    // the screen.
                    findViewById<RelativeLayout>(R.id.memorize_word_ll).setOnClickListener {
                        openMemorize(memorizeBean, this, this@HomeColumnAdapter)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * The helpers take the adapter as an argument to reach its mContext and activity.
     */
    companion object {
        @JvmField
        val briefInterpretationProperties: Array<KProperty<Any>> = arrayOf()

        /**
         * With no units, or when the user isn't logged in, this opens MemorizeSelectionActivity;
         * otherwise it opens UserReviewIndexActivity. Both intents are built on the view's
         * context, but the first is started from the adapter's context and the second from the
         * view's context.
         */
        fun openMemorize(bean: HomeModuleMemorizeBean?, view: View, adapter: HomeColumnAdapter) {
            if (bean == null || bean.unitInfos.isNullOrEmpty() || WelderexAppAccountApi.isLogin.not()) {
                Intent(view.context, MemorizeSelectionActivity::class.java).run {
                    adapter.mContext.startActivity(this)
                }
            } else {
                Intent(view.context, UserReviewIndexActivity::class.java).run {
                    view.context.startActivity(this)
                }
            }
        }

        /**
         * Only types 10 and 11 start a screen; any other type does nothing.
         */
        fun openMainByViewType(adapter: HomeColumnAdapter, holder: BaseViewHolder) {
            when (holder.itemViewType) {
                10 -> {
                    Intent(adapter.mContext, FytxDictationMainActivity::class.java).run {
                        adapter.mContext.startActivity(this)
                    }
                }
                11 -> {
                    Intent(adapter.mContext, HfshyyscMainActivity::class.java).run {
                        adapter.mContext.startActivity(this)
                    }
                }
            }
        }

        /**
         * A non-null title is tracked with the shown event prefix. The activity then gets dtype
         * and id under the extra_dtype and extra_id keys.
         */
        fun openWanXianChu(adapter: HomeColumnAdapter, item: HomeModuleInfo.HomeModuleIntroInfo) {
            item.title?.let {
                AnalyticsTracker.instance.track(
                    it,
                    "app_010_"
                )
            }
            Intent(adapter.mContext, HomeModuleWanXianChuActivity::class.java).apply {
                putExtra("extra_dtype", item.dtype)
                putExtra("extra_id", item.id)
                adapter.mContext.startActivity(this)
            }
        }

        fun sendToFlutterModule(adapter: HomeColumnAdapter, item: HomeModuleInfo.HomeModuleIntroInfo) {
            // The item is serialised with the Moshi adapter from WelderexAppJsonApi. Any failure
            // is logged and leaves initialData null, in which case only the page event below is
            // sent.
            val initialData = runCatching {
                WelderexAppJsonApi.moshi.adapter(HomeModuleInfo.HomeModuleIntroInfo::class.java).nullSafe().toJson(item)
            }.onFailure {
                WelderexLogApi.exception("WelderexAppJsonApi", it)
            }.getOrNull()

            // send dictData to flutter
            BaseApplication.instance.flutterEngine?.let {
                // setMethodCallHandler replaces any handler already on this channel, so calls from
                // the Flutter page go to a handler built from this item's dtype, dtypeName and
                // data. With no engine, no handler is installed.
                MethodChannel(it.dartExecutor.binaryMessenger, "welderex_lesson_plugin")
                    .setMethodCallHandler(PurchaseMethodHandler(item.dtype, item.dtypeName, initialData))
            }

            val activity = adapter.activity
            WelderexLogApi.nLog("${FlutterEventSinkHolder.tag}->initiateFlutterModule($activity) initialData=$initialData")
            try {
                // The shared media client is created with a double check under a class lock, so it
                // exists before pause is called, and playback stops before the Flutter page opens.
                if (AppMediaClient.instance == null) {
                    synchronized(AppMediaClient::class.java) {
                        if (AppMediaClient.instance == null) {
                            AppMediaClient.instance = AppMediaClient()
                        }
                    }
                }
                AppMediaClient.instance!!.pause()
                // The bridge activity opens with a transparent background, and the engine stays
                // alive after the activity finishes, so the channel handler and sink remain
                // usable.
                activity.startActivity(
                    WelderexFlutterBridgeActivity.IntentBuilder()
                        .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                        .destroyEngineWithActivity(false)
                        .build(activity)
                )
                // The item JSON goes through the shared sink right after startActivity returns; if
                // the sink is null, the data is dropped.
                if (initialData.isNullOrEmpty().not()) {
                    FlutterEventSinkHolder.eventSink?.success(initialData)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(FlutterEventSinkHolder.tag, e)
            }

            // The payload is {"welderex_event_key_page":"welderex_event_load_lesson_page"}. It is sent
            // after the item data, so the Flutter side receives the data first and the page key
            // second.
            val eventData = JSONObject()
            eventData.put(
                "welderex_event_key_page",
                "welderex_event_load_lesson_page"
            )

            WelderexLogApi.error(BaseQuickAdapter.TAG, "getPluginEventSink:eventData:$eventData")

            // This is sent even when the launch failed; a null sink drops it.
            FlutterEventSinkHolder.eventSink?.success(eventData.toString())
        }
    }
}
