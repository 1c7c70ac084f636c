/*
 * Stores translated texts in table_translation_participle_detail, keyed by the MD5 of the original
 * text. addTranslationInfo updates the row with that hash and returns its tpdid, or inserts a new
 * row and returns its rowid. updateTranslationDetail then writes the reading position and TTS
 * fields by that tpdid. Both methods lock the companion and log exceptions rather than throw.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.JsonAdapter
import org.sqlite.database.sqlite.SQLiteDatabase

class TranslationParticipleDb {
    companion object {
        private val tag: Lazy<String> = lazy { TranslationParticipleDb::class.java.simpleName }
        val TAG: String get() = tag.value

        /** The translation page's name for [addTranslationInfo] (data: the word indicators). */
        fun addTranslation(originalText: String, transData: String?, data: ArrayList<*>?): Int? =
            addTranslationInfo(originalText, transData, data)

        /**
         * Returns null if any step throws.
         */
        @Synchronized
        fun addTranslationInfo(
            originalText: String,
            transData: String?,
            data: ArrayList<*>?
        ): Int? {
            return try {
                // Every later call on db uses ?., so a null database runs no SQL.
                val db: SQLiteDatabase? = BaseApplication.openDatabase(true)
                val md5Text = WelderexAppStringApi.getMD5String(originalText)
                val selectSql =
                    "select tpdid from table_translation_participle_detail where text_md5=?;"
                // Rows are found by hash, not by text, so two texts with the same MD5 share one
                // row.
                var cursor = db?.rawQuery(selectSql, arrayOf(md5Text))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // Only the first matching row is used.
                    cursor!!.moveToFirst()
                    val id = cursor.getInt(0)
                    WelderexLogApi.debug(
                        tag.value,
                        "addTranslationInfo() originalText=$originalText" +
                                " record has existed."
                    )
                    WelderexAppDBApi.closeCursor(cursor)
                    // Null or empty data stores SQL NULL; a serialization failure is logged and
                    // also stores NULL instead of aborting.
                    val text = if (data.isNullOrEmpty()) {
                        null
                    } else {
                        runCatching {
                            // indent is always empty, so the plain adapter is used and the JSON is
                            // compact.
                            val indent = ""
                            val adapter: JsonAdapter<List<*>> =
                                WelderexAppJsonApi.moshi.adapter(List::class.java).nullSafe()
                            (if (indent.isEmpty()) adapter else adapter.indent(indent)).toJson(data)
                        }.onFailure {
                            WelderexLogApi.exception("WelderexAppJsonApi", it)
                        }.getOrNull()
                    }
                    // This path rewrites text, text_md5 and data only; trans_data, last_index and
                    // both TTS columns keep their stored values.
                    db?.execSQL(
                        "update table_translation_participle_detail set " +
                                "text=?,text_md5=?,data=? where tpdid=?;",
                        arrayOf(
                            originalText,
                            WelderexAppStringApi.getMD5String(originalText),
                            text,
                            id
                        )
                    )
                    // Exits addTranslationInfo directly with the existing row's id.
                    return id
                }
                WelderexAppDBApi.closeCursor(cursor)
                val text = if (data.isNullOrEmpty()) {
                    null
                } else {
                    runCatching {
                        val indent = ""
                        val adapter: JsonAdapter<List<*>> =
                            WelderexAppJsonApi.moshi.adapter(List::class.java).nullSafe()
                        (if (indent.isEmpty()) adapter else adapter.indent(indent)).toJson(data)
                    }.onFailure {
                        WelderexLogApi.exception("WelderexAppJsonApi", it)
                    }.getOrNull()
                }
                // New rows start at last_index 0.
                val insertSql =
                    "INSERT INTO table_translation_participle_detail " +
                            "(text,text_md5,trans_data,data,last_index) " +
                            "VALUES(?,?,?,?,?);"
                db?.execSQL(
                    insertSql,
                    arrayOf(
                        originalText,
                        WelderexAppStringApi.getMD5String(originalText),
                        transData,
                        text,
                        0
                    )
                )
                // SQLite keeps last_insert_rowid() per connection, so this reads the id of the
                // insert above; an empty cursor yields -1.
                val lastIdSql = "SELECT last_insert_rowid()"
                cursor = db?.rawQuery(lastIdSql, null)
                val result = if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    cursor.getInt(0)
                } else {
                    -1
                }
                WelderexAppDBApi.closeCursor(cursor)
                result
            } catch (e: Exception) {
                WelderexLogApi.exception(tag.value, e)
                null
            }
        }

        @Synchronized
        fun updateTranslationDetail(
            tpdid: Int?,
            lastReadIndex: Int?,
            textTTS: String?,
            transTTS: String?
        ) {
            // addTranslationInfo returns null on failure, so passing that result here does
            // nothing.
            if (tpdid == null) {
                return
            }
            try {
                val db: SQLiteDatabase? = BaseApplication.openDatabase(true)
                // Each field gets its own UPDATE only when non-null, so null keeps the stored
                // value; e.g. (5, 12, null, "a") sets last_index 12 and trans_tts "a" on row 5.
                if (lastReadIndex != null && db != null) {
                    db.execSQL(
                        "update table_translation_participle_detail set " +
                                "last_index=? where tpdid=?;",
                        arrayOf(lastReadIndex, tpdid)
                    )

                }
                if (textTTS != null && db != null) {
                    db.execSQL(
                        "update table_translation_participle_detail set text_tts=? " +
                                "where tpdid=?;", arrayOf(textTTS, tpdid)
                    )
                }
                if (transTTS != null && db != null) {
                    db.execSQL(
                        "update table_translation_participle_detail set trans_tts=? " +
                                "where tpdid=?;", arrayOf(transTTS, tpdid)
                    )
                }
            } catch (e: Exception) {
                // No transaction wraps the statements, so an UPDATE that ran before a failure
                // stays applied.
                WelderexLogApi.exception(tag.value, e)
            }
        }
    }
}
