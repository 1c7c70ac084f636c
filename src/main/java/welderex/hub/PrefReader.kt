package welderex.hub

/** Reads of the study record files ([StudyRecordStore]) with "" for a missing value. */
object PrefReader {

    @JvmStatic
    fun get(file: String, key: String): String = StudyRecordStore.getValue(file, key) ?: ""

    /** The same read under the name the sentence search uses. */
    @JvmStatic
    fun getString(file: String, key: String): String = get(file, key)
}

/** The study-record preferences under the name the sentence search reads them by. */
typealias PrefsStore = PrefReader
