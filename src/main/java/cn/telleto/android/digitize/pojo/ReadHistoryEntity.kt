package cn.telleto.android.digitize.pojo

/**
 * One row of the user's reading history (table_reading_history): the plan it belongs to
 * ([source]), the task type ([taskIndex]), the question it answers ([progress]), the answer
 * ([result]) and what the user typed ([userInput]); [modifyTime] is in seconds.
 */
class ReadHistoryEntity {
    var source: String? = null
    var taskIndex: Int = 0
    var progress: Int = 0
    var modifyTime: Long = 0L
    var result: String? = null
    var userInput: String? = null
}
