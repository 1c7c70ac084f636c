/*
 * Reads and writes rows of table_translation_participle_detail keyed by tpdid. Each read opens the
 * database, runs one parameterized query, maps the first row and closes the cursor in every case.
 * Writes go through TranslationParticipleDb under a shared lock. Read failures are logged and
 * turned into null rather than thrown.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictDataRepo
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.Types

class TranslationDbAccess {
    /**
     * The companion is itself a TranslationDbQueries, so its methods can be called on
     * TranslationDbAccess directly. It is still a separate object from instance.
     */
    companion object : TranslationDbQueries() {
        /**
         * The single lock object for saveDetail. Writes made through the companion and through
         * this instance both synchronize on it.
         */
        val instance: TranslationDbQueries = TranslationDbQueries()
    }

    open class TranslationDbQueries {
        /**
         * Returns text_tts of the first matching row. It gives null for a null id, when the cursor
         * check reports no row, or on any exception.
         */
        fun getTtsText(sentenceId: Int?) : String? {
            if (sentenceId == null) {
                return null
            }
            var cursor: Cursor? = null
            return try {
                val sqLiteDatabase = BaseApplication.instance.openDatabase(false)
                cursor = sqLiteDatabase?.rawQuery(
                    "select text_tts from table_translation_participle_detail where tpdid=?;", arrayOf(sentenceId.toString())
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    cursor.getString(0)
                }
                else null
            }
            catch (e: Exception) { WelderexLogApi.exception(TranslationParticipleDb.TAG, e); null }
            finally { WelderexAppDBApi.closeCursor(cursor) }
        }

        /**
         * Rebuilds a history record from text, trans_data, the JSON list of word indicators in
         * data, and last_index, using only the first row for id.
         */
        fun getTranslationHistory(id: Int): DictDataRepo.WordTranslationHistoryInfo? {
            var cursor: Cursor? = null
            return try {
                val sqLiteDatabase = BaseApplication.instance.openDatabase(false)
                cursor = sqLiteDatabase?.rawQuery(
                    "select text,trans_data,data,last_index from table_translation_participle_detail where tpdid=?;", arrayOf(id.toString())
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    val text = cursor.getString(0)
                    val transData = cursor.getString(1)
                    val dataStr = cursor.getString(2)
                    // A null or empty data column, JSON that fails to parse, or a JSON null all
                    // give a null list, and the record is still built. Parse failures are logged
                    // together with the offending string.
                    val data: List<DictDataRepo.WordIndicatorInfo>? = if (dataStr.isNullOrEmpty()) null else {
                        val type = Types.newParameterizedType(List::class.java, DictDataRepo.WordIndicatorInfo::class.java)
                        runCatching {
                            WelderexAppJsonApi.moshi.adapter<List<DictDataRepo.WordIndicatorInfo>>(type).nullSafe()
                                .fromJson(dataStr)
                        }.onFailure {
                            WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$dataStr type=$type")
                        }.getOrNull()
                    }
                    val lastIndex = cursor.getInt(3)
                    // Marks the indicator at lastIndex as selected. An index outside the list
                    // throws inside runCatching and is ignored; for example, lastIndex 5 on a
                    // 3-item list selects nothing.
                    runCatching { data?.get(lastIndex)?.setSelect(true) }
                    DictDataRepo.WordTranslationHistoryInfo(id, text, transData, data, lastIndex)
                }
                else null
            }
            catch (e: Exception) { WelderexLogApi.exception(TranslationParticipleDb.TAG, e); null }
            finally { WelderexAppDBApi.closeCursor(cursor) }
        }

        /**
         * All writes pass through here. updateTranslationHistory sends its lastIndex as the data
         * argument, and updateTranslation sends the audio path as transData; the other arguments
         * stay null.
         */
        fun saveDetail(
            tpdid: Int?, data: Int? = null, text: String? = null, transData: String? = null
        ) {
            // Locking on instance serializes every write made through this method, whichever
            // TranslationDbQueries object it is called on.
            synchronized(instance) {
                TranslationParticipleDb.updateTranslationDetail(tpdid, data, text, transData)
            }
        }

        /** Stores [lastIndex] as the selected word indicator of translation [tpdid]. */
        fun updateTranslationHistory(tpdid: Int, lastIndex: Int) = saveDetail(tpdid, lastIndex)

        /** Stores the path of the translation's audio (trans_tts) of translation [translationId]. */
        fun updateTranslation(translationId: Int?, audioTransTts: String?) =
            saveDetail(translationId, transData = audioTransTts)
    }
}
