package welderex.hub

/** Hides the middle of an account name shown on screen: a phone number keeps its first three and last four digits. */
object StringReplacer {
    fun replace(text: String?): String? {
        if (text == null || !text.matches(Regex("\\d{11}"))) return text
        return text.substring(0, 3) + "****" + text.substring(7)
    }
}
