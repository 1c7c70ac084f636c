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
    val todayLearnTask: SparseArray<ArrayList<String>?>?,
    val learnedDaysCount: Int,
    val learnedDaysAll: Int
)
