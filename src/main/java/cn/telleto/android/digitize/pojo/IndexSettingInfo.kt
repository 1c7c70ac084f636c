package cn.telleto.android.digitize.pojo

/**
 * Setting of a word index tab (stored as JSON): the index type (302 a book, others a dictionary),
 * the index [indexKey] and its shown [indexname], and the words it lists ([filterMode] 0 all,
 * 1 not yet learned, 3 mastered).
 */
class IndexSettingInfo(var indexType: Int) {
    var indexKey: String? = null
    var indexname: String? = null
    var filterMode: Int = 0
}
