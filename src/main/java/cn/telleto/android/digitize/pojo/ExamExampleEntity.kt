package cn.telleto.android.digitize.pojo

/**
 * An example of a word-test question: a collocation [collo] or its sense [prop], its own [word],
 * and the examples nested under it ([data]).
 */
class ExamExampleEntity {
    var word: String? = null
    var collo: String? = null
    var prop: String? = null
    var data: List<ExamExampleEntity>? = null
}
