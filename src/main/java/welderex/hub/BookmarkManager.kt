package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.IndexTagInfo
import cn.telleto.android.digitize.pojo.UserTagInfo
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi

/** The signed-in user's bookmarks (table_user_tag rows of a type; the word index uses type 0). */
object BookmarkManager {
    private const val TAG = "BookmarkManager"

    /** Deletes the bookmark [tag] of [type], or every bookmark of [type] when [tag] is -1. */
    fun deleteMarks(type: Int, tag: Int) {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        synchronized(UserTagDao) {
            try {
                val db = BaseApplication.getDatabase(true)
                if (tag == -1) {
                    db?.execSQL("delete from table_user_tag where uid=? and type=?;", arrayOf<Any?>(uid, type))
                } else {
                    db?.execSQL(
                        "delete from table_user_tag where uid=? and type=? and tag=?;",
                        arrayOf<Any?>(uid, type, tag)
                    )
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /** The bookmarks of [type], newest first by row. */
    fun loadMarks(type: Int): List<IndexTagInfo> = loadTags(type).mapNotNull { it.data }

    /** The bookmark rows of [type], newest first by row: each row's JSON and the mark it holds. */
    fun loadTags(type: Int): List<UserTagInfo<IndexTagInfo>> {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        val list = ArrayList<UserTagInfo<IndexTagInfo>>()
        val cursor = try {
            BaseApplication.getDatabase(false)?.rawQuery(
                "select content from table_user_tag where uid=? and type=? order by rowid desc;",
                arrayOf(uid, type.toString())
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            null
        } ?: return list
        try {
            val gson = Gson()
            while (cursor.moveToNext()) {
                val content = cursor.getString(0)
                runCatching { gson.fromJson(content, IndexTagInfo::class.java) }
                    .getOrNull()?.let {
                        list.add(UserTagInfo<IndexTagInfo>().apply {
                            this.content = content
                            data = it
                        })
                    }
            }
        } finally {
            cursor.close()
        }
        return list
    }
}
