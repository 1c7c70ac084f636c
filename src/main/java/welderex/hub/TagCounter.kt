package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi

/**
 * Counts how often the current user met a tagged event: the count is the content of the
 * user's table_user_tag row ([type], [tag]).
 */
object TagCounter {
    fun record(type: Int, tag: Int) {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        synchronized(UserTagDao) {
            try {
                val db = DatabaseProvider.getDatabase(false) ?: return
                var count = 0
                db.rawQuery(
                    "select content from table_user_tag where uid=? and type=? and tag=?;",
                    arrayOf(uid, type.toString(), tag.toString())
                ).use { if (it.moveToFirst()) count = it.getString(0)?.toIntOrNull() ?: 0 }
                db.execSQL(
                    "replace into table_user_tag(uid,type,tag,content) values(?,?,?,?);",
                    arrayOf<Any?>(uid, type, tag, (count + 1).toString())
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(UserTagDao.logTag, e)
            }
        }
    }
}
