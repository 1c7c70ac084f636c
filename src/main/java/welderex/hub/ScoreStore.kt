package welderex.hub

/** Recorded scores of the training courses, kept in the study record files the training pages write ([StudyRecordStore]). */
object ScoreStore {
    /** How many of [keys] have a score recorded in file [name]. */
    fun count(name: String, keys: List<String>): Int =
        keys.count { !StudyRecordStore.getValue(name, it).isNullOrEmpty() }
}
