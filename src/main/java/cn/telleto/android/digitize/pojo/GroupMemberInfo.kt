package cn.telleto.android.digitize.pojo

/** A member of a class group (table_member_info). */
class GroupMemberInfo {
    var dtype: Int = 0
    var group_id: String? = null
    var member_id: String? = null
    var modify_time: String? = null
    var status: Int = 0
}
