package welderex.hub

/** The lesson ids a course's dtype text names ("id1,id2,..."); none for a null or empty text. */
object LessonIdParser {
    fun parse(dtype: String?): List<String> =
        dtype?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
}
