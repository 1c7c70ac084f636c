package welderex.hub

/** Small null-safe list helpers. */
object CollectionUtils {
    @JvmStatic
    fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()

    @JvmStatic
    fun <T> lastItem(list: List<T>?): T? = list?.lastOrNull()

    /** The pronunciation a row shows: the first one (the hot-word rows show the same). */
    @JvmStatic
    fun <T> toPronounce4Disp(list: List<T>?): T? = firstOrNull(list)

    @JvmStatic
    fun <T> contains(collection: Collection<T>?, value: T?): Boolean = collection?.contains(value) == true

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> toArrayList(items: Collection<T>?): ArrayList<T> = if (items == null) ArrayList() else ArrayList(items)

    /** A copy that later changes to [items] don't reach. */
    @JvmStatic
    fun <T> snapshot(items: Collection<T>?): List<T>? = items?.toList()

    @JvmStatic
    fun <T> toSet(items: Iterable<T>): Set<T> = items.toSet()
}
