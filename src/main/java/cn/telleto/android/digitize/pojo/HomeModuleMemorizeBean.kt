package cn.telleto.android.digitize.pojo

/**
 * The figures of the home memorize column: today's plan and the review word counts, summed over
 * the review plans' unit infos ([MemorizeUnitInfo], task lists as the review card reads them) when they are set.
 */
class HomeModuleMemorizeBean {
    var unitInfos: List<Any?>? = null
        set(value) {
            field = value
            value.orEmpty().filterIsInstance<MemorizeUnitInfo>().forEach { add(it) }
        }
    var wordCount = 0
    var planCount = 0
    var planSize = 0
    var masterCount = 0
    var learningCount = 0
    var remainCount = 0
    var notLearnCount = 0

    private fun add(info: MemorizeUnitInfo) {
        val tasks = info.todayLearnTask ?: return
        fun size(index: Int) = tasks.get(index)?.size ?: 0
        // today's new and review words (4, 5), those done today (9), the known (1) and learning (3) words
        val planned = size(4) + size(5)
        wordCount += planned
        remainCount += maxOf(0, planned - size(9))
        planSize += info.allWords?.size ?: 0
        masterCount += size(1)
        learningCount += size(3)
        planCount = masterCount
        notLearnCount = maxOf(0, planSize - masterCount - learningCount)
    }
}
