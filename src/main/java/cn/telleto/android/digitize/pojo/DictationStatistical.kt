package cn.telleto.android.digitize.pojo

/**
 * Dictation totals of the current user for a textbook: stars won ([achievementCount]), dictations
 * taken ([number]) on how many days ([dayCount]), lessons covered and words practised.
 */
class DictationStatistical {
    var achievementCount: Int = 0
    var number: Int = 0
    var dayCount: Int = 0
    var lessonCount: Int = 0
    var uwidCount: Int = 0
}
