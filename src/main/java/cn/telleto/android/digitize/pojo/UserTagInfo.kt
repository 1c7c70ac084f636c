package cn.telleto.android.digitize.pojo

/**
 * A row of table_user_tag: the tag's JSON [content] and, once parsed, its [data] (for the word
 * index, an [IndexTagInfo]).
 */
class UserTagInfo<T> {
    var content: String? = null
    var data: T? = null
}
