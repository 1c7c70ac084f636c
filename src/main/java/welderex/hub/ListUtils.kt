package welderex.hub

import android.content.Context

/**
 * Small list and asset helpers.
 */
object ListUtils {

    /** Whether [list] holds at least one item (false for null). */
    fun isNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    /** Size of [items] when it is a collection, otherwise [default] (a capacity hint). */
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int = 10): Int =
        if (items is Collection<*>) items.size else default

    /** Text of the app asset [path] (e.g. "json/freeword.json"), null when missing. */
    fun readAsset(context: Context?, path: String): String? = AudioStore.readAssetText(context, path)
}
