package welderex.hub

/**
 * Tab clicks of the pager tab strips ([cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout]).
 * The strip reports a newly selected tab through both select methods and a tap on the selected tab
 * through both reselect methods; pages implement the pair they use.
 */
interface OnTabSelectListener {
    fun onTabSelect(position: Int) {}
    fun onTabReselect(position: Int) {}
    fun onTabSelected(position: Int) {}
    fun onTabReselected(position: Int) {}
}

/** The same tab listener under the name the pad home's right tab bar uses. */
typealias TabSelectListener = OnTabSelectListener
