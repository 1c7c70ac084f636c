package welderex.hub

/** Told when its view must be drawn again. */
interface InvalidateListener {
    fun onInvalidate()
}
