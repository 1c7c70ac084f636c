package cn.telleto.android.digitize.pojo

/** One book of json/book_describe.json, keyed there by its dtype. */
class WordDetailBookInfo {
    var name: String? = null
}
