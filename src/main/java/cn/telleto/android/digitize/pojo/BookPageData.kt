package cn.telleto.android.digitize.pojo

/** A word on a paper book page: the entry it opens (uwid, or absNo for a page jump). */
class BookPageData {
    var word: String? = null
    var pinyin: String? = null
    var page: String? = null
    var absNo: String? = null
    var uwid: String? = null

    /** Initial letter of the word's pinyin. */
    var alpha: String? = null
}
