/*
 * Reads each cursor row as an id in column 0 and encrypted content in column 1, then decrypts the
 * content. For each row that decrypts to text, it appends the id to the shared name list and an
 * id|text string to the shared JSON array.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.log.api.WelderexLogApi
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONArray

class DecryptedLogCollector(val names: Ref.ObjectRef<ArrayList<String>?>, val json: Ref.ObjectRef<JSONArray?>) : Lambda<Unit>(1), (Cursor) -> Unit {
    override fun invoke(autoCloseCursor: Cursor) {
        autoCloseCursor.moveToFirst()
        while (!autoCloseCursor.isAfterLast) {
            val id = autoCloseCursor.getLong(0)
            val content = autoCloseCursor.getString(1)
            val decrypted = WelderexLogApi.decrypt(content)
            // Only rows that decrypt to non-empty text are collected
            if (!(decrypted == null || decrypted.length == 0)) {
                // Both holders are created on first use, so they stay null when no row decrypts to
                // text.
                if (names.element == null) {
                    names.element = arrayListOf()
                }
                names.element?.add(id.toString())
                if (json.element == null) {
                    json.element = JSONArray()
                }
                json.element?.put("$id|$decrypted")
            }
            autoCloseCursor.moveToNext()
        }
    }
}
