package cn.telleto.android.digitize.pojo

import java.io.Serializable

/** A parent the user subscribed to for dictation work (table_parent_info). */
class ParentInfo : Serializable {
    var user_id: String? = null
    var dtype: String? = null
    var head: String? = null
    var name: String? = null
    var add_time: Long = 0
}
