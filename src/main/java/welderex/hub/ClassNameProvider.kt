package welderex.hub

/**
 * Lazy initializer for the tag; yields the simple name TextScanViewModel.
 */
object ClassNameProvider : () -> String {
    override fun invoke(): String = TextScanViewModel::class.java.simpleName
}
