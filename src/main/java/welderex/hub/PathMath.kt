package welderex.hub

/** Arithmetic of the bottom navigation bar's bump outline (BottomNavLayout.draw). */
object PathMath {
    /**
     * x of a point [offset] to the right of the start of a [span] wide gap centred in [total]
     * (the gap starts at (total - span) / [divisor], divisor 2 centring it).
     */
    @JvmStatic
    fun gapOffset(total: Float, span: Float, divisor: Float, offset: Float): Float =
        (total - span) / divisor + offset
}
