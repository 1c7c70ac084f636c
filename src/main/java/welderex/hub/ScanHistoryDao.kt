package welderex.hub

/** Log tag of the scanned-page history (table_scan_history_info). */
object ScanHistoryDao {
    val tag: String by lazy { ScanHistoryDao::class.java.simpleName }
}
