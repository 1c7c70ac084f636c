/*
 * Keeps the logged-in user's dictation lessons and the words recorded against them in the app
 * database, every query filtered by the current login uid. Writes use "replace into", so a row
 * that clashes on a unique key of the table is overwritten rather than duplicated. load and
 * listWords each close their cursor in a finally block. Every method logs an exception under TAG
 * instead of throwing, so callers see only a missing or empty result.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.MemorizeDictInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

/**
 * The current user's own dictation lessons (table_dictation_lesson_record) and the words added
 * to or removed from lessons (table_add_dictation_word_record, status 3 = removed).
 */
object MemorizeDictStore {
    private const val TAG = "MemorizeDictStore"

    /** Saves a lesson the user added under a book. */
    fun insert(model: MemorizeDictInfo) {
        try {
            // If openDatabase returns null, the safe call skips the write without logging. A null
            // model.status is stored as 1, state is always 1, and modify_time is server
            // milliseconds divided by 1000 (for example 1700000000123 becomes 1700000000).
            BaseApplication.openDatabase(false)?.execSQL(
                "replace into table_dictation_lesson_record(uid,parent_lesson_id,lesson_id,lesson_title,status,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                arrayOf<Any?>(
                    WelderexAppAccountApi.getCurrentLoginUserUid(), model.parentId, model.id, model.title,
                    model.status ?: 1, 1, WelderexAppEnvApi.getServertime() / 1000
                )
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /** The user's own lesson [id], or null when there is none (or it was removed). */
    fun load(id: String?): MemorizeDictInfo? {
        // A null or empty id returns null before any database access.
        if (id.isNullOrEmpty()) return null
        var cursor: Cursor? = null
        try {
            cursor = BaseApplication.openDatabase(true)?.rawQuery(
                "select * from table_dictation_lesson_record where uid=? and lesson_id=? and status!=?;",
                arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), id, "3")
            )
            // The !! below holds only if isCursorNotEmpty rejects a null cursor, which is what the
            // rawQuery line yields when openDatabase returns null.
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                // Only the first matching row is read. The word list starts empty because
                // listWords supplies a lesson's words separately.
                return MemorizeDictInfo().apply {
                    this.id = cursor.getString(cursor.getColumnIndexOrThrow("lesson_id"))
                    parentId = cursor.getString(cursor.getColumnIndexOrThrow("parent_lesson_id"))
                    title = cursor.getString(cursor.getColumnIndexOrThrow("lesson_title"))
                    status = cursor.getInt(cursor.getColumnIndexOrThrow("status"))
                    list = arrayListOf()
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        } finally {
            // Runs on every path, including the return from inside the try block, so the cursor is
            // closed before the caller gets the lesson.
            WelderexAppDBApi.closeCursor(cursor)
        }
        return null
    }

    /** Words added to (or removed from, status 3) lesson [lessonId] of book [parentId]. */
    fun listWords(parentId: String?, lessonId: String?): List<DictWord> {
        // Rows read before an exception stay in this list, so a failure partway through returns a
        // partial list rather than an empty one.
        val words = ArrayList<DictWord>()
        var cursor: Cursor? = null
        try {
            // Null ids are bound as "", so they match only rows stored with empty ids. Rows come
            // oldest modify_time first.
            cursor = BaseApplication.openDatabase(true)?.rawQuery(
                "select * from table_add_dictation_word_record where uid=? and parent_lesson_id=? and lesson_id=? order by modify_time;",
                arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), parentId ?: "", lessonId ?: "")
            )
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                while (!cursor.isAfterLast) {
                    words.add(DictWord().apply {
                        uwid = cursor.getString(cursor.getColumnIndexOrThrow("uwid"))
                        word = cursor.getString(cursor.getColumnIndexOrThrow("word"))
                        def = cursor.getString(cursor.getColumnIndexOrThrow("def"))
                        dictationAudioUrl = cursor.getString(cursor.getColumnIndexOrThrow("audio_url"))
                        // Removed words (status 3) are not filtered out here; callers must check
                        // dictationStatus.
                        dictationStatus = cursor.getInt(cursor.getColumnIndexOrThrow("status"))
                        dictationLessonId = cursor.getString(cursor.getColumnIndexOrThrow("lesson_id"))
                    })
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return words
    }
}
