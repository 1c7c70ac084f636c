package welderex.hub

/** The lookup history (see [WordHistoryDao]) as the history list logs it. */
object HistoryDao {
    fun getTag(): String = WordHistoryDao.tag
}
