package welderex.hub

/** Log tag and write lock of the search-suggestion cache (table_suggestion_info). */
object SuggestionDb {
    val tag: String by lazy { SuggestionDb::class.java.simpleName }

    val lock: Any get() = this
}
