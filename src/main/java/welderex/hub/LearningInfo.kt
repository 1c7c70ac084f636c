package welderex.hub

/** Log tag of the learning-record (table_learning_info) reads and resets. */
object LearningInfo {
    @JvmStatic
    fun getTag(): String = "LearningInfo"
}
