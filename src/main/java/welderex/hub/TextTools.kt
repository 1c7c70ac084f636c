package welderex.hub

/** Text checks shared by the app (more members live with their callers' areas). */
object TextTools {
    /** Whether [key] is a word id (uwid): digits only. */
    fun isUwid(key: String?): Boolean = !key.isNullOrEmpty() && key.all { it in '0'..'9' }
}
