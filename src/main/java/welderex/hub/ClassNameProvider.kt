package welderex.hub

/**
 * Lazy initializer for the tag; yields the simple name TextScanViewModel.
 */
object ClassNameProvider : () -> String {
    override fun invoke(): String = TextScanViewModel::class.java.simpleName
}

/**
 * Lazy initializer for a tag; yields the simple name UrRecord.
 */
object UrRecordTagProvider : () -> Any {

    override fun invoke(): Any {
        // Always returns the fixed string "UrRecord".
        return UrRecord::class.java.simpleName
    }
}
