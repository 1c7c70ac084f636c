/*
 * Reads and soft-deletes the current user's bookmarks. isBookmarked queries the database for a
 * matching row whose state is not 3. deleteBookmark sets state 3 and the current timestamp under
 * AppConfig.mutex. Both log database errors and carry on.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

/**
 * The current user's paper book bookmarks (table_bookmark_info, by absolute page number). A
 * deleted bookmark keeps its row with state 3 so the deletion can be synced.
 */
object BookmarkHelper {

    fun isBookmarked(absNo: Int): Boolean {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        return try {
            val db = DatabaseProvider.getDatabase(true) ?: return false
            // The page is bookmarked only if the cursor has a first row, and use closes the
            // cursor. For example, a row with state 3 is excluded, so that page reads as not
            // bookmarked.
            db.rawQuery(
                "select absno from table_bookmark_info where uid=? and absno=? and state!=?",
                arrayOf(uid, absNo.toString(), 3.toString())
            ).use { it.moveToFirst() }
        } catch (e: Exception) {
            WelderexLogApi.exception(BookmarkDao.TAG, e)
            false
        }
    }

    fun deleteBookmark(absNo: Int) {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        // Holding AppConfig.mutex keeps this update from interleaving with other blocks that lock
        // the same object.
        synchronized(AppConfig.mutex) {
            try {
                DatabaseProvider.getDatabase(false)?.execSQL(
                    "update table_bookmark_info set state=?, modify_time=? where uid=? and absno=?",
                    arrayOf<Any?>(3, WelderexAppEnvApi.ts, uid, absNo.toString())
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(BookmarkDao.TAG, e)
            }
        }
    }
}
