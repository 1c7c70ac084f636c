package welderex.hub

/** The equality and null checks under the names the auth page's Java listeners use (Intrinsics'). */
object RuntimeChecks {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun checkNotNull(value: Any?) = NullChecks.checkNotNull(value)
}
