package welderex.hub

/** Study record reads and writes of the training pages ([StudyRecordStore]); "" when missing. */
object PreferenceHelper {

    @JvmStatic
    fun getValue(file: String, key: String): String = StudyRecordStore.getValue(file, key) ?: ""

    @JvmStatic
    fun put(file: String, key: String, value: String?) = StudyRecordStore.put(file, key, value)
}
