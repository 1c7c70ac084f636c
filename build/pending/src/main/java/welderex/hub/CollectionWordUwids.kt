package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

/**
 * Uwids of every word the user collected (type 1, "scb"), in folders not deleted, newest first.
 */
fun FavoriteCollectionRepo.FavoriteCollectionDao.getAllCollectionWordUwids(): ArrayList<String> {
    val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
    val uwids = ArrayList<String>()
    var cursor: Cursor? = null
    try {
        cursor = BaseApplication.getApplication().openDatabase(false)?.rawQuery(
            "select uwid from table_scb_word_new where uid=? and type=? and state!=? and " +
                "fid in ( select fid from table_scb_categoery_new where uid=? and type=? and state!=?)" +
                " order by modify_time desc;",
            arrayOf(uid, "1", "3", uid, "1", "3")
        )
        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
            cursor!!.moveToFirst()
            while (!cursor.isAfterLast) {
                cursor.getString(0)?.let { if (it !in uwids) uwids.add(it) }
                cursor.moveToNext()
            }
        }
    } catch (e: Exception) {
        WelderexLogApi.exception(DailyStudyDaoExt.TAG, e)
    } finally {
        WelderexAppDBApi.closeCursor(cursor)
    }
    return uwids
}
