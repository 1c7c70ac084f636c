package welderex.hub

/** Recorded scores of the training courses, kept in the app's key/value store. */
object ScoreStore {
    /** How many of [keys] have a score recorded under domain [name]. */
    fun count(name: String, keys: List<String>): Int =
        keys.count { !EventTracker.getValue(name, it).isNullOrEmpty() }
}
