package welderex.hub

/** Tab taps of a [cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout]. */
interface OnSegmentTabSelectListener {
    /** A tab other than the current one was tapped (or set as current). */
    fun selectTab(position: Int)

    /** The current tab was tapped again. */
    fun reselectTab(position: Int)
}
