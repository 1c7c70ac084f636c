/*
 * Plain immutable holder for two Long values; it is not a data class, so it has no structural
 * equality or copy.
 */
package welderex.hub

class LongPair(
    val first: Long,
    val second: Long
)
