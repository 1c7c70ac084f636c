package welderex.hub

import cn.telleto.android.digitize.pojo.UInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

/** The class groups the current user belongs to and the users they show (also their write lock). */
object GroupRepository {
    private const val TAG = "GroupRepository"

    fun getTag(): String = TAG

    /** Ids of the groups of [dtype] the current user is a member of (state 3: left). */
    fun getGroupIds(dtype: String): List<String> {
        val ids = ArrayList<String>()
        try {
            val cursor = DatabaseProvider.open(false)?.rawQuery(
                "select group_id from table_member_info where dtype=? and member_id=? and state!=?;",
                arrayOf(dtype, WelderexAppAccountApi.getCurrentLoginUserUid(), "3")
            )
            WelderexAppDBApi.safeQuery(cursor) { c -> c.getString(0)?.let { ids.add(it) } }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
        return ids
    }

    /** The stored name and head of [userId] (empty when unknown). */
    fun getUserInfo(userId: String): UInfo {
        val info = UInfo()
        info.user_id = userId
        try {
            val cursor = DatabaseProvider.open(false)?.rawQuery(
                "select head,name from table_user_desc where user_id=?;", arrayOf(userId)
            )
            WelderexAppDBApi.safeQuery(cursor) { c ->
                info.head = c.getString(0)
                info.name = c.getString(1)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
        return info
    }
}
