package welderex.hub

/** The elements in their first-seen order, each once. */
fun <T> Iterable<T>.t0(): List<T> = distinct()

/** A copy of the list to hand on, each element once, in order. */
fun <T> Iterable<T>.R(): List<T> = distinct()

/** The highest number of the list (the last review phase), 0 for none. */
fun Iterable<Int>.d0(): Int = maxOrNull() ?: 0
