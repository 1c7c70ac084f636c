package welderex.hub

/** Told when the user pulls a [cn.telleto.android.digitize.widgets.swip.SwipeToLoadLayout] up past its footer. */
interface OnLoadMoreListener {
    fun onLoadMore()
}
