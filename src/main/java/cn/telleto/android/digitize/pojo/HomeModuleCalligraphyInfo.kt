package cn.telleto.android.digitize.pojo

/**
 * A video/text course's index JSON (dtype 5017, 5018, 5036): its chapters with their lessons.
 * Field names follow the JSON keys.
 */
class HomeModuleCalligraphyInfo : BaseHomeStudyInfo() {
    var content: List<CourseContentDataInfo>? = null
}
