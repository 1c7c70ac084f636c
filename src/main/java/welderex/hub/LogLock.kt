package welderex.hub

/**
 * Lock the scan-history writes synchronize on, and the log tag their failures are logged under
 * (read as `LogLock.tag` and `LogLock.tag()`).
 */
object LogLock {
    val tag: String = "ScanHistory"

    fun tag(): String = tag
}
