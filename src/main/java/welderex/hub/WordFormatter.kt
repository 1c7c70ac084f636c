package welderex.hub

/** Text of a page word for the magnifier: surrounding blanks removed. */
object WordFormatter {
    fun format(text: String): String = text.trim()
}
