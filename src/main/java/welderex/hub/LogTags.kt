package welderex.hub

internal object LogTags {
    /**
     * Computed once from this object's class name via reflection.
     */
    internal val TAG = LogTags::class.java.simpleName

    val tag: String get() = TAG

    /** Write lock of the word and sentence caches. */
    val helper: Any get() = this
}
