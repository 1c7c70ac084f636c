package cn.telleto.android.digitize.pojo

/**
 * One page of a word test: the word [uwid] asked in [phase] (1 detail card, 2 to 4 a choice
 * question, 5 typed input); a page with no phase is the finish page.
 */
class ExamQuizInfo(var uwid: String? = null, var phase: Int? = null)
