// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppDBApi (not served by any
// registry): cursor helpers over android.database.Cursor, the Room master key, and the stored form
// of word data. Word data is stored in its plainest form: the bytes are the UTF-8 JSON text as it
// is, so "encrypt" and "decrypt" hand the bytes on unchanged.
package com.welderex.framework.api

import android.content.Context
import android.database.Cursor
import android.util.Base64
import java.security.SecureRandom
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

class WelderexAppDBApi {
    companion object {
        private const val KEY_ROOM_MASTER_KEY = "db_room_master_key"

        fun closeCursor(cursor: Cursor?) {
            if (cursor != null && !cursor.isClosed) cursor.close()
        }

        /** True when [cursor] is open and has at least one row. */
        @OptIn(ExperimentalContracts::class)
        fun isCursorNotEmpty(cursor: Cursor?): Boolean {
            contract { returns(true) implies (cursor != null) }
            return cursor != null && !cursor.isClosed && cursor.count > 0
        }

        /** Calls [onRow] for each row of [cursor], then closes it. */
        fun safeQuery(cursor: Cursor?, onRow: (Cursor) -> Unit) {
            if (cursor == null) return
            try {
                if (cursor.moveToFirst()) {
                    do {
                        onRow(cursor)
                    } while (cursor.moveToNext())
                }
            } finally {
                closeCursor(cursor)
            }
        }

        /** The key for the Room database: 32 random bytes (Base64) made once per installation. */
        fun generateRoomMasterKey(context: Context): String {
            val prefs = context.getSharedPreferences(KEY_ROOM_MASTER_KEY, Context.MODE_PRIVATE)
            prefs.getString(KEY_ROOM_MASTER_KEY, null)?.let { return it }
            val bytes = ByteArray(32)
            SecureRandom().nextBytes(bytes)
            val key = Base64.encodeToString(bytes, Base64.NO_WRAP)
            prefs.edit().putString(KEY_ROOM_MASTER_KEY, key).apply()
            return key
        }

        /** Stored word data of [uwid] as its UTF-8 JSON bytes (stored as they are). */
        fun decryptWordData(data: ByteArray?, uwid: String?): ByteArray? = data

        /** Word data JSON bytes of [uwid] in their stored form (as they are). */
        fun encryptWordData(data: ByteArray?, uwid: String?): ByteArray? = data
    }
}
