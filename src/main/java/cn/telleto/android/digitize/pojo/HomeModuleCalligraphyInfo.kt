package cn.telleto.android.digitize.pojo

/**
 * A video/text course's index JSON (dtype 5017, 5018, 5036): its title, dtype and grant and its
 * chapters with their lessons. Field names follow the JSON keys.
 */
class HomeModuleCalligraphyInfo {
    var title: String? = null
    var dtype: String? = null
    var grant: String? = null
    var content: List<CourseContentDataInfo>? = null
}
