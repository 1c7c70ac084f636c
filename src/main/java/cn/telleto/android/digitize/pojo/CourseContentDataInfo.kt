package cn.telleto.android.digitize.pojo

import java.io.Serializable

/**
 * One entry of a course's contents ("content" of the course JSON): a chapter, whose lessons are
 * listed under [subid], or a lesson, with the video it plays. Field names follow the JSON keys.
 * Serializable because lessons travel in [VideoPlayExtraData.itemIdHash].
 */
class CourseContentDataInfo : Serializable {
    var id: String? = null
    var title: String? = null
    /** Running time shown on a lesson row. */
    var time: String? = null
    var videoid: String? = null
    /** The chapter's lessons; null for a lesson. */
    var subid: List<CourseContentDataInfo>? = null
    /** Id of the chapter a lesson row was expanded from (set by the list, not the JSON). */
    var parentId: String? = null
}
