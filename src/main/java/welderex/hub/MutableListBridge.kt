/*
 * Lets a Kotlin class extend java.util.AbstractList as a MutableList. Subclasses must supply size,
 * set, add at index and removeAt.
 */
package welderex.hub

import java.util.AbstractList
import kotlin.SinceKotlin

@SinceKotlin("1.1")
abstract class MutableListBridge<E> : AbstractList<E>(), MutableList<E> {
    override abstract fun set(index: Int, element: E): E
    override abstract fun add(index: Int, element: E)
    override abstract fun removeAt(index: Int): E
    override abstract val size: Int
}
