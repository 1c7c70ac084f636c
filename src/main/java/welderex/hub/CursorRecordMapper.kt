/*
 * Walks every cursor row into the shared JSON object, adding one entry per row. Each entry is
 * keyed by type, gid, zero time, uwid and status.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

internal class CursorRecordMapper(private val resultMap: JSONObject) : Function1<Cursor, Unit> {
    override fun invoke(cursor: Cursor) {
        // An empty cursor ends the loop at once and leaves the map unchanged.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val gid = getString(cursor, "gid")
            val type = getString(cursor, "type")
            val zeroTime = getString(cursor, "zero_time")
            val uwid = getString(cursor, "uwid")
            val status = getString(cursor, "status")
            val content = getString(cursor, "content")
            // A missing state column is logged and treated as null, so the content is kept.
            val state = try {
                cursor.getInt(cursor.getColumnIndexOrThrow("state"))
            } catch (e: Exception) {
                WelderexLogApi.exception("AppDatabaseExtension", e)
                null
            }
            val modifyTime = getLong(cursor, "modify_time")
            val key = "${type}_${gid}_${zeroTime}_${uwid}_${status}"
            // Rows with an equal key overwrite earlier ones. State 3 stores only the time and a
            // bar, e.g. "42|".
            resultMap.put(key, modifyTime.toString() + "|" + if (state == 3) "" else content)
            cursor.moveToNext()
        }
    }
}
