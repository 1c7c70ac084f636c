package welderex.hub

/** Tells whether an int lies in its range ([RangeFourValidator], [RangeFiveValidator]). */
fun interface IntVerifier {
    fun isInRange(n: Int): Boolean
}
