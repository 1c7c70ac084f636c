/*
 * Builds and serves the user's daily study word list. refreshDailyStudyWords runs on the IO
 * dispatcher and first reads today's rows from table_daily_words_study_info. When there are none,
 * or reset is set, it gathers candidate uwids from the sources in dailyEnglishWordSourceSet
 * through getSuggestions, orders them by dailyEnglishWordSortType, and writes a window of them as
 * today's rows. The rows read back fill dailyStudyWords and dailyStudyWordUwids, and wordIndex
 * walks that list across calls, posting one (uwid, hint) pair to wordLiveData per call. A word
 * shown for the first time gets its modify_time stamped both in memory and in the database.
 */
package welderex.hub

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.sqlite.database.sqlite.SQLiteDatabase

class DailyWordViewModel : WordAudioViewModel() {
    var suggestionCache: HashMap<Int, ArrayList<String>>? = null

    /**
     * Letters tried in order by getSuggestions when no single .sugg list exists; each is appended
     * to the source name after an underscore.
     */
    private val upperAlphabet = arrayListOf(
            "A", "Б", "В", "Г", "Д", "E", "Ж", "З", "И", "К", "Л", "М", "Н", "О", "П", "Р", "С",
            "Т", "У", "Ф", "Х", "Ц", "Ч", "Ш", "Щ", "Э", "Ю", "Я"
    )

    /**
     * First is the uwid to show, second is a hint text, which is empty unless the list has just
     * wrapped around; posted with postValue because refreshes run off the main thread.
     */
    val wordLiveData = MutableLiveData<Pair<String, String>>()


    // 每日单词列表的index序号（循环需要编号）
    var wordIndex: Int = -1

    // 每日用户学习的单词
    var dailyStudyWords: LinkedHashMap<String, Long>? = null

    /**
     * Keys of dailyStudyWords in its iteration order, which is modify_time descending as read from
     * the database; it keeps its previous value when a refresh produces no words.
     */
    var dailyStudyWordUwids: MutableList<String>? = null

    // 强制刷新
    var reset = false

    private val dailyWordSourceSet: Set<Int> by PreferenceDelegate("036_1", setOf(2))

    private val dailyWordLengthSet: Set<Int> by PreferenceDelegate("037_1", setOf(0))

    // 每日练习学习排序
    private val dailyWordSortType: Int by PreferenceDelegate("038_1", 0)

    /**
     * 0 shuffles the candidates, 1 sorts them in natural string order, and 2 reverses their
     * collection order; any other value leaves them in collection order.
     */
    var dailyEnglishWordSortType: Int by PreferenceDelegate("038", 0)

    // 每日一句选择句型
    private val dailySentenceType: Set<Int> by PreferenceDelegate("041", setOf(12))

    /**
     * Source ids read by refreshDailyStudyWords: 1 is favourites, 2 to 7 are fixed books, 0 adds
     * nothing, and any other id calls getSuggestions(null).
     */
    var dailyEnglishWordSourceSet: Set<Int> by PreferenceDelegate("036_2", setOf(7))

    /**
     * 读取或重新生成当日学习单词，并推送下一个单词及提示
     */
    fun refreshDailyStudyWords() {
        viewModelScope.launch(Dispatchers.IO) {
            var wordSet: LinkedHashMap<String, Long>? = null
            try {
                val database = BaseApplication.applicationHolder.openDatabase(true)
                // 当天零点
                val currentTimeMillis = System.currentTimeMillis()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = currentTimeMillis
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val todayTimeMills = calendar.timeInMillis
                // Only today's rows are read, because zero_time must equal the local midnight
                // computed above.
                val cursor = database?.rawQuery(
                        "select uwid,modify_time FROM table_daily_words_study_info where zero_time=? and type = ? and dtype = ? order by modify_time DESC;",
                        arrayOf(todayTimeMills.toString(), "101", "8215")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val uwid = cursor.getString(cursor.getColumnIndex("uwid"))
                        val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        if (wordSet == null) {
                            wordSet = linkedMapOf()
                        }
                        if (!uwid.isNullOrEmpty()) {
                            wordSet!![uwid] = modifyTime
                        }
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
            } catch (e: Exception) {
                WelderexLogApi.exception(DailyStudyDaoExt.TAG, e)
            }
            // Set even when the read failed or found nothing, so a null here sends the code into
            // the rebuild branch below.
            dailyStudyWords = wordSet
            if (reset || dailyStudyWords.isNullOrEmpty()) {
                // toMutableSet gives an insertion-ordered set, so a uwid found in several sources
                // is kept once, at its first position.
                val suggestionSet = ArrayList<String>(12).toMutableSet()

                dailyEnglishWordSourceSet.forEach {
                    when (it) {
                        0 -> {}
                        1 -> {
                            //收藏
                            val collectionWords = FavoriteCollectionDao.allCollectionWordUwids
                            if (collectionWords.isNotEmpty()) {
                                suggestionSet.addAll(collectionWords)
                            }
                        }
                        2 -> {

                            val source = BaseApplication.applicationHolder.getString(R.string.daily_source_prefix_s,
                                BaseApplication.applicationHolder.getString(R.string.book_daily_gk))
                            val sugg = getSuggestions(source)
                            suggestionSet.addAll(sugg)
                        }
                        3 -> {

                            val source = BaseApplication.applicationHolder.getString(R.string.daily_source_prefix_s,
                                BaseApplication.applicationHolder.getString(R.string.book_daily_middle))
                            val sugg = getSuggestions(source)
                            suggestionSet.addAll(sugg)
                        }
                        4 -> {

                            val source = BaseApplication.applicationHolder.getString(R.string.daily_source_prefix_s,
                                BaseApplication.applicationHolder.getString(R.string.book_daily_z4))
                            val sugg = getSuggestions(source)
                            suggestionSet.addAll(sugg)
                        }
                        5 -> {

                            val source = BaseApplication.applicationHolder.getString(R.string.daily_source_prefix_s,
                                BaseApplication.applicationHolder.getString(R.string.book_daily_z8))
                            val sugg = getSuggestions(source)
                            suggestionSet.addAll(sugg)
                        }
                        6 -> {

                            val source = BaseApplication.applicationHolder.getString(R.string.daily_source_prefix_s,
                                BaseApplication.applicationHolder.getString(R.string.book_t2))
                            val sugg = getSuggestions(source)
                            suggestionSet.addAll(sugg)
                        }
                        7 -> {

                            val source = BaseApplication.applicationHolder.getString(R.string.daily_source_prefix_s,
                                BaseApplication.applicationHolder.getString(R.string.book_t1))
                            val sugg = getSuggestions(source)
                            suggestionSet.addAll(sugg)
                        }
                        else -> {
                            suggestionSet.addAll(getSuggestions(null))
                        }
                    }
                }
                val suggestions = suggestionSet.toMutableList()

                when (dailyEnglishWordSortType) {
                    0 -> suggestions.shuffle()
                    1 -> suggestions.sort()
                    2 -> suggestions.reverse()
                }
                WelderexLogApi.nLog(
                    "每日习词，source words: ${suggestions.size}"
                )
                if (suggestions.isNotEmpty()) {
                    // Compared below with the total row count of this type to find how far through
                    // the candidate list earlier days have reached.
                    val todayStudyWordCount = DailyStudyUtil.getTodayStudyCount("101".toInt())
                    WelderexLogApi.error(
                        LOG_TAG,
                        "每日习词，todayStudyWordCount: $todayStudyWordCount"
                    )

                    val type = "101".toInt()
                    var cursor: Cursor? = null
                    // Counts rows of this type and dtype across all days, since there is no
                    // zero_time filter; any failure is logged and counts as 0.
                    val todaySourceWordTotalCount = try {
                        val database = BaseApplication.applicationHolder.getDatabase(false)
                        cursor = database?.rawQuery(
                                "select count(*) FROM table_daily_words_study_info where type = ? and dtype = ?;",
                                arrayOf(type.toString(), "8215")
                        )
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            cursor.getInt(0)
                        } else {
                            0
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DailyStudyDaoExt.TAG, e)
                        0
                    } finally {
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                    // Skips candidates already used on earlier days, wrapping to 0 once the list
                    // is exhausted. Example: 25 rows in total, 5 studied today and 30 candidates
                    // give a start of 20.
                    val todayUncheckedWordStartIndex =  (todaySourceWordTotalCount - todayStudyWordCount).run {
                        if (this >= suggestions.size) {
                            0
                        } else {
                            this
                        }
                    }

                    // Caps today's words at 10 minus those already studied, clamped to the list
                    // size. With the numbers above, 20 + 10 - 5 = 25, so 5 new words are taken.
                    val todayUncheckedWordEndIndex = (todayUncheckedWordStartIndex + 10 - todayStudyWordCount).run {
                        if (this > suggestions.size) {
                            suggestions.size
                        } else {
                            this
                        }
                    }


                    val filteredSuggestions = suggestions.subList(
                        todayUncheckedWordStartIndex,
                        todayUncheckedWordEndIndex
                    )
                    // Copied so that the SQL and log below use the reset value as it was when
                    // writing began.
                    val resetWords = reset
                    val wordType = "101".toInt()
                    var studyWords: LinkedHashMap<String, Long>? = null
                    if (filteredSuggestions.isNotEmpty()) {
                        WelderexLogApi.info(
                            DailyStudyDaoExt.TAG,
                            "setDailyStudyWords() reset = $resetWords type = $wordType dtype = 8215 uwids = $filteredSuggestions"
                        )
                        var database: SQLiteDatabase? = null
                        try {
                            database = BaseApplication.applicationHolder.getDatabase(true)
                            // 当天零点
                            val currentTimeMillis = System.currentTimeMillis()
                            val calendar = Calendar.getInstance()
                            calendar.timeInMillis = currentTimeMillis
                            calendar.set(Calendar.HOUR_OF_DAY, 0)
                            calendar.set(Calendar.SECOND, 0)
                            calendar.set(Calendar.MINUTE, 0)
                            calendar.set(Calendar.MILLISECOND, 0)
                            val todayTimeMills = calendar.timeInMillis
                            // The delete, the inserts and the read-back share one transaction, so
                            // they commit together, and an exception rolls all of them back
                            // through endTransaction at the catch below.
                            database?.beginTransaction()
                            val todayCursor = database?.rawQuery(
                                    "select uwid,modify_time FROM table_daily_words_study_info where zero_time=? and type = ? and dtype = ? order by modify_time DESC;",
                                    arrayOf(todayTimeMills.toString(), wordType.toString(), "8215")
                            )
                            // Today's rows are rewritten only when a reset was asked for or today
                            // has no rows yet; otherwise the existing rows are just read back.
                            if (resetWords || todayCursor == null || todayCursor.count == 0) {
                                if (listOf(8011).contains(8012)) {
                                    database?.execSQL(
                                            "DELETE FROM table_daily_words_study_info where zero_time=? and type = ? and dtype = ?;",
                                            arrayOf(todayTimeMills.toString(), wordType.toString(), "8215")
                                    )
                                } else {
                                    // Removes only today's rows whose modify_time is 0, so words
                                    // already stamped as shown today keep their rows and times.
                                    database?.execSQL(
                                            "DELETE FROM table_daily_words_study_info where zero_time=? and type = ? and dtype = ? and modify_time = ?;",
                                            arrayOf(todayTimeMills.toString(), wordType.toString(), "8215", "0")
                                    )
                                }
                                for (uwid in filteredSuggestions) {
                                    // modify_time is not set here, so new rows get whatever the
                                    // column holds by default.
                                    database?.execSQL(
                                            "replace into table_daily_words_study_info(uwid,zero_time,type,dtype) values (?,?,?,?);",
                                            arrayOf<Any>(uwid, todayTimeMills, wordType, "8215")
                                    )
                                }
                            }
                            WelderexAppDBApi.closeCursor(todayCursor)
                            // Read back inside the transaction so that dailyStudyWords reflects
                            // exactly what is stored, most recently modified first.
                            val studyCursor = database?.rawQuery(
                                    "select uwid,modify_time FROM table_daily_words_study_info where zero_time=? and type = ? and dtype = ? order by modify_time DESC;",
                                    arrayOf(todayTimeMills.toString(), wordType.toString(), "8215")
                            )
                            if (WelderexAppDBApi.isCursorNotEmpty(studyCursor)) {
                                studyCursor!!.moveToFirst()
                                while (!studyCursor.isAfterLast) {
                                    val uwid = studyCursor.getString(studyCursor.getColumnIndex("uwid"))
                                    val modifyTime = studyCursor.getLong(studyCursor.getColumnIndex("modify_time"))
                                    if (studyWords == null) {
                                        studyWords = linkedMapOf()
                                    }
                                    if (!uwid.isNullOrEmpty()) {
                                        studyWords!![uwid] = modifyTime
                                    }
                                    studyCursor.moveToNext()
                                }
                                WelderexAppDBApi.closeCursor(studyCursor)
                            }
                            database?.setTransactionSuccessful()
                            WelderexAppDBApi.commitTransaction(database)
                        } catch (e: Exception) {
                            database?.let { if (it.inTransaction()) it.endTransaction() }
                            WelderexLogApi.exception(DailyStudyDaoExt.TAG, e)
                        }
                    }
                    // Stays null when the window was empty or the write failed, and
                    // dailyStudyWordUwids then keeps its previous list.
                    dailyStudyWords = studyWords
                }
            }
            if (!dailyStudyWords.isNullOrEmpty()) {
                dailyStudyWordUwids =
                    ArrayList<String?>(dailyStudyWords!!.keys) as MutableList<String>
            }
            dailyStudyWordUwids?.let {
                // Past the end of the list, the index wraps to 0. With 10 or more words the hint
                // suggests refreshing; with fewer it says there are no more suggestions.
                var wordHint = if (wordIndex < 0) {
                    wordIndex = 0
                    ""
                } else if ( wordIndex >= it.size) {
                    wordIndex = 0
                    if (it.size >= 10) {
                        BaseApplication.applicationHolder.getString(R.string.daily_word_refresh_hint)
                    } else {
                        BaseApplication.applicationHolder.getString(R.string.daily_no_more_suggest)
                    }
                } else {
                    ""
                }
                // Takes the word at the current index and advances wordIndex, so the next call
                // serves the following word.
                val newUwid =
                    it[wordIndex++].apply {
                        WelderexLogApi.info(LOG_TAG,
                                "getDailyStudyWordsList() newUwid = $this dailyStudyWords?.get(newUwid) = ${dailyStudyWords?.get(
                                        this)}")
                        // A word whose stored time is missing or not positive is being shown for
                        // the first time; stamping it now moves it to the front of the descending
                        // order on the next read.
                        if (this.isNotEmpty() && (dailyStudyWords?.get(this) ?: 0L) <= 0L) {
                           dailyStudyWords?.put(this, System.currentTimeMillis())
                            DailyStudyUtil.updateModifyTime("101".toInt(), this, null)
                        }
                    }
                if (newUwid.isNotEmpty()) {
                    wordLiveData.postValue(Pair(newUwid, wordHint))
                    // reset is cleared only after a word has been posted, so a refresh that yields
                    // nothing rebuilds again next time.
                    if (reset) {
                        reset = false
                    }
                }
            }

        }
    }

    // 先读取整体的.sugg词表；没有时按首字母分文件读取，遇到缺失或空文件即停止
    fun getSuggestions(dataSourceFiltered: String?): ArrayList<String> {
        // A full list for the source wins; queryListForType returning null moves on to the
        // per-letter lists.
        queryListForType(dataSourceFiltered, ".sugg")?.let {
            return it
        }
        return ArrayList<String>().apply {
            upperAlphabet.forEach {
                // For a source name S, the names tried are S_A, then S_Б, and so on; the first
                // missing or empty list ends the loop and returns what has been gathered so far.
                val letterSuggestions = queryListForType(dataSourceFiltered + "_" + it, ".sugg")
                if (letterSuggestions.isNullOrEmpty()) {
                    return this
                }
                addAll(letterSuggestions)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(LOG_TAG , "WordSearchViewModel cache onCleared()")
    }

    companion object {

        /**
         * Evaluated lazily to the class's simple name, which is used as the log tag in this class.
         */
        private val LOG_TAG by lazy { DailyWordViewModel::class.java.simpleName }
    }



    /** Whether the daily-word setting dialog is open. */
    var isSettingShown = false

    /** The dictionary entry of [uwid], or null. */
    fun findWordAny(uwid: String?): cn.telleto.android.digitize.pojo.DictWord? = WordAudioViewModel.findWordAny(this, uwid, 0, 0)
}
