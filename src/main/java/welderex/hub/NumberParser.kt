package welderex.hub

/** Number checks on texts. */
object NumberParser {
    /** Whether [text] is a whole number (optional sign, digits only). */
    fun isInteger(text: String?): Boolean = !text.isNullOrEmpty() && text.toIntOrNull() != null
}
