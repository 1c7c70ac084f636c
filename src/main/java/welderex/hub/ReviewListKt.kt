package welderex.hub

/** The highest number of the list (the last review phase), 0 for none. */
fun Iterable<Int>.maxOrZero(): Int = maxOrNull() ?: 0
