package welderex.hub

/** The lookup history read page by page, as the search pages list it (see WordHistoryDao). */
object SearchHistoryStore {
    /** [limit] uwids of the history of [dtype] from row [offset], newest first; empty rows left out. */
    fun queryPage(offset: Int, limit: Int, dtype: String): MutableList<String> =
        WordHistoryDao.queryHistory(offset, limit, dtype).filterNotNull().toMutableList()
}
