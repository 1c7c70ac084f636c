package welderex.hub

/** Plain string helpers. */
object StringUtils2 {
    /** [text] with every [target] replaced by [replacement]; a null text stays null. */
    fun replace(text: String?, target: String, replacement: String, ignoreCase: Boolean): String? =
        text?.replace(target, replacement, ignoreCase)

    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
