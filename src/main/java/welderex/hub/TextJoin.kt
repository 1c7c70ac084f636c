package welderex.hub

/** Joins the parts of a log line. */
object TextJoin {
    fun build(vararg parts: String?): String = parts.joinToString("") { it ?: "" }
}
