package welderex.hub

/** Told when the user pulls a [cn.telleto.android.digitize.widgets.swip.SwipeToLoadLayout] down past its header. */
interface OnRefreshListener {
    fun onRefresh()
}
