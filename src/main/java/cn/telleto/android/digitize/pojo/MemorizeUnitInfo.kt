package cn.telleto.android.digitize.pojo

import android.util.SparseArray

/**
 * A book's review plan as loaded for the memorize screens: the book, its plan, all plan words,
 * the words by task list ([todayLearnTask]), and the days learned so far and the plan's days.
 */
class MemorizeUnitInfo(
    val dtype: String,
    val bookInfo: StudyBookEntity?,
    val reviewPlanCategory: ReviewCategoryChildBean?,
    val allWords: ArrayList<String>?,
    todayLearnTask: SparseArray<ArrayList<String>?>?,
    val learnedDaysCount: Int,
    val learnedDaysAll: Int
) {
    /** Task lists by index; the pages read the lists they need by index, as present lists. */
    @Suppress("UNCHECKED_CAST")
    val todayLearnTask: SparseArray<ArrayList<String>>? = todayLearnTask as SparseArray<ArrayList<String>>?

    /** Words still to study today: all words of today's task lists. */
    val todayRemainCount: Int
        get() {
            val tasks = todayLearnTask ?: return 0
            var count = 0
            for (i in 0 until tasks.size()) count += tasks.valueAt(i)?.size ?: 0
            return count
        }
}
