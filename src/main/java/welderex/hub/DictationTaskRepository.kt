package welderex.hub

/** The dictation homework store (table_dictation_home_work_info and its task tables): its log tag. */
object DictationTaskRepository {
    const val TAG = "DictationTaskRepository"
}
