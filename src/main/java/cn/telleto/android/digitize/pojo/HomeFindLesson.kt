package cn.telleto.android.digitize.pojo

/** A book of the home's lesson finder: one entry of a category's "books", with its module keys. */
class HomeFindLesson {
    var type: String? = null
    var key: String? = null
    var title: String? = null
    var introduction: String? = null
    var cover: String? = null
    var width: String? = null
    var height: String? = null
    var categoryKey: String? = null
    /** Keys of the modules listed under this book, in order. */
    var itemsKey: ArrayList<String>? = null
}
