package welderex.hub

/** Folder names as they are stored. */
object CollectionNameUtil {
    /** [name] without surrounding blanks. */
    fun format(name: String): String = name.trim()
}
