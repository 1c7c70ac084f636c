package cn.telleto.android.digitize.pojo

import welderex.hub.GroupRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One row of the dictation work source list: a class group (source type 9009), a subscribed
 * parent (9010), or the trailing "add" row (9011, the no-argument form).
 */
class DictationWorkSourceEntity() {
    var groupInfo: GroupInfo? = null
    var parentInfo: ParentInfo? = null
    var sourceType: Int = 9011

    /** A class's teacher, as the group user sync (NetworkApi.syncGroupUsers) stored them. */
    var teacher: UInfo? = null

    constructor(groupInfo: GroupInfo) : this() {
        this.groupInfo = groupInfo
        sourceType = 9009
        teacher = GroupRepository.getUserInfo(groupInfo.master_id.toString())
    }

    constructor(parentInfo: ParentInfo) : this() {
        this.parentInfo = parentInfo
        sourceType = 9010
    }

    /** Class: the school, grade and class; parent: the parent's name. */
    val groupName: String?
        get() = groupInfo?.let { listOfNotNull(it.school, it.grade, it.classes).joinToString(" ") }
            ?: parentInfo?.name

    val masterHead: String? get() = parentInfo?.head

    val masterName: String? get() = parentInfo?.name ?: teacher?.name

    /** When the class was last changed or the parent added, as yyyy-MM-dd. */
    val modifyTime: String?
        get() {
            val time = groupInfo?.modify_time ?: parentInfo?.add_time ?: return null
            if (time <= 0) return null
            val millis = if (time < 100000000000L) time * 1000 else time
            return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(millis))
        }
}
