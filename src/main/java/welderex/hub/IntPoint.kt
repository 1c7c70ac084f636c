/*
 * Holds a point as two whole numbers, either passed directly or built from a RawPoint through
 * NumberUtils.round. Both constructors set both values, so the non-null assertions in the other
 * members hold.
 */
package welderex.hub

class IntPoint {
    val horizontal: Int?
    val vertical: Int?

    constructor(point: RawPoint) {
        horizontal = NumberUtils.round(point.x).toInt()
        vertical = NumberUtils.round(point.y).toInt()
    }

    constructor(horizontal: Int, vertical: Int) {
        this.horizontal = horizontal
        this.vertical = vertical
    }

    operator fun minus(another: IntPoint): String {
        // Returns the text of the component-wise difference, so (5,7) minus (2,9) gives "3-2".
        return IntPoint(horizontal!! - another.horizontal!!, vertical!! - another.vertical!!).toString()
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Comparing runtime classes rejects null and any other type before the cast below.
        if (o == null || javaClass != o.javaClass) return false

        val that = o as IntPoint?

        if (horizontal != that!!.horizontal) return false
        return vertical == that.vertical
    }

    override fun hashCode(): Int {
        var result = horizontal!!
        // Combines the two values with the usual factor of 31, consistent with equals.
        result = 31 * result + vertical!!
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(horizontal)

        // A space goes in only before a non-negative vertical value, where a negative value's
        // minus sign serves as the separator: (3,4) prints "3 4" and (3,-4) prints "3-4".
        if (vertical != null && vertical >= 0) {
            builder.append(" ")
        }
        builder.append(vertical)

        return builder.toString()
    }
}
