package cn.telleto.android.digitize.pojo

/** The figures of the home memorize column: today's plan and the review word counts. */
class HomeModuleMemorizeBean {
    var unitInfos: List<Any?>? = null
    var wordCount = 0
    var planCount = 0
    var planSize = 0
    var masterCount = 0
    var learningCount = 0
    var remainCount = 0
    var notLearnCount = 0
}
