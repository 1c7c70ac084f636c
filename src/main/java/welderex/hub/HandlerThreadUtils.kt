package welderex.hub

/** Star counts of the study records (table_star_statement), under the name the reading progress reads them by. */
object HandlerThreadUtils {
    /** The stars earned in [module] on the record type [dtype] (a reading plan's id). */
    fun getStarNum(module: String, dtype: String): Int = getStarCountByDtype2(module, dtype)
}
