package welderex.hub

/** Lock held while the search history table (table_history) is written. */
object HistoryDbGuard {
    val tag: String = "HistoryDbGuard"
}
