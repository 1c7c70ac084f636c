package cn.telleto.android.digitize.pojo

/**
 * One word-test question: the word [uwid] asked in question [type] (1 word, 2 phrase, 3
 * definition, 4 listening, 5 part of speech with definition), its answer [options], definitions
 * ([chdef], [endef], [phraseDef]), part of speech, phonetic symbol, pronunciations and examples.
 */
class ExamQuestionEntity {
    var uwid: String? = null
    var type: Int = 0
    var word: String? = null
    var phrase: String? = null
    var phraseDef: String? = null
    var chdef: String? = null
    var endef: String? = null
    var pos: String? = null
    var symbol: String? = null
    var pron: List<DictWord.DictPronounce>? = null
    var phrasePron: List<DictWord.DictPronounce>? = null
    var options: MutableList<ExamOptionEntity>? = null
    var example: List<ExamExampleEntity>? = null
}
