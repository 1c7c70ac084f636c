package welderex.hub

/** Word lists of a review source: blank and repeated words dropped, order kept. */
object WordFilter {
    fun filterWords(key: String, words: List<String>): List<String> =
        words.filter { it.isNotBlank() }.distinct()
}
