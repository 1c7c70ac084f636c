package cn.telleto.android.digitize.pojo

/** A class group (table_group_info): where the school is, who runs it, whether one can join. */
class GroupInfo : java.io.Serializable {
    var group_id: String? = null
    var master_id: String? = null
    var dtype: String? = null
    var province: String? = null
    var count: String? = null
    var city: String? = null
    var school: String? = null
    var grade: String? = null
    var classes: String? = null
    var modify_time: Long = 0
    var can_join: Int = 0
    var member_count: Int = 0
    var state: Int = 0
}
