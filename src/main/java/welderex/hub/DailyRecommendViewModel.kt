/*
 * Chooses which word or lesson uwid to recommend each day and loads word data for display. Two
 * list builders gather uwids through queryList and rearrange them by the per-type study-order
 * setting. getTodayRecommendUwid2 and loadRecommendUwid store their picks in
 * table_daily_words_study_info, keyed by the local-midnight timestamp of the current day, so later
 * calls on the same day can reuse those rows. getTodayRecommendUwid2 also reads
 * table_learning_info to skip learned words. loadRecommendUwid rotates through today's lesson
 * uwids, remembering the last pick in the recommend_lesson_id_102 delegate, and the load methods
 * post dictionary JSON to the LiveData fields.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.sqlite.database.sqlite.SQLiteDatabase

class DailyRecommendViewModel : WordAudioViewModel() {

    /**
     * Delegated through EventTracker with the arguments shown; every queryList call in this class
     * passes this value as text for its third argument.
     */
    val appTypeDtype: Int by EventTracker("095", 8215)

    val wordInfoLiveData: MutableLiveData<BianxiWordInfo> = MutableLiveData()
    val uwidLiveData: MutableLiveData<String> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    companion object {
        // Lazily computed simple class name, used as the log tag for the info messages and for
        // Bianxi parse errors.
        val tag by lazy {
            DailyRecommendViewModel::class.java.simpleName
        }
    }

    /**
     * 按字母逐个读取每日学习列表，再按设置里的学习顺序排列
     */
    fun getDailyStudyUwidsFromSetting(typeStr: String?, dtypeStr: String?): ArrayList<String> {
        // Read through the DbPreference delegate under a key built from typeStr, defaulting to
        // 10016, which shuffles below; typeStr is used for nothing else here.
        val order: String by DbPreference("study_order_setting_$typeStr", "10016")

        val uwidList = ArrayList<String>()
        // Each entry of the letters array yields its own source key, and results are appended in
        // array order, so before reordering the list is grouped by letter; a null result for a
        // letter is skipped.
        val letters = BaseApplication.applicationHolder.getApplication2().resources.getStringArray(R.array.letters)
        for (letter in letters) {
            val source = BaseApplication.applicationHolder.getApplication2().resources.getString(R.string.daily_source_prefix, dtypeStr, letter)
            WelderexLogApi.info(Companion.tag, "getDailyStudyUwidList sourceKey = $source")
            val uwids = queryList(source, ".sugg", appTypeDtype.toString())

            if (uwids != null) {
                WelderexLogApi.info(Companion.tag, "getDailyStudyUwidList uwids = $uwids")
                uwidList.addAll(uwids)
            }
        }
        // 10010 keeps query order, 10011 reverses it, 10016 shuffles it, and any other value
        // leaves it unchanged. Example: collected [a, b, c] becomes [c, b, a] under 10011.
        when (order) {
            "10010" -> {
                // 保持原顺序
            }
            "10011" -> {
                uwidList.reverse()
            }
            "10016" -> {
                uwidList.shuffle()
            }
        }

        return uwidList
    }

    /**
     * 读取单个 source 下的每日学习列表，再按设置里的学习顺序排列
     */
    fun getDailyStudyUwidsBySource(typeStr: String?, dtypeStr: String?): ArrayList<String> {
        val uwidList = ArrayList<String>()

        val order: String by DbPreference("study_order_setting_$typeStr", "10016")
        // Unlike the per-letter variant, this queries a single key formatted only from dtypeStr,
        // so the result is one flat list; the same order rules then apply.
        val s = BaseApplication.applicationHolder.getApplication2().resources.getString(
            R.string.daily_source_prefix_s, dtypeStr
        )
        WelderexLogApi.info(Companion.tag, "getDailyStudyUwidList sourceKey = $s")
        val uwids = queryList(s, ".sugg", appTypeDtype.toString())
        if (uwids != null) {
            WelderexLogApi.info(Companion.tag, "getDailyStudyUwidList uwids = $uwids")
            uwidList.addAll(uwids)
        }
        when (order) {
            "10010" -> {
                // 保持原顺序
            }
            "10011" -> {
                uwidList.reverse()
            }
            "10016" -> {
                uwidList.shuffle()
            }
        }

        return uwidList
    }

    /**
     * 获取今日推荐的 uwid：先读取当天已记录的推荐，没有则从学习列表中挑选一条未学过的，并记录到当天
     */
    @SuppressLint("StringFormatMatches")
    fun getTodayRecommendUwid2(
        parent: String?,
        uwid: String?,
        dtype: String?
    ): String? {
        // A null parent gives no type to look up, so nothing is recommended and nothing is stored.
        if (parent == null) {
            return null
        }
        // parent must be a decimal integer string; toInt runs outside the try block, so a
        // non-numeric value throws to the caller.
        val type = parent.toInt()
        var recUwid: String? = null
        var cursor: Cursor? = null
        try {
            val database = BaseApplication.applicationHolder.getApplication2().openDatabase(false)
            if (database != null) {
                // Truncating to 00:00:00.000 local time gives every call on the same day the same
                // zero_time key; calls at 09:02 and at 14:35 on one day both map to that day's
                // midnight.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                // A stored pick counts only for today, this type and dtype 8215, and only when its
                // modify_time is set; the first returned row wins.
                cursor = database.rawQuery(
                    "select uwid FROM table_daily_words_study_info where zero_time=? and type = ? and dtype = ? and modify_time NOT NULL;",
                    arrayOf(
                        calendar.timeInMillis.toString(),
                        type.toString(),
                        "8215"
                    )
                )
            }
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                recUwid = cursor.getString(0)
            }
        } catch (e: Exception) {
            // Any database error is logged and treated as no stored pick, so selection continues
            // below.
            WelderexLogApi.exception(TagHolder.getTag(), e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }

        if (recUwid.isNullOrEmpty()) {
            // For parent 101 a date-specific list is tried first: the MM-dd date with its dash
            // removed (MMdd) is formatted with dtype into the source key, and the first uwid of
            // that list is taken.
            if (parent == "101") {
                val date =
                    SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(System.currentTimeMillis()))
                val sourceKey = BaseApplication.applicationHolder.getApplication2().getString(
                    R.string.daily_source_prefix, dtype,
                    date.replace("-", "", false)
                )
                val list =
                    queryList(
                        sourceKey,
                        ".sugg",
                        appTypeDtype.toString()
                    )
                recUwid = list?.firstOrNull()
            }
            if (recUwid.isNullOrEmpty()) {
                // The single-source list is used only when the per-letter list is empty; under the
                // default shuffle order the candidate order differs between calls.
                val uwids = getDailyStudyUwidsFromSetting(parent, dtype)
                val bookUwids = if (uwids.isEmpty()) {
                    getDailyStudyUwidsBySource(parent, dtype)
                } else {
                    uwids
                }

                // Learning records are matched by the given uwid when it is non-empty, otherwise
                // by parent, and always for the current login uid.
                val source = if (uwid.isNullOrEmpty()) parent else uwid
                val currentLoginUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
                val dbUwids = ArrayList<String>()
                var learnedCursor: Cursor? = null
                try {
                    val database = BaseApplication.applicationHolder.getApplication2().openDatabase(false)
                    if (database != null) {
                        // Distinct learned uwids come back oldest modify_time first; a query
                        // failure leaves dbUwids empty, which makes the first candidate the pick.
                        learnedCursor = database.rawQuery(
                            "select distinct uwid from table_learning_info where uid=? and source=? order by modify_time asc;",
                            arrayOf(currentLoginUserUid, source)
                        )
                    }
                    if (WelderexAppDBApi.isCursorNotEmpty(learnedCursor)) {
                        learnedCursor!!.moveToFirst()
                        while (!learnedCursor.isAfterLast) {
                            dbUwids.add(learnedCursor.getString(0))
                            learnedCursor.moveToNext()
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(LearningInfo.getTag(), e)
                } finally {
                    WelderexAppDBApi.closeCursor(learnedCursor)
                }

                // Equal counts are taken to mean every word has been learned. The learning rows
                // stored under that source are deleted and the first word of the ordered list is
                // picked again.
                if (bookUwids.size > 0 && dbUwids.size == bookUwids.size) {
                    // 全部学完后清空学习记录，从头开始推荐
                    val loginUid = WelderexAppAccountApi.getCurrentLoginUserUid()
                    try {
                        BaseApplication.applicationHolder.getApplication2().openDatabase(false)?.execSQL(
                            "delete from table_learning_info where uid=? and source=?;",
                            arrayOf(loginUid, source)
                        )
                    } catch (e: Exception) {
                        WelderexLogApi.exception(LearningInfo.getTag(), e)
                    } finally {
                        WelderexAppDBApi.closeCursor(null)
                    }
                    // Example: candidates [a, b] and learned {a, b} delete those rows and return
                    // a.
                    recUwid = bookUwids[0]
                } else {
                    // Otherwise the first candidate not yet learned is taken: candidates [a, b, c]
                    // with learned {a} give b. If every candidate is learned but the counts
                    // differ, e.g. candidates [a, b] with learned {a, b, x}, no uwid is found and
                    // null is returned.
                    for (i in 0 until bookUwids.size) {
                        if (dbUwids.isEmpty()) {
                            recUwid = bookUwids[i]
                            break
                        } else {
                            if (!dbUwids.contains(bookUwids[i])) {
                                recUwid = bookUwids[i]
                                break
                            }
                        }
                    }
                }
            }
            WelderexLogApi.info(Companion.tag, "getTodayRecommendUwid() todayRecommendUwid = $recUwid")
            // A found pick is written for today's zero_time with type, dtype 8215 and parent;
            // replace into overwrites any row that collides on a unique constraint. Storage errors
            // are logged and the pick is still returned.
            if (recUwid.isNullOrEmpty().not()) {
                try {
                    val dailyStudyUwidsInfoRepository =
                        BaseApplication.applicationHolder.getApplication2().openDatabase(true)
                    val current = System.currentTimeMillis()
                    if (dailyStudyUwidsInfoRepository != null) {
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = current
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        dailyStudyUwidsInfoRepository.execSQL(
                            "replace into table_daily_words_study_info(uwid,zero_time,type,dtype,parent) values (?,?,?,?,?);",
                            arrayOf<Any?>(recUwid, calendar.timeInMillis, type, "8215", parent)
                        )
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TagHolder.getTag(), e)
                }
            }
        }
        return recUwid
    }

    /**
     * Module 102's parent is passed as test and its key as moduleKey, so recKey comes from the
     * parent's own module info whenever that parent is non-null.
     */
    fun getRecommendUwidForHome(): String? {
        val gson = getGson()
        val info = ConfigRepository.getModuleInfo("102", gson)
        return loadRecommendUwid(info?.parent, info?.key)
    }

    /**
     * 获取首页推荐的课程 uwid：当天没有记录时从学习列表取前 10 条写入当天记录，
     * 再换一条与上次不同的作为推荐
     */
    fun loadRecommendUwid(
        test: String?,
        moduleKey: String?
    ): String? {
        // With a non-null test, the key for the per-letter fallback comes from test's module info
        // and is null if that lookup fails; otherwise moduleKey serves both lookups.
        val recKey = if (test != null) {
            val gsonTest = getGson()
            val infoTest = ConfigRepository.getModuleInfo(test, gsonTest)
            infoTest?.key
        } else {
            moduleKey
        }
        // Holds the last lesson uwid recommended, empty by default; the assignment below writes
        // through the DbPreference delegate, and this value is what the method returns.
        var todayRecommendUwid: String by DbPreference("recommend_lesson_id_102", "")
        var list: MutableList<String> = ArrayList()

        try {
            val database = BaseApplication.applicationHolder.getApplication2().getDatabase(true)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val targetDay = calendar.timeInMillis
            // Collects today's type-102 uwids, newest modify_time first and of any dtype, skipping
            // null cells; an exception is logged and keeps whatever was collected so far.
            val cursor = database?.rawQuery(
                "select uwid FROM table_daily_words_study_info where zero_time=? and type = ? order by modify_time DESC;",
                arrayOf(targetDay.toString(), "102")
            )
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                while (!cursor.isAfterLast) {
                    cursor.getString(cursor.getColumnIndex("uwid"))?.let {
                        list.add(it)
                    }
                    cursor.moveToNext()
                }
            }
            WelderexAppDBApi.closeCursor(cursor)
        } catch (e: Exception) {
            WelderexLogApi.exception(TagHolder.getTag(), e)
        }

        // A fresh list is built only when nothing is stored for today: the single-source list for
        // moduleKey, or the per-letter list for recKey if that is empty.
        if (list.isEmpty()) {
            val uwids = getDailyStudyUwidsBySource("102", moduleKey)
            list = uwids.ifEmpty { getDailyStudyUwidsFromSetting("102", recKey) }
            // Capped at ten: 25 ordered candidates keep their first 10. subList is a view over the
            // built ArrayList, so the later remove also changes that list.
            list = if (list.size > 10) {
                list.subList(0, 10)
            } else {
                list
            }

            val testInt = "102".toInt()
            if (list.isNotEmpty()) {
                // Writes are serialized on the TagHolder monitor and run in one transaction, so a
                // failure before setTransactionSuccessful discards the purge and inserts together.
                synchronized(TagHolder) {
                    var instance: SQLiteDatabase? = null
                    try {
                        instance = BaseApplication.applicationHolder.getApplication2().openDatabase(true)
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = System.currentTimeMillis()
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        val targetDay = calendar.timeInMillis

                        instance?.beginTransaction()

                        // Type-102 rows from every other day are purged, leaving only today's
                        // lesson rows.
                        instance?.execSQL(
                            "DELETE FROM table_daily_words_study_info where zero_time<>? and type = ?;",
                            arrayOf<Any>(targetDay, testInt)
                        )
                        // If today's dtype-8215 rows already exist, they are read into moidfyTimes
                        // and nothing is inserted; list keeps the freshly built uwids either way.
                        val xc = instance?.rawQuery(
                            "select uwid,modify_time FROM table_daily_words_study_info where zero_time=? and type = ? and dtype = ? order by modify_time DESC;",
                            arrayOf(
                                targetDay.toString(),
                                testInt.toString(),
                                "8215"
                            )
                        )
                        var moidfyTimes: MutableMap<String, Long>? = null
                        if (WelderexAppDBApi.isCursorNotEmpty(xc)) {
                            xc!!.moveToFirst()
                            while (!xc.isAfterLast) {
                                val remoteUwid: String? =
                                    xc.getString(xc.getColumnIndex("uwid"))
                                val modifyTime =
                                    xc.getLong(xc.getColumnIndex("modify_time"))
                                if (moidfyTimes == null) {
                                    moidfyTimes = LinkedHashMap()
                                }
                                if (!remoteUwid.isNullOrEmpty()) {
                                    moidfyTimes[remoteUwid] = modifyTime
                                }
                                xc.moveToNext()
                            }
                            WelderexAppDBApi.closeCursor(xc)
                        } else {
                            WelderexAppDBApi.closeCursor(xc)
                            // Otherwise each uwid of the capped list is inserted for today without
                            // a modify_time value and recorded with time 0 in moidfyTimes.
                            list.forEach { item ->
                                instance?.execSQL(
                                    "replace into table_daily_words_study_info(uwid,zero_time,type,dtype) values (?,?,?,?);",
                                    arrayOf<Any>(
                                        item,
                                        targetDay,
                                        testInt,
                                        "8215"
                                    )
                                )
                                if (moidfyTimes == null) {
                                    moidfyTimes = LinkedHashMap()
                                }
                                moidfyTimes!![item] = 0L
                            }
                        }

                        instance?.setTransactionSuccessful()
                        WelderexAppDBApi.commitTransaction(instance)
                    } catch (e: Exception) {
                        // An open transaction is ended and the error logged, and the method still
                        // goes on to pick from list.
                        instance?.let { if (it.inTransaction()) it.endTransaction() }
                        WelderexLogApi.exception(TagHolder.getTag(), e)
                    }
                }
            }
        }
        if (list.isNotEmpty()) {
            // 有多条时去掉上次推荐的，保证每次推荐不同
            if (!todayRecommendUwid.isNullOrEmpty() && list.size > 1) {
                // Example: list [a, b, c] with last pick a becomes [b, c], so b is chosen, while a
                // single-entry list [a] keeps a; remove drops only the first equal entry, and
                // nothing if the last pick is absent.
                list.remove(todayRecommendUwid)
            }

            // The new pick is stored through the delegate, and DailyStudyUtil then refreshes its
            // modify_time for type 102 and dtype 8215.
            todayRecommendUwid = list.first()

            DailyStudyUtil.updateModifyTime(
                "102".toInt(),
                todayRecommendUwid,
                "8215"
            )
        }

        // With an empty list nothing is reassigned, so the previously stored uwid or the empty
        // default is returned.
        return todayRecommendUwid
    }

    /** The entry "[key][ext]" (a ".bianxi" card …) of the dictionary of [gtype] as JSON text, null when missing. */
    fun lookupJsonValue(key: String?, ext: String, gtype: String): String? =
        DictRepository.lookupJsonValue(key, ext, gtype)

    /** Posts the discrimination card (".bianxi") of [uwid] to [wordInfoLiveData]; nothing when it is missing. */
    fun loadBianxiWord(uwid: String) {
        val json = lookupJsonValue(uwid, ".bianxi", "8215") ?: return
        try {
            // The raw JSON is kept in fullData alongside the parsed fields; a parse failure is
            // logged and nothing is posted. postValue lets this run off the main thread.
            wordInfoLiveData.postValue(GsonProvider.getGson().fromJson(json, BianxiWordInfo::class.java).also { it.fullData = json })
        } catch (e: Exception) {
            WelderexLogApi.exception(Companion.tag, e)
        }
    }

    /** Posts the page data of the word [uwid] (its dictionary entry) to [uwidLiveData]; nothing when it is missing. */
    fun loadWordInfo(uwid: String) {
        // The empty extension selects the plain entry for uwid; the JSON text itself is posted,
        // not a parsed object.
        lookupJsonValue(uwid, "", "8215")?.let { uwidLiveData.postValue(it) }
    }
}
