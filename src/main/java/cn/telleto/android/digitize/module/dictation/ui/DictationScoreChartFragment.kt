/*
 * Draws a line chart of dictation scores with one series per word kind, built once the chart view
 * model signals that its statistics are ready. loadData requests the statistics. The events
 * observer registered in onCreate then reads hanziEntries, ciyuEntries, minScore and maxScore,
 * configures the axes and legend, binds two data sets made by createDataSet, and animates them in.
 * Touch, drag and scaling are switched off, so the chart is display only. onDestroyView clears the
 * chart's data and highlight state before the view is torn down.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle

import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.wys_modern_russian.R

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.Utils

import welderex.hub.ChartValueFormatter
import welderex.hub.DataBindingConfig
import welderex.hub.DataValueFormatter
import welderex.hub.LessonChartViewModel
import welderex.hub.ReportViewModel
import welderex.hub.getStatistics

import kotlinx.android.synthetic.main.fragment_dictation_chart.*

import kotlin.math.abs

class DictationScoreChartFragment : BaseBindingFragment() {
    override fun getStatusLayout(): DataBindingConfig? =
        DataBindingConfig(R.layout.fragment_dictation_chart, vm)

    private val reportViewModel by lazy { obtainViewModel(ReportViewModel::class.java) }
    val vm by lazy { provideViewModel(LessonChartViewModel::class.java) }

    override fun initView() {
    }

    override fun loadData() {
        // The result arrives through vm.events, which is observed in onCreate.
        vm.getStatistics()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.events.observe(this) {
            (it.getContentIfNotHandled() as Boolean?)?.takeIf { it }?.apply {
                lc_dictation_home_chart.setTouchEnabled(false)
                lc_dictation_home_chart.isDragEnabled = false // 拖动
                lc_dictation_home_chart.setScaleEnabled(false) // 缩放
                lc_dictation_home_chart.setDrawGridBackground(false)
                lc_dictation_home_chart.setHighlightPerDragEnabled(false)
                lc_dictation_home_chart.apply {
                    description = Description().apply {
                        // An empty text leaves no description label on the chart.
                        text = ""
                    }
                }

                //设置透明度
                lc_dictation_home_chart.setBackgroundColor(Color.TRANSPARENT)
                lc_dictation_home_chart.setExtraOffsets(10f, 10f, 10f)
                // 定义图例
                lc_dictation_home_chart.legend.apply {
                    g = 3
                    h = 1
                    isEnabled = true
                    formSize = 10f
                }
                //定义x轴
                lc_dictation_home_chart.xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    textSize = Utils.convertDpToPixel(10f)
                    textColor = Color.GRAY
                    setDrawAxisLine(true)
                    axisLineWidth = Utils.convertDpToPixel(1f)
                    setDrawGridLines(false)
                    // This later assignment replaces the gray set above, so the x labels use the
                    // hint color.
                    textColor = getColor(R.color.font_color_hint)
                    mCustomAxisMin = true
                    // A minimum of -0.5 keeps the first point half a step in from the axis line.
                    mAxisMinimum = -.5f
                    mAxisRange = abs(mAxisMaximum - mAxisMinimum)

                    // The maximum follows the entry count up to six points. With 4 entries it is 4
                    // and the range is 4.5. With 8 entries it is capped at 6.5 and the range is 7.
                    val axisMaximum = if ((vm.hanziEntries?.size ?: 0) < 6) {
                        vm.hanziEntries?.size?.toFloat() ?: 0f
                    } else {
                        6.5f
                    }
                    mCustomAxisMax = true
                    mAxisMaximum = axisMaximum
                    // mAxisRange is assigned again after mAxisMaximum changes, so it stays
                    // abs(mAxisMaximum - mAxisMinimum). The earlier assignment used the old maximum.
                    mAxisRange = abs(mAxisMaximum - mAxisMinimum)
                    axisLineColor = getColor(R.color.font_color_hint)
                    // Labels appear only at whole indices, which ChartValueFormatter turns into
                    // text.
                    granularity = 1f
                    isGranularityEnabled = true
                    valueFormatter = ChartValueFormatter(this@DictationScoreChartFragment)
                }
                //定义y轴
                lc_dictation_home_chart.axisLeft.apply {
                    setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                    setDrawGridLines(false)
                    axisLineColor = Color.GRAY
                    setDrawAxisLine(true)
                    axisLineWidth = Utils.convertDpToPixel(1f)
                    isGranularityEnabled = true
                    // Five points of padding below the lowest score, floored at zero. A minScore
                    // of 60 gives 55, and a minScore of 3 gives 0 because -2 is not above zero.
                    val aMin = if ((vm.minScore - 5) > 0) (vm.minScore - 5).toFloat() else .0f
                    mCustomAxisMin = true
                    mAxisMinimum = aMin
                    mAxisRange = abs(mAxisMaximum - mAxisMinimum)
                    // Five points of headroom above the best score, for example 95 becomes 100.
                    val aMax = (vm.maxScore + 5).toFloat()
                    mCustomAxisMax = true
                    mAxisMaximum = aMax
                    mAxisRange = abs(mAxisMaximum - mAxisMinimum)
                    c = Utils.convertDpToPixel(.0f)
                    // Transparent text hides the left labels while the axis line still draws.
                    textColor = Color.TRANSPARENT
                }
                lc_dictation_home_chart.axisRight.isEnabled = false
                // add data
                val hanziDataSet = vm.hanziEntries?.let {
                    createDataSet(
                        getColor(R.color.dictation_index_hanzi),
                        getString(R.string.dictation_index_hanzi),
                        it
                    )
                }
                val ciyuDataSet = vm.ciyuEntries?.let {
                    createDataSet(
                        getColor(R.color.dictation_index_ciyu), getString(R.string.dictation_index_ciyu), it
                    )
                }
                val data = LineData(
                    hanziDataSet, ciyuDataSet
                ).apply {
                    setValueTextColor(Color.GRAY)
                    setValueTextSize(12f)
                    setValueFormatter(DataValueFormatter())
                    setDrawValues(true)
                }
                lc_dictation_home_chart.setData(data)
                // animate both axes over 600 ms
                val chartAnimator = lc_dictation_home_chart.animator
                val easing = Easing.Linear
                val animatorX = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0f, 1f)
                animatorX.interpolator = easing
                animatorX.duration = 600L
                val animatorY = ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0f, 1f)
                animatorY.interpolator = easing
                animatorY.duration = 600L
                // Only the Y animator carries the chart's update listener, so its frames trigger
                // the redraws for both phases.
                animatorY.addUpdateListener(chartAnimator.mListener)
                animatorX.start()
                animatorY.start()
                lc_dictation_home_chart.invalidate()
            }
        }
    }

    companion object {
        @JvmStatic
        fun createDataSet(index: Int, name: String, values: List<Entry>): LineDataSet =
            LineDataSet(values, name).apply {
                axisDependency = YAxis.AxisDependency.LEFT
                val color: Int = Color.argb(
                    255, Color.red(index), Color.green(index), Color.blue(index)
                )
                // The list is created if missing, then cleared, so the series ends up with exactly
                // one line color.
                if (colors == null) {
                    colors = ArrayList()
                }
                colors.clear()
                colors.add(color)
                j0(index)
                lineWidth = Utils.convertDpToPixel(1f)
                if (circleColors == null) {
                    circleColors = ArrayList()
                }
                circleColors.clear()
                // The circles use the given color unchanged, keeping its original alpha.
                circleColors.add(index)
                circleRadius = Utils.convertDpToPixel(3f)
                setDrawCircleHole(false)
                setDrawCircles(true)
            }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the synthetic chart reference still resolves to the
        // view.
        lc_dictation_home_chart.clearAnimation()
        // drop the chart data and highlights, then redraw
        lc_dictation_home_chart.apply {
            // Clearing the data, the offsets flag and the highlight state leaves the chart with no
            // series or selection for the invalidate below.
            mData = null
            mOffsetsCalculated = false
            mIndicesToHighlight = null
            mChartTouchListener.mLastHighlighted = null
            invalidate()
        }
        super.onDestroyView()
    }
}
