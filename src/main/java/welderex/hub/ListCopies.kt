package welderex.hub

/** A new ArrayList holding the same elements in the same order. */
fun <T> List<T>.copyToArrayList(): ArrayList<T> = ArrayList(this)

/** The first element, or null for an empty list. */
fun <T> List<T>.firstItemOrNull(): T? = if (isEmpty()) null else this[0]
