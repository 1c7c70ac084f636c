package welderex.hub

/**
 * Array helpers the callers reach as `Arrays2.toList(array)` and `Arrays2.Lst(intArray)`.
 */
object Arrays2 {

    @JvmStatic
    fun <T> toList(array: Array<T>): List<T> = array.toList()

    /** A read-only list view of an int array (changes to the array show through). */
    class Lst(private val array: IntArray) : AbstractList<Int>() {
        override val size: Int get() = array.size
        override fun get(index: Int): Int = array[index]
    }
}
