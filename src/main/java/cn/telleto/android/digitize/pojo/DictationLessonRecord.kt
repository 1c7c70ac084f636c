package cn.telleto.android.digitize.pojo

/**
 * One dictation taken (a row of table_dictation_record): the textbook ([parentLessonId]), the
 * lessons it covered and the day it was taken.
 */
class DictationLessonRecord(
    val parentLessonId: String?,
    val lessonIds: List<String>?,
    val createDay: String?,
)
