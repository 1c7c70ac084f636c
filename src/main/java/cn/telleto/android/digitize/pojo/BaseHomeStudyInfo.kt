package cn.telleto.android.digitize.pojo

/**
 * What the index JSON of a study course (idiom stories, character explanations, video/text
 * courses) has in common: its dtype, grant and title, and its lessons' ids and titles, which the
 * daily recommendation picks from. Field names follow the JSON keys.
 */
open class BaseHomeStudyInfo {
    var dtype: String? = null
    var grant: String? = null
    var title: String? = null
    /** Lesson id to lesson title. */
    var childTitleMap: Map<String, String>? = null
    /** Every lesson id, in course order. */
    var allChildsIds: List<String>? = null
}
