package cn.telleto.android.digitize.pojo

/** One answer option of a word-test question: the word [uwid] it stands for and its texts. */
class ExamOptionEntity {
    var uwid: String? = null
    var word: String? = null
    var chdef: String? = null
    var endef: String? = null
}
