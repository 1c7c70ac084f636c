/*
 * Stores dictionary entries, sentences and suggestion data in the app's SQLite database, and
 * filters word ids against per-dictionary bit maps shipped as assets. DictCache's word methods
 * only forward to the nested DictDao, which does all the work. Word data is encrypted with its
 * uwid before writing and decrypted with the same uwid on reading, so both sides must use the same
 * id. Word and sentence writes serialize on LogTags.helper, while suggestion writes use
 * SuggestionDb.lock, so the two groups do not block each other; reads take no lock.
 */
package welderex.hub

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictData
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.log.api.WelderexLogApi

// 词典数据的本地缓存读写
object DictCache {
    private val cache = HashMap<String, Any?>()

    val dictDao: DictDao get() = DictDao

    /**
     * True when the single uwid survives filterUwidsByDtype for dtype; if the bin asset for dtype
     * is missing, this is always true.
     */
    fun hasWord(uwid: String, dtype: String) = DictDao.hasWord(uwid, dtype)

    fun loadWordData(uwid: String, dtype: String?): DictData? = DictDao.loadWordData(uwid, dtype)

    fun saveWordData(data: DictData) = DictDao.saveWordData(data)

    // ==================== SQLite 词典数据读写 ====================

    object DictDao {
        // 检查 uwid 是否在指定词典范围内（使用 bin 文件快速查询）
        fun hasWord(uwid: String, dtype: String) = filterUwidsByDtype(dtype, listOf(uwid)).isNotEmpty()

        /**
         * 从数据库读取数据
         */
        fun loadWordData(uwid: String, dtype: String?): DictData? {
            // A null dtype falls back to 8215, the same dtype the suggestion queries use.
            val dtypeStr = dtype ?: "8215"
            var cursor: Cursor? = null
            try {
                val database = BaseApplication.instance.openDatabase(false)
                // Only the first matching row is read, and columns are looked up by name, so the
                // select list must keep these names.
                cursor = database?.rawQuery(
                    "select uwid,key,dtype,data,gzip,cachetime,dataver,md5 from table_word where uwid=? and dtype = ?;",
                    arrayOf(uwid, dtypeStr)
                )

                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    val data = DictData()

                    // 获取加密数据
                    val encryptData = cursor.getBlob(cursor.getColumnIndex("data"))
                    val md5 = cursor.getString(cursor.getColumnIndex("md5"))
                    val key = cursor.getString(cursor.getColumnIndex("key"))
                    val dtypeInt = cursor.getInt(cursor.getColumnIndex("dtype"))
                    val gzip = cursor.getInt(cursor.getColumnIndex("gzip"))

                    // 解密数据
                    val decryptData = WelderexAppDBApi.decryptWordData(encryptData, uwid)

                    // A failed or empty decryption counts as a miss; the finally block still
                    // closes the cursor on this early return.
                    if (decryptData == null || decryptData.isEmpty()) {
                        return null
                    }

                    val jsonData = String(decryptData, Charsets.UTF_8)

                    data.dataVer = cursor.getString(cursor.getColumnIndex("dataver"))
                    data.wordData = jsonData
                    data.uwid = uwid
                    data.key = key
                    data.md5 = md5
                    data.dtypeId = dtypeInt.toString()

                    // 判断缓存时间是否到期
                    val cachetime = cursor.getLong(cursor.getColumnIndex("cachetime"))
                    val ts = WelderexAppEnvApi.getServertime()
                    // Entries older than one day (86,400,000 ms) by server time are still returned
                    // but flagged overdue; e.g. cachetime 1,000 against server time 86,401,001
                    // gives 86,401,000 < ts, so the entry is overdue.
                    if (cachetime + 24 * 60 * 60 * 1000 < ts) {
                        data.cacheDataOverdue = true
                    }
                    return data
                }
            } catch (e: Exception) {
                // Any database or decryption error is logged and the method falls through to
                // return null.
                WelderexLogApi.exception(LogTags.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return null
        }

        // 从数据库获取建议词
        fun loadSuggestion(key: String): ByteArray? {
            if (TextUtils.isEmpty(key)) {
                return null
            }
            var result: ByteArray? = null
            var cursor: Cursor? = null
            try {
                val database = BaseApplication.instance.openDatabase(false)
                // Suggestions are looked up in dtype 8215 only, and just the first row's blob is
                // returned.
                cursor = database?.rawQuery(
                    "select data from table_suggestion_info where dtype=? and key=?;",
                    arrayOf("8215", key)
                )

                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    result = cursor.getBlob(cursor.getColumnIndex("data"))
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(SuggestionDb.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return result
        }

        // 将词条数据加密后保存到数据库
        fun saveWordData(data: DictData) {
            // Shares LogTags.helper with saveSentence and clearSentences, so these writes do not
            // interleave with each other.
            synchronized(LogTags.helper) {
                // Entries without text or uwid are dropped silently, so the non-null assertions
                // below act only on checked values.
                if (data.wordData.isNullOrEmpty() || data.uwid.isNullOrEmpty()) {
                    return
                }
                try {
                    val database = BaseApplication.instance.openDatabase(true)

                    // 加密数据
                    val encryptData = WelderexAppDBApi.encryptWordData(
                        data.wordData!!.toByteArray(Charsets.UTF_8),
                        data.uwid!!
                    )

                    // If encryption yields null or no bytes, no row is written and no error is
                    // reported.
                    if (encryptData != null && encryptData.isNotEmpty()) {
                        // replace into overwrites any row that conflicts on a unique constraint;
                        // cachetime is stamped with the current server time, the clock
                        // loadWordData compares against for its one-day expiry.
                        database?.execSQL(
                            "replace into table_word(dtype,uwid,key,data,gzip,dataver,cachetime,md5) VALUES(?,?,?,?,?,?,?,?);",
                            arrayOf(
                                data.dtypeId,
                                data.uwid,
                                data.key,
                                encryptData,
                                1,
                                data.dataVer,
                                WelderexAppEnvApi.getServertime(),
                                data.md5
                            )
                        )
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(LogTags.tag, e)
                }
            }
        }

        fun saveSentence(uwid: String, data: String, head: String) {
            synchronized(LogTags.helper) {
                try {
                    val database = BaseApplication.instance.openDatabase(true)
                    database?.execSQL(
                        "replace into table_sentence(uwid,data,collectHead) VALUES(?,?,?);",
                        arrayOf<Any>(uwid, data, head)
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(LogTags.tag, e)
                }
            }
        }

        // Runs under the same lock as the word writes, so the delete cannot run partway through
        // saveWordData.
        fun clearSentences() {
            synchronized(LogTags.helper) {
                try {
                    val database = BaseApplication.instance.openDatabase(true)
                    database?.execSQL("DELETE FROM table_sentence")
                } catch (e: Exception) {
                    WelderexLogApi.exception(LogTags.tag, e)
                }
            }
        }
        // 将建议词数据保存到数据库
        fun saveSuggestion(key: String, sugData: ByteArray) {
            // Uses the suggestion lock rather than LogTags.helper; an empty payload is ignored.
            synchronized(SuggestionDb.lock) {
                if (sugData.isNotEmpty()) {
                    try {
                        // 打开数据库
                        val database = BaseApplication.instance.openDatabase(true)
                        // Rows go under dtype 8215 with a null dataver and a cachetime taken from
                        // getTs(), not getServertime().
                        database?.execSQL(
                            "replace into table_suggestion_info(dtype,key,data,dataver,cachetime) VALUES(?,?,?,?,?);",
                            arrayOf("8215", key, sugData, null, WelderexAppEnvApi.getTs())
                        )
                    } catch (e: Exception) {
                        WelderexLogApi.exception(SuggestionDb.tag, e)
                    }
                }
            }
        }

        /**
         * 通过 bin 映射过滤 uwid 列表
         *
         * @param gtype 词典类型
         * @param uwids 要检查的 uwid 列表
         * @return 通过 bin 过滤后的 uwid 列表；bin 文件不存在时原样返回
         */
        fun filterUwids(gtype: String, uwids: List<String>): List<String> = filterUwidsByDtype(gtype, uwids)

        // Keeps the uwids whose bit in asset bin/<gtype>.bin matches the dictionary kind: for the
        // gray types 8014, 8011 and 8012 a uwid stays when its bit is 1, for any other type when
        // it is 0. Empty input is returned as is, and a missing bin file returns the input
        // unchanged.
        fun filterUwidsByDtype(gtype: String, uwids:List<String>): List<String> {
            if (uwids.isEmpty()) return uwids
            val app = BaseApplication.instance
            val gray = arrayOf(8014, 8011, 8012)
            val binName = "bin/" + gtype + ".bin"
            val flagBytes = WelderexAppFileApi.getAssetFileBytes(binName)
            val retUwids = mutableListOf<String>()
            try {
                if (flagBytes != null) {
                    for (s in uwids) {
                        // In 8215, a uwid that DictRepository.defaultRepo reports as cached is
                        // kept without checking the bit map.
                        if (gtype == "8215") {
                            // 8215 类型下命中的词直接保留，不再查 bin
                            if (DictRepository.defaultRepo.isCached(s)){
                                retUwids.add(s)
                                continue
                            }
                        }
                        val uwid = if (gtype == "8012")
                            s.toLong() else s.toLong()
                        // uwid 相对 bin 起始值的位偏移
                        val pos = uwid - 537919489
                        val b = pos / 8
                        val idx = (pos % 8).toInt()

                        if (b >= 0 && b < flagBytes.size) {
                            // 获取 uwid 在 bin 中的标记值
                            // 0(false) 表示普通词，1(true) 表示灰色词
                            val flag = flagBytes[b.toInt()].toInt() shl idx and 0x80 shr 7
                            val isGray = gray.any { it.toString() == gtype }
                            if (flag == if (isGray) 1 else 0) {
                                // 普通词列表应该包含非灰色词，灰色词列表应该包含灰色词
                                retUwids.add(s)
                            }
                        } else {
                            // b 越界：不在 bin 范围内
                            if (!gray.any { it.toString() == gtype }) {
                                // A byte index outside the file keeps the uwid for ordinary types
                                // and drops it for gray types.
                                retUwids.add(s)
                            }
                        }
                    }
                }
            }catch (ex:Exception){
                // A non-numeric uwid makes toLong throw; the error is logged and only the uwids
                // accepted before it are returned.
                WelderexLogApi.exception("checkUwidWithDtype retUwids.size:${retUwids.size}s ,dtype$gtype",ex)
            }
            // 未加载到 bin 文件时，默认允许加载
            return  if (flagBytes==null) uwids else retUwids
        }

    }
}
