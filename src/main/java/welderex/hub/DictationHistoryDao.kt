package welderex.hub

/** The dictation history records (table_dictation_task_history_info); its log tag. */
object DictationHistoryDao {
    const val TAG = "DictationHistoryDao"
}
