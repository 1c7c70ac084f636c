package welderex.hub

/** Log tag (and lock) of the daily recommendation's day-record work. */
object TagHolder {
    @JvmStatic
    fun getTag(): String = "DailyRecommendViewModel"
}
