package welderex.hub

/** Definition text as HTML: its line breaks become <br> so they survive the HTML conversion. */
object HtmlTextFormatter {
    fun format(text: String?): String =
        text?.replace("\r\n", "<br>")?.replace("\n", "<br>") ?: ""
}
