package welderex.hub

/**
 * A plain mutable holder. The strings start null and the ints start at 0.
 */
class DownloadRecord {
    var packageName: String? = null
    var version: String? = null
    var type: Int = 0
    var state: Int = 0

    /** The entry's text (the index bar keeps it in [version]) under the name IndexScrollListener reads. */
    val label: String? get() = version
}
