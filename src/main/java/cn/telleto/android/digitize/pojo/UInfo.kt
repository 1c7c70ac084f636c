package cn.telleto.android.digitize.pojo

/** A user's public name and head image (table_user_desc). */
class UInfo {
    var user_id: String? = null
    var name: String? = null
    var head: String? = null
}
