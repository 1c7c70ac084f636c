/*
 * Holds a width and height as coil dimensions, with equality, hashing and text based on both
 * values; DEFAULT leaves both undefined.
 */
package welderex.hub

import coil.size.Dimension

class Size(
    val width: Dimension,
    val height: Dimension
) {
    companion object {
        @JvmField
        val DEFAULT = Size(Dimension.Undefined, Dimension.Undefined)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * Combines both fields with factor 31, matching equals so equal sizes hash alike.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}
