package welderex.hub

/** Text values pages keep under a domain and key (e.g. a word's recording score). */
object PrefStore {
    /** The value of [key] in [domain], empty when none is stored. */
    fun readString(domain: String, key: String): String = EventTracker.getValue(domain, key) ?: ""

    fun writeString(domain: String, key: String, value: String?) = EventTracker.putValue(domain, key, value)
}

/** Records a page event's value under a domain and key, where [PrefStore] reads it back. */
object EventLogger {
    fun logEvent(domain: String, key: String, value: String?) = PrefStore.writeString(domain, key, value)
}

/** The first and last character of a text. */
object StringChars {
    fun firstChar(text: String): Char = text.first()

    fun lastChar(text: String): Char = text.last()
}
