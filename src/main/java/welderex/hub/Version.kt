/*
 * Packs a version whose major part is fixed at 1 into one int, 8 bits per part, and compares,
 * equates and hashes by that int.
 */
package welderex.hub

@SinceKotlin("1.1")
class Version(val minor: Int, val patch: Int) : Comparable<Version> {

    val major = 1

    /**
     * For CURRENT, 1 shl 16 or 8 shl 8 or 22 gives 65536 + 2048 + 22 = 67606.
     */
    val versionCode = major.shl(16) or (minor.shl(8)) or patch

    init {
        val times = listOf(major, minor, patch)
        // Keeping each part within 0..255 stops the 8-bit fields from overlapping.
        require(!times.any { it !in 0..255 }) { "Version components are out of range: $this" }
    }

    override fun compareTo(other: Version) = this.versionCode - other.versionCode

    override fun toString() = "$major.$minor.$patch"

    override fun equals(other: Any?): Boolean {
        return (other as? Version)?.versionCode == versionCode
    }

    override fun hashCode() = versionCode

    companion object {
        @JvmField
        val CURRENT = Version(8,22)
    }

}
