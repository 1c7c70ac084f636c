package welderex.hub

/** Log tag of the book page bookmarks (table_bookmark_info). */
object BookmarkDao {
    val TAG: String by lazy { BookmarkDao::class.java.simpleName }
}
