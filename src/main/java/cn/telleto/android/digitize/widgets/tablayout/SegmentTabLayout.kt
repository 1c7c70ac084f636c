package cn.telleto.android.digitize.widgets.tablayout

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import welderex.hub.OnSegmentTabSelectListener

/**
 * A row of equal-width text tabs, one selected at a time. [setTabData] builds the tabs; a tap on
 * another tab makes it current and reports [OnSegmentTabSelectListener.selectTab], a tap on the
 * current one reports [OnSegmentTabSelectListener.reselectTab]. Setting [currentTab] selects
 * without a report.
 */
class SegmentTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var listener: OnSegmentTabSelectListener? = null

    init {
        orientation = HORIZONTAL
    }

    val tabCount: Int
        get() = childCount

    var currentTab: Int = 0
        set(value) {
            field = value
            updateSelection()
        }

    fun setTabData(titles: Array<String>?) {
        removeAllViews()
        titles?.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setOnClickListener { onTabClick(index) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        if (currentTab >= tabCount) currentTab = 0 else updateSelection()
    }

    fun setOnTabSelectListener(listener: OnSegmentTabSelectListener?) {
        this.listener = listener
    }

    private fun onTabClick(index: Int) {
        if (index == currentTab) {
            listener?.reselectTab(index)
        } else {
            currentTab = index
            listener?.selectTab(index)
        }
    }

    private fun updateSelection() {
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.apply {
                isSelected = i == currentTab
                typeface = if (i == currentTab) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }

    /** Listener of the pad home's right tab bar: hears selections and reselections as the tab strips report them. */
    private var tabListener: welderex.hub.OnTabSelectListener? = null

    fun setOnTabSelectListener(listener: welderex.hub.OnTabSelectListener?) {
        tabListener = listener
        setOnTabSelectListener(if (listener == null) null else object : OnSegmentTabSelectListener {
            override fun selectTab(position: Int) {
                tabListener?.onTabSelect(position)
                tabListener?.onTabSelected(position)
            }

            override fun reselectTab(position: Int) {
                tabListener?.onTabReselect(position)
                tabListener?.onTabReselected(position)
            }
        })
    }

    init {
        // Tab titles may come from the layout (android:entries).
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.entries))
        val titles = a.getTextArray(0)
        a.recycle()
        if (titles != null) setTabData(titles.map { it.toString() }.toTypedArray())
    }
}
