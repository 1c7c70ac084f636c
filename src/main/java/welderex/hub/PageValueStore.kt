package welderex.hub

/** Records a page event's value under a domain and key, where [PrefStore] reads it back. */
object EventLogger {
    fun logEvent(domain: String, key: String, value: String?) = PrefStore.putString(domain, key, value)
}

/** The first and last character of a text. */
object StringChars {
    fun firstChar(text: String): Char = text.first()

    fun lastChar(text: String): Char = text.last()
}
