package welderex.hub

/**
 * Named key/value tables of settings and study records ([DbPreference] uses "wys_ehhe_8012").
 * Each table is the study record file of that name ([StudyRecordStore]), so what the pages store
 * there and what the settings read is one store.
 */
object PrefDb {

    @JvmStatic
    fun read(table: String, key: String): String? = StudyRecordStore.getValue(table, key)

    @JvmStatic
    fun write(table: String, key: String, value: String?) = StudyRecordStore.put(table, key, value)
}
