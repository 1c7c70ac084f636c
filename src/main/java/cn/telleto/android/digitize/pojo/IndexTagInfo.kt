package cn.telleto.android.digitize.pojo

/** A bookmark of the word index (a row of table_user_tag, type 0, stored as this JSON). */
class IndexTagInfo {
    var uwid: String? = null
    var key: String? = null
    var indexKey: String? = null
    var modify_time: String? = null
    var classify: String? = null
    var parentName: String? = null
}
