package welderex.hub

/**
 * Log tag and write lock of the words a user adds to or picks for a dictation lesson
 * (table_add_dictation_word_record); the screens that write the rows hold [lock].
 */
object DictationWordRecordDao {
    const val tag = "DictationWordRecordDao"

    @JvmField
    val lock = Any()

    fun getTag(): String = tag
}
