package welderex.hub

/**
 * Remembers, per course (dtype), the content a web study module last opened, in the app's
 * key-value store.
 */
object LessonCache {

    private const val STORE = "wys_ehhe_8012"

    fun saveCache(dtype: String, contentId: String) {
        EventTracker.putValue(STORE, "lesson_last_content_$dtype", contentId)
    }
}
