package welderex.hub

/** Analytics labels of the paywall: which limit opened it. */
object CategoryLabels {
    /** The label of the limit type [limitType] (the quota codes 101–145, -100 for the general limit). */
    fun labelOf(limitType: Int): String = "limit_$limitType"
}
