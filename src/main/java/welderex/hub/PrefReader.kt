package welderex.hub

/** Reads of the study record files ([StudyRecordStore]) with "" for a missing value. */
object PrefReader {

    @JvmStatic
    fun get(file: String, key: String): String = StudyRecordStore.getValue(file, key) ?: ""
}
