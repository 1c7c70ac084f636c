package welderex.hub

/** Collection copies for the lesson page builders. */
object CollectionUtil {

    /** A new list with the items of [items] in order (empty for null). */
    @JvmStatic
    fun <T> toList(items: Iterable<T>?): List<T> = items?.toList() ?: emptyList()
}
