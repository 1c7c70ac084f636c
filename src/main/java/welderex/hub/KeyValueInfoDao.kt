package welderex.hub

/**
 * Access to table_key_value_info (the reads and writes are [EventTracker]'s); callers use only
 * its log tag.
 */
object KeyValueInfoDao {
    val tag: String = "KeyValueInfoDao"
}
