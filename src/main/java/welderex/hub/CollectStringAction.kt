/*
 * Appends every string it is invoked with to the list the caller passed in.
 */
package welderex.hub

internal class CollectStringAction(private val collected: ArrayList<String>) : (String) -> Unit {
    override fun invoke(str: String) {
        collected.add(str)
    }
}
