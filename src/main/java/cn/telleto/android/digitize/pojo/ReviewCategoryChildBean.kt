package cn.telleto.android.digitize.pojo

/**
 * A review (word memorizing) plan of one book, as stored in table_review_plan: the book id
 * ([indexkey]), its units ([units], or one unit in [unitData]), words per day ([limit]), the
 * word order ([order]), and the book's title, type and word count.
 */
class ReviewCategoryChildBean {
    var indexkey: String? = null
    var title: String? = null
    var bookType: Int? = null
    var count: Int = 0
    var limit: Int = 0
    var order: Int = 0
    var units: MutableList<String>? = null
    var unitData: String? = null
}
