package welderex.hub

/**
 * Words of the current textbook dictation that are already dealt with, keyed by lesson id followed
 * by uwid: they are left out of the next word list and shown as done.
 */
object ProcessedWordsRegistry {
    val records = HashMap<String, Any>()

    val answeredWords: HashMap<String, Any> get() = records
}
