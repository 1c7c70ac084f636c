/*
 * Copies every row of a lesson-progress cursor into the given JSONObject, one string entry per
 * lesson, keyed by parent id and lesson id joined with an underscore.
 */
package welderex.hub

import android.database.Cursor
import android.util.Base64
import org.json.JSONObject

internal class LessonProgressJsonWriter(private val json: JSONObject) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val modifyTime: Long = cursor.getLong(cursor.getColumnIndex("modify_time"))
            var parentLessonId: String? = cursor.getString(cursor.getColumnIndex("parent_lesson_id"))
            // Underscores inside ids become '#', so the key's joining underscore stays
            // unambiguous; for example parent a_b and lesson c give key a#b_c.
            parentLessonId = parentLessonId?.replace("_", "#")
            var lessonId: String? = cursor.getString(cursor.getColumnIndex("lesson_id"))
            lessonId = lessonId?.replace("_", "#")
            var lessonTitle: String? =
                cursor.getString(cursor.getColumnIndex("lesson_title"))
            if (null == lessonTitle) {
                lessonTitle = ""
            }
            val status: Int = cursor.getInt(cursor.getColumnIndex("status"))
            // The title is Base64-encoded without line breaks, so a '|' or '_' inside it cannot be
            // confused with the value's separators.
            val b64Title: String = String(
                Base64.encode(lessonTitle.toByteArray(), Base64.NO_WRAP)
            )
            json.put(
                // 格式：父课程id_课程id -> 修改时间|标题Base64_状态
                "${parentLessonId}_${lessonId}",
                "$modifyTime|${b64Title}_$status"
            )
            cursor.moveToNext()
        }
    }
}
