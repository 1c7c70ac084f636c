package welderex.hub

/**
 * A no-op string callback; the text is discarded.
 */
object EmptyStringCallback : (String) -> Unit {
    override fun invoke(text: String) {
    }

    /** The callback itself, for callers that ask for the shared instance. */
    val instance: EmptyStringCallback get() = this
}
