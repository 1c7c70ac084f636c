package welderex.hub

/**
 * A no-op string callback; the text is discarded.
 */
object EmptyStringCallback : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
