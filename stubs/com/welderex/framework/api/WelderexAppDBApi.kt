// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppDBApi (not served by any
// registry): table and transaction helpers on the app's database (org.sqlite.database, which hands
// on to android.database.sqlite), cursor helpers, the Room master key, and the stored form of word
// data. Word data is stored in its plainest form: the bytes are the UTF-8 JSON text as it
// is, so "encrypt" and "decrypt" hand the bytes on unchanged.
package com.welderex.framework.api

import android.content.Context
import android.database.Cursor
import android.util.Base64
import android.util.Log
import java.security.SecureRandom
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import org.sqlite.database.sqlite.SQLiteDatabase

class WelderexAppDBApi {
    companion object {
        private const val KEY_ROOM_MASTER_KEY = "db_room_master_key"

        private const val TAG = "WelderexAppDBApi"

        private fun execCreate(db: SQLiteDatabase, createSql: String, indexSql: String?) {
            try {
                db.execSQL(createSql)
                if (!indexSql.isNullOrEmpty()) db.execSQL(indexSql)
            } catch (e: Exception) {
                Log.e(TAG, "create failed: $createSql", e)
            }
        }

        /** Runs [createSql] (then [indexSql]) unless the table [tableName] exists already. */
        fun createTable(db: SQLiteDatabase?, tableName: String, createSql: String, indexSql: String?) {
            db ?: return
            if (isTableExist(db, tableName)) return
            execCreate(db, createSql, indexSql)
        }

        /** Runs [createSql] (then [indexSql]); the statements carry their own IF NOT EXISTS. */
        fun createTableWithoutCheckTableExist(db: SQLiteDatabase?, createSql: String, indexSql: String?) {
            db ?: return
            execCreate(db, createSql, indexSql)
        }

        /** Ends the transaction [db] is in (committed if it was marked successful). */
        fun commitTransaction(db: SQLiteDatabase?) {
            if (db != null && db.inTransaction()) db.endTransaction()
        }

        fun isTableExist(db: SQLiteDatabase?, tableName: String): Boolean {
            db ?: return false
            val cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?", arrayOf(tableName))
            return cursor.use { it.moveToFirst() && it.getInt(0) > 0 }
        }

        fun isFieldExist(db: SQLiteDatabase?, tableName: String, fieldName: String): Boolean {
            db ?: return false
            val cursor = db.rawQuery("SELECT count(*) FROM pragma_table_info(?) WHERE name=?", arrayOf(tableName, fieldName))
            return cursor.use { it.moveToFirst() && it.getInt(0) > 0 }
        }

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
