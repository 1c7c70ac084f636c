package cn.telleto.android.digitize.pojo

/**
 * One reading plan of a book (from the book's cached plan list): its [id], how many questions it
 * has ([qustionCount]) and words ([wordCount]); [passed], [unlocked], [passedDate] and [starsGet]
 * are filled from the user's reading history.
 */
class ReadPlanInfo {
    var id: Int? = null
    var title: String? = null
    var qustionCount: Int = 0
    var wordCount: Int = 0
    var passed: Boolean = false
    var unlocked: Boolean = false
    var passedDate: String? = null
    var starsGet: Int = 0
}
