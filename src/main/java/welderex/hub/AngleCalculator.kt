package welderex.hub

/** Measures how far a wheel row lies from the wheel's center. */
fun interface AngleCalculator {

    /** Distance in pixels of the row at [index] from the center; negative above it. */
    fun distanceToCenter(index: Int): Int
}
