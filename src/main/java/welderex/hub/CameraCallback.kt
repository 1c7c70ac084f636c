package welderex.hub

/**
 * Listener of the recognition screen's switch tabs (a [OnSegmentTabSelectListener] whose
 * implementers name the select hooks onFocusChanged / onStatusChanged).
 */
interface CameraCallback : OnSegmentTabSelectListener {
    /** A tab other than the current one was selected. */
    fun onFocusChanged(status: Int)

    /** The current tab was tapped again. */
    fun onStatusChanged(status: Int)

    override fun selectTab(position: Int) = onFocusChanged(position)

    override fun reselectTab(position: Int) = onStatusChanged(position)
}
