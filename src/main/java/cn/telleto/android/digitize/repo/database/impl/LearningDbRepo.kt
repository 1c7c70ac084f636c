/*
 * Builds a user's daily word-learning task lists from the SQLite tables table_learning_info,
 * table_familiar and table_review_plan, and moves learning records and review plans to and from a
 * JSON sync payload. The two planner methods fill a SparseArray keyed 0 to 9 with lists of word
 * ids (uwid). They run a chain of raw queries in which later steps reuse sets built earlier:
 * planned words, a uwid-to-level map, and the words learned today. buildSyncPayload writes changed
 * rows (state not 0) as keys like source_uwid_zeroTime with values "modifyTime|status", and
 * importSyncPayload parses that format back, then purges state-3 rows and resets every other state
 * to 0 in one transaction. removeLearningRecords marks rows with state 3 for online users, so they
 * travel as deletions until an import removes them.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.annotation.SuppressLint
import android.database.Cursor
import android.text.TextUtils
import android.util.SparseArray
import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.SyncVersionRepo
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase
import java.util.Calendar

/**
 * Singleton whose only state is the lazily computed log tag, so every query reads the database
 * afresh on each call and nothing is cached between calls.
 */
@StabilityInferred(parameters = 0)
object LearningDbRepo {

    /**
     * Alias for the nested query object, so LearningDbRepo.queries.x and
     * LearningDbRepo.LearningQueries.x reach the same methods.
     */
    val queries = LearningQueries

    /**
     * Computed on first access from the class's simple name and shared by all log calls below.
     */
    val tag by lazy { LearningDbRepo::class.java.simpleName }

     /**
      * Holds every query, including the sync export/import pair, which must agree on the key and
      * value formats built here.
      */
     object LearningQueries  {
        val TAG: String get() = tag

        /**
         * Returns ten lists: 0 planned words, 1 words at level 4 or more, 2 unlearned words, 3
         * planned words not at level 4, 4 words to learn, 5 words to review, 6 lists 4 and 5
         * together, 7 new words added today, 8 review candidates, 9 words learned today. When
         * learningUnits is given, its ids replace satsUnits in the IN clauses of the first two
         * queries.
         */
        fun queryDailyTasks(
            uid: String,
            source: String,
            limit: Int,
            satsUnits: List<String>?,
            learningUnits: java.util.ArrayList<String>?
        ): SparseArray<MutableList<String>> {
            val start = System.currentTimeMillis()
            val results = SparseArray<MutableList<String>>()
            // All ten keys are created up front so every later results.get(i) finds a list;
            // SparseArray keeps keys sorted, so the order in this array has no effect.
            val indexs = intArrayOf(0, 1, 2, 3, 4, 7, 6, 8, 9, 5)
            for (index in indexs) {
                results.put(index, mutableListOf())
            }

            var cursor: Cursor? = null

            try {
                val db = BaseApplication.instance.openDatabase(false)
                var unitsQuery: java.lang.StringBuilder? = null
                val unitsArgs = ArrayList<String>()
                // Builds one "?" per unit for a parameterised IN clause, e.g. three units give
                // "(?,?,?)" once the trailing comma is removed at the next step.
                if (null != learningUnits && learningUnits.isNotEmpty()) {
                    unitsQuery = java.lang.StringBuilder("(")
                    for (unit in learningUnits) {
                        unitsQuery.append("?").append(",")
                        unitsArgs.add(unit)
                    }
                    unitsQuery.deleteCharAt(unitsQuery.length - 1)
                    unitsQuery.append(")")
                }

                // Kotlin binds && tighter than ||, so this branch runs when satsUnits is null, or
                // when it is empty while learningUnits has entries; it fills only lists 0 and 1
                // and returns early.
                if (null == satsUnits || satsUnits.isEmpty() && null != learningUnits && learningUnits.isNotEmpty()) {
                    cursor = db?.rawQuery(
                        "select distinct uwid from table_familiar where uid=? and level=? and uwid in $unitsQuery;",
                        arrayOf(uid, "4", *unitsArgs.toTypedArray())
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val uwid = cursor.getString(0)
                            if (!TextUtils.isEmpty(uwid)) {
                                results.get(1).add(uwid)
                            }
                            cursor.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)

                    // List 0 in this branch is the union of the level-4 words and every word with
                    // a learning row for this source; HashSet drops duplicates but leaves the
                    // order unspecified.
                    val fourSet = HashSet<String>(results.get(1))
                    cursor = db?.rawQuery(
                        "select distinct uwid from table_learning_info where uid=? and source=? and uwid in $unitsQuery;",
                        arrayOf(uid, source, *unitsArgs.toTypedArray())
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            fourSet.add(cursor.getString(0))
                            cursor.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)

                    results.get(0).addAll(ArrayList(fourSet))
                    return results
                }

                // Local midnight today in milliseconds; the seconds form is what
                // table_learning_info stores in zero_time and is used as a query argument.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.MILLISECOND] = 0
                val zero_time = calendar.timeInMillis

                val zero_time_v = (zero_time / 1000).toString()

                val unlearnedUnits = ArrayList<String>()

                // Every satsUnits id goes into the IN clause and into unlearnedUnits, which is
                // trimmed down later to the words never planned or mastered.
                val sats = java.lang.StringBuilder("(")
                for (unit in satsUnits) {
                    sats.append("?").append(",")
                    unlearnedUnits.add(unit)
                }
                sats.deleteCharAt(sats.length - 1)
                sats.append(")")

                // TextUtils.isEmpty treats a null builder as empty, so the satsUnits clause and
                // arguments are used unless learningUnits produced a clause; the same choice
                // repeats in the familiar-level query below.
                cursor = db?.rawQuery(
                    "select distinct uwid from table_learning_info where uid=? and uwid in " + (if (TextUtils.isEmpty(
                            unitsQuery
                        )
                    ) sats else unitsQuery) + ";",
                    arrayOf(uid, *(if (TextUtils.isEmpty(unitsQuery)) satsUnits else unitsArgs).toTypedArray())
                )
                // Words with any learning row for this uid, from any source, become sats_plan
                // (list 0); the same ids also build sql and sqlArgs, reused by the level-4 filter
                // and the review-candidate join.
                val sats_plan = ArrayList<String>()
                val learningUws = ArrayList<String>()
                var sql: java.lang.StringBuilder? = null
                val sqlArgs = ArrayList<String>()
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val uw = cursor.getString(0)
                        learningUws.add(uw)
                        sats_plan.add(uw)
                        if (null == sql) {
                            sql = java.lang.StringBuilder("(")
                        }
                        sql.append("?").append(",")
                        sqlArgs.add(uw)
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)

                if (null != sql) {
                    sql.deleteCharAt(sql.length - 1)
                    sql.append(")")
                }

                results.get(0).addAll(ArrayList(sats_plan))

                // familiarMap records the level of every word that has a familiar row; the
                // today-word split below reads it to tell words with a familiar row from those
                // without.
                val sats_familiar = ArrayList<String>()
                val familiarMap = HashMap<String, Int>()
                cursor = db?.rawQuery(
                    "select uwid,level from table_familiar where uid=? and uwid in " + (if (TextUtils.isEmpty(
                            unitsQuery
                        )
                    ) sats else unitsQuery) + ";",
                    arrayOf(uid, *(if (TextUtils.isEmpty(unitsQuery)) satsUnits else unitsArgs).toTypedArray())
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val uw = cursor.getString(0)
                        val familiar = cursor.getInt(1)
                        familiarMap[uw] = familiar
                        if (familiar >= 4) {
                            sats_familiar.add(uw)
                        }
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)

                results.get(1).addAll(ArrayList(sats_familiar))

                // removeAll drops every occurrence, so list 2 is satsUnits without any planned or
                // mastered word, in the caller's order.
                unlearnedUnits.removeAll(sats_plan)
                unlearnedUnits.removeAll(sats_familiar)

                results.get(2).addAll(ArrayList(unlearnedUnits))

                // Only words at exactly level 4 are removed here, so list 3 keeps planned words at
                // lower levels and any level above 4.
                if (null != sql) {
                    cursor = db?.rawQuery(
                        "select uwid from table_familiar where uid=? and level=? and uwid in $sql",
                        arrayOf(uid, "4", *sqlArgs.toTypedArray())
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            learningUws.remove(cursor.getString(0))
                            cursor.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                }
                results.get(3).addAll(ArrayList(learningUws))

                val sats_learning = ArrayList<String>()
                val sats_double = ArrayList<String>()
                val todayLearningUws = ArrayList<String>()
                // Today's words for this uid and source; one placeholder is added per row, which
                // matches the todayLearningUws arguments passed to the count query.
                cursor = db?.rawQuery(
                    "select distinct uwid from table_learning_info where uid=? and source=? and zero_time=?;",
                    arrayOf(uid, source, zero_time_v)
                )
                var todayLearningSql: java.lang.StringBuilder? = null
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val uw = cursor.getString(0)
                        todayLearningUws.add(uw)
                        if (null == todayLearningSql) {
                            todayLearningSql = java.lang.StringBuilder("(")
                        }
                        todayLearningSql.append("?").append(",")
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)

                results.get(9).addAll(ArrayList(todayLearningUws))

                if (null != todayLearningSql) {
                    todayLearningSql.deleteCharAt(todayLearningSql.length - 1)
                    todayLearningSql.append(")")

                    // Counts every row of each of today's words for this source across all days,
                    // not only today's rows.
                    cursor = db?.rawQuery(
                        "select count(*),uwid from table_learning_info where uid=? and source=? and uwid in $todayLearningSql group by uwid;",
                        arrayOf(uid, source, *todayLearningUws.toTypedArray())
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val count = cursor.getInt(0)
                            val uw = cursor.getString(1)
                            // More than one row, or a single row with no familiar entry, makes the
                            // word a review (sats_double); a single row with a familiar entry
                            // makes it a learning word. For example, a count of 1 for a word
                            // absent from familiarMap goes to list 5.
                            if (count > 1) {
                                sats_double.add(uw)
                            } else if (count == 1) {
                                if (!familiarMap.containsKey(uw)) {
                                    sats_double.add(uw)
                                } else {
                                    sats_learning.add(uw)
                                }
                            }
                            cursor.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)

                    results.get(4).addAll(ArrayList(sats_learning))
                    results.get(5).addAll(ArrayList(sats_double))
                }

                val oldSkipWords = ArrayList<String>()
                // Slots left for older review words after today's words; e.g. limit 20 with 3
                // review and 5 learning words leaves 12.
                val skip_check_count = limit - sats_double.size - sats_learning.size
                // Left-joins each planned word's latest learning day with its familiar row; "order
                // by level" puts the lowest levels first, so they are examined first.
                cursor = if (null != sql) {
                    db?.rawQuery(
                        "select table_learning_info.uwid,MAX(table_learning_info.zero_time),table_familiar.level as level,table_familiar.modify_time from table_learning_info LEFT JOIN table_familiar ON table_learning_info.uwid=table_familiar.uwid and table_learning_info.uid=table_familiar.uid where table_learning_info.uid=? and table_learning_info.uwid in $sql group by table_learning_info.uwid order by level;",
                        arrayOf(uid, *sqlArgs.toTypedArray())
                    )
                } else {
                    null
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    var index = 0
                    while (!cursor.isAfterLast) {
                        val uw = cursor.getString(0)
                        val time = cursor.getInt(1).toLong()
                        val level = cursor.getInt(2)
                        val modifyTime = cursor.getInt(3)
                        // A planned word with no familiar match gives NULL columns, which the
                        // cursor reads as 0, so this branch covers those words: they are due when
                        // their last learning day is before today.
                        if (level == 0 && modifyTime == 0) {
                            if (time < zero_time / 1000) {
                                // The cap is checked only when an overdue word is found, and
                                // reaching skip_check_count stops the whole scan, so any later
                                // rows are never considered.
                                if (index >= skip_check_count) {
                                    break
                                }
                                if (!todayLearningUws.contains(uw)) {
                                    oldSkipWords.add(uw)
                                    index++
                                }
                            }
                        } else {
                            // next review day: modify time plus (level - 1) days
                            val nextTime = (level - 1) * 86400000 + 1000L * modifyTime
                            val reviewDayCalendar = Calendar.getInstance()
                            reviewDayCalendar.timeInMillis = nextTime
                            reviewDayCalendar[Calendar.HOUR_OF_DAY] = 0
                            reviewDayCalendar[Calendar.SECOND] = 0
                            reviewDayCalendar[Calendar.MINUTE] = 0
                            reviewDayCalendar[Calendar.MILLISECOND] = 0
                            val timeCheck = reviewDayCalendar.timeInMillis
                            if (timeCheck < zero_time) {
                                if (index >= skip_check_count) {
                                    break
                                }
                                // Overdue words already learned today or at level 4 or above are
                                // not added, and they do not use up a slot.
                                if (!todayLearningUws.contains(uw) && level < 4) {
                                    oldSkipWords.add(uw)
                                    index++
                                }
                            }
                        }
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)

                // Older overdue words count as reviews (list 5) and as review candidates (list 8).
                results.get(5).addAll(ArrayList(oldSkipWords))
                results.get(8).addAll(ArrayList(oldSkipWords))

                val sats_add = ArrayList<String>()
                // New-word slots after all reviews, e.g. limit 20 minus 3, 5 and 4 leaves 8; if 90
                // of 95 units are planned, 90 + 8 ≥ 95 lowers this to 5.
                var add_count = limit - sats_double.size - sats_learning.size - oldSkipWords.size
                if (add_count > 0) {
                    if (sats_plan.size + add_count >= satsUnits.size) {
                        add_count = satsUnits.size - sats_plan.size
                    }
                    // New words are taken in satsUnits order, skipping planned or mastered ones,
                    // until add_count runs out.
                    for (i in satsUnits.indices) {
                        val newWord = satsUnits[i]
                        if (sats_familiar.contains(newWord) || sats_plan.contains(
                                newWord
                            )
                        ) {
                            continue
                        }
                        if (add_count > 0) {
                            sats_add.add(newWord)
                            add_count--
                        } else {
                            break
                        }
                    }
                }
                results.get(4).addAll(ArrayList(sats_add))
                results.get(7).addAll(ArrayList(sats_add))

                // Counts today's distinct words whose status is 1; this count lowers the cap on
                // status-0 words in the next loop.
                cursor = db?.rawQuery(
                    "select count(distinct(uwid)) from table_learning_info where uid=? and source=? and zero_time=? and status=?;",
                    arrayOf(uid, source, zero_time_v, "1")
                )
                var sats_forgotten_count = 0
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    sats_forgotten_count = cursor.getInt(0)
                }
                WelderexAppDBApi.closeCursor(cursor)

                cursor = db?.rawQuery(
                    "select distinct(uwid) from table_learning_info where uid=? and source=? and zero_time=? and status=?;",
                    arrayOf(uid, source, zero_time_v, "0")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    var index = 0
                    while (!cursor.isAfterLast) {
                        // Only the first limit minus that count rows are examined; the index
                        // advances even when a word is skipped for being mastered, so skipped
                        // words still use up the cap.
                        if (index < limit - sats_forgotten_count) {
                            val uw = cursor.getString(0)
                            if (!sats_familiar.contains(uw)) {
                                results.get(8).add(uw)
                            }
                            index++
                        }
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            // Runs after the try block, so list 6 is rebuilt from lists 4 and 5 even when a query
            // failed.
            results.get(6).addAll(ArrayList(results.get(4)))
            results.get(6).addAll(ArrayList(results.get(5)))
            // Logs the elapsed milliseconds at error level on every call.
            WelderexLogApi.error(
                tag,
                "getDailyWordLearingTask source: " + source + " load: " + (System.currentTimeMillis() - start)
            )
            return results
        }

        /**
         * Fills the same ten lists as queryDailyTasks, but only from satsUnits, and weighs today's
         * activity against familiarLimit and limit. A null satsUnits throws at the !! below; the
         * catch logs it and the ten empty lists are returned.
         */
        fun queryDailyTasksByPlan(
            uid: String,
            source: String,
            limit: Int,
            familiarLimit: Int,
            satsUnits: List<String>?
        ): SparseArray<MutableList<String>> {
            val start = System.currentTimeMillis()
            val results = SparseArray<MutableList<String>>()
            val indexs = intArrayOf(0, 1, 2, 3, 4, 7, 6, 8, 9, 5)
            for (index in indexs) {
                results.put(index, mutableListOf())
            }

            var cursor: Cursor? = null

            try {
                val db = BaseApplication.instance.openDatabase(false)
                val isSATSWord = satsUnits!!.isEmpty()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.MILLISECOND] = 0
                // Local midnight today in milliseconds; its seconds form is matched against
                // zero_time in the queries below.
                val zero_time = calendar.timeInMillis

                val zero_time_v = (zero_time / 1000).toString()

                val unlearnedUnits = ArrayList<String>()

                val sats = java.lang.StringBuilder("(")
                for (unit in satsUnits) {
                    sats.append("?").append(",")
                    unlearnedUnits.add(unit)
                }
                sats.deleteCharAt(sats.length - 1)
                sats.append(")")

                cursor = db?.rawQuery(
                    "select distinct uwid from table_learning_info where uid=? and uwid in $sats;",
                    arrayOf(uid, *satsUnits.toTypedArray())
                )
                val sats_plan = ArrayList<String>()
                val learningUws = ArrayList<String>()
                var sql: java.lang.StringBuilder? = null
                val sqlArgs = ArrayList<String>()
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val uw = cursor.getString(0)
                        learningUws.add(uw)
                        sats_plan.add(uw)
                        if (null == sql) {
                            sql = java.lang.StringBuilder("(")
                        }
                        sql.append("?").append(",")
                        sqlArgs.add(uw)
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)

                if (null != sql) {
                    sql.deleteCharAt(sql.length - 1)
                    sql.append(")")
                }

                results.get(0).addAll(ArrayList(sats_plan))

                val sats_familiar = ArrayList<String>()
                val familiarMap = HashMap<String, Int>()
                // familiarTimes keeps each word's modify_time in seconds, which the review-day
                // check below needs along with the level.
                val familiarTimes: HashMap<String, Long> = HashMap<String, Long>()
                cursor = db?.rawQuery(
                    "select uwid,level,modify_time from table_familiar where uid=? and uwid in $sats;",
                    arrayOf(uid, *satsUnits.toTypedArray())
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val uw = cursor.getString(0)
                        val familiar = cursor.getInt(1)
                        val time = cursor.getLong(2)
                        familiarMap[uw] = familiar
                        familiarTimes[uw] = time
                        if (familiar >= 4) {
                            sats_familiar.add(uw)
                        }
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)

                results.get(1).addAll(ArrayList(sats_familiar))

                unlearnedUnits.removeAll(sats_plan)
                unlearnedUnits.removeAll(sats_familiar)

                results.get(2).addAll(ArrayList(unlearnedUnits))

                // List 3 is the planned words minus those at exactly level 4, as in
                // queryDailyTasks.
                if (null != sql) {
                    cursor = db?.rawQuery(
                        "select uwid from table_familiar where uid=? and level=? and uwid in $sql",
                        arrayOf(uid, "4", *sqlArgs.toTypedArray())
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            learningUws.remove(cursor.getString(0))
                            cursor.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                }
                results.get(3).addAll(ArrayList(learningUws))

                val todayNewWords = ArrayList<String>()
                val todayReviewWords = ArrayList<String>()
                val todayLearningUws = ArrayList<String>()
                val sats_learning = ArrayList<String>()
                val sats_double = ArrayList<String>()

                // number of distinct learning days per word learned today
                val entrys = HashMap<String, Int>()
                cursor = db!!.rawQuery(
                    "select uwid,count(distinct zero_time) from table_learning_info where uid=? group by uwid having uwid in (select distinct uwid from table_learning_info where uid=? and zero_time=? and uwid in $sats);",
                    arrayOf(uid, uid, zero_time_v, *satsUnits.toTypedArray())
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val uw = cursor.getString(0)
                        entrys[uw] = cursor.getInt(1)
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)

                var rightSkipNum = 0
                var rightFamiliarNum = 0
                // Takes, for each of today's words under this source, the largest type recorded
                // today; that value is compared with familiarLimit below.
                cursor = db.rawQuery(
                    "select uwid,max(type) from table_learning_info where uid=? and zero_time=? and source=? group by uwid having uwid in (select distinct uwid from table_learning_info where uid=? and zero_time=? and source=? and uwid in $sats);",
                    arrayOf(uid, zero_time_v, source, uid, zero_time_v, source, *satsUnits.toTypedArray())
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val uw = cursor.getString(0)
                        val max = cursor.getInt(1)
                        val familiar = familiarMap[uw]
                        // A word missing from entrys counts as learned on 0 days and is classed as
                        // new.
                        val learning = if (entrys[uw] != null) entrys[uw]!! else 0
                        if (learning > 1) {
                            todayReviewWords.add(uw)
                        } else {
                            todayNewWords.add(uw)
                        }
                        // A word whose type stays below familiarLimit and which has no familiar
                        // row or a level under 4 goes to the review or learning list; any other
                        // word only raises rightSkipNum (new) or rightFamiliarNum (review).
                        if (max < familiarLimit) {
                            if (familiar == null || familiar < 4) {
                                if (learning > 1) {
                                    sats_double.add(uw)
                                } else {
                                    sats_learning.add(uw)
                                }
                            } else {
                                if (learning <= 1) {
                                    rightSkipNum++
                                } else {
                                    rightFamiliarNum++
                                }
                            }
                        } else {
                            if (learning <= 1) {
                                rightSkipNum++
                            } else {
                                rightFamiliarNum++
                            }
                        }
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)

                // List 9 puts today's review words first, then today's new words.
                results.get(9).addAll(todayReviewWords)
                results.get(9).addAll(todayNewWords)

                val skipList = ArrayList<String>()
                if (sats_plan.size > 0) {
                    // Puts words with a familiar level first, highest level first, then words
                    // without one in descending string order; e.g. levels b=3, a=2 and unlevelled
                    // c, d give b, a, d, c. This only orders the query arguments; skipList follows
                    // the cursor's row order.
                    sats_plan.sortWith { o1, o2 ->
                        run {
                            if (familiarMap.containsKey(o1)) {
                                if (familiarMap.containsKey(o2)) {
                                    return@run familiarMap[o2]!!.compareTo((familiarMap.get(o1))!!)
                                } else {
                                    return@run -1
                                }
                            } else {
                                return@run if (familiarMap.containsKey(o2)) {
                                    return@run 1
                                } else {
                                    return@run o2.compareTo(o1)
                                }
                            }
                        }
                    }
                    val hisSql =
                        sats_plan.joinToString(prefix = "(", postfix = ")", separator = ",") { "?" }
                    cursor = db.rawQuery(
                        "select distinct uwid from table_learning_info where uid=? and zero_time<? and uwid in $hisSql;",
                        arrayOf(uid, zero_time_v, *sats_plan.toTypedArray())
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            // Considers planned words learned on an earlier day and not today; a
                            // word with no familiar row or time is always due, one at level 4 or
                            // above never is.
                            val uw = cursor.getString(0)
                            if (!entrys.containsKey(uw)) {
                                val level = familiarMap[uw]
                                val time = familiarTimes[uw]
                                if (level == null || time == null) {
                                    skipList.add(uw)
                                } else {
                                    if (level < 4) {
                                        // For example level 2 with time 1000 s gives 86,400,000 +
                                        // 1,000,000 = 87,400,000 ms, truncated to midnight; the
                                        // word is due if that day is before today.
                                        val nextTime =
                                            (level - 1) * 86400000 + time * 1000
                                        val reviewDayCalendar = Calendar.getInstance()
                                        reviewDayCalendar.timeInMillis = nextTime
                                        reviewDayCalendar[Calendar.HOUR_OF_DAY] = 0
                                        reviewDayCalendar[Calendar.SECOND] = 0
                                        reviewDayCalendar[Calendar.MINUTE] = 0
                                        reviewDayCalendar[Calendar.MILLISECOND] = 0
                                        val timeCheck = reviewDayCalendar.timeInMillis
                                        if (timeCheck < zero_time) {
                                            skipList.add(uw)
                                        }
                                    }
                                }
                            }
                            cursor.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                }
                // Review capacity after words already counted as familiar, e.g. limit 20 and
                // rightFamiliarNum 5 give 15.
                val remindCount = (limit - rightFamiliarNum).coerceAtLeast(0)

                val freshSkipList: java.util.LinkedHashSet<String> = java.util.LinkedHashSet()
                // LinkedHashSet removes duplicates and keeps today's review words ahead of the
                // older due words.
                freshSkipList.addAll(sats_double)
                freshSkipList.addAll(skipList)

                val add_count: Int
                // When rightFamiliarNum exceeds limit, remindCount is 0, so no review words are
                // taken and no new-word slots are left.
                if (freshSkipList.size > remindCount) {
                    // With 15 slots and 18 candidates, the first 15 go to list 8 and no slots are
                    // left; with 10 candidates all are kept and add_count becomes 5.
                    results.get(8).addAll(ArrayList(freshSkipList).subList(0, remindCount))
                    add_count = 0
                } else {
                    results.get(8).addAll(freshSkipList)
                    add_count = remindCount - freshSkipList.size
                }


                // New-word slots after the words counted in rightSkipNum, e.g. 5 − 2 = 3, filled
                // from today's learning words first, then unlearned words.
                val newWordSlots = add_count - rightSkipNum
                if (newWordSlots > 0) {
                    val newWords: ArrayList<String> = ArrayList()
                    newWords.addAll(sats_learning)
                    newWords.addAll(unlearnedUnits)
                    if (newWords.size > newWordSlots) {
                        results.get(7).addAll(ArrayList(newWords).subList(0, newWordSlots))
                    } else {
                        results.get(7).addAll(newWords)
                    }
                }

                // List 5 is today's review words plus list 8, without duplicates and cut to limit
                // entries.
                val allSatsWords = java.util.LinkedHashSet(todayReviewWords)
                allSatsWords.addAll(results.get(8))
                if (allSatsWords.size > limit) {
                    results.get(5).addAll(ArrayList(allSatsWords).subList(0, limit))
                } else {
                    results.get(5).addAll(allSatsWords)
                }

                // Only slots that list 5 leaves free go to list 4, filled from today's new words,
                // then list 7.
                val skip_add_count = limit - results.get(5).size
                if (skip_add_count > 0) {
                    val freshAllSatsWords = java.util.LinkedHashSet(todayNewWords)
                    freshAllSatsWords.addAll(results.get(7))
                    if (freshAllSatsWords.size > skip_add_count) {
                        results.get(4).addAll(ArrayList(freshAllSatsWords).subList(0, skip_add_count))
                    } else {
                        results.get(4).addAll(freshAllSatsWords)
                    }
                }

                // Here list 6 is built inside the try, so after a failure it stays empty.
                results.get(6).addAll(results.get(4))
                results.get(6).addAll(results.get(5))
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            WelderexLogApi.error(
                tag,
                "getDailyWordLearingTask source: " + source + " load: " + (System.currentTimeMillis() - start)
            )
            return results
        }

        /**
         * Lists the user's review plans, newest change first, skipping rows whose state is 3 (the
         * state removeLearningRecords also uses to mark rows for deletion).
         */
        @SuppressLint("Range")
        fun queryReviewPlans(uid: String): ArrayList<ReviewCategoryChildBean> {
            val reviewCategoryChildBeans = ArrayList<ReviewCategoryChildBean>()
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.instance.openDatabase(false)
                if (db != null) {
                    cursor = db.rawQuery(
                        "select * from table_review_plan where uid=? and state!=? order by modify_time desc;",
                        arrayOf(uid, "3")
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val bean = ReviewCategoryChildBean()
                        bean.indexkey = (cursor.getString(cursor.getColumnIndex("source")))
                        bean.limit = (cursor.getInt(cursor.getColumnIndex("num")))
                        bean.order = (cursor.getInt(cursor.getColumnIndex("orders")))
                        val units = cursor.getString(cursor.getColumnIndex("unit"))
                        // A unit string containing "#" came from joinUnits and is split into a
                        // list; otherwise the raw string is kept in unitData.
                        if (units != null && units.contains("#")) {
                            bean.units=(splitUnits(units))
                        } else {
                            bean.unitData=(units)
                        }
                        reviewCategoryChildBeans.add(bean)
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return reviewCategoryChildBeans
        }

        fun getTag(): String {
            return tag
        }

        /**
         * Serialises the user's learning rows and review plans whose state is not 0 into one flat
         * JSON object, plus a "_ver" entry; importSyncPayload parses the same keys and values.
         */
        @SuppressLint("Range")
        fun buildSyncPayload(uid: String, serverTag: String): JSONObject {
            val result = JSONObject()
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.instance.openDatabase(true)
                if (db != null) {
                    cursor = db.rawQuery(
                        "select * from table_learning_info where uid=? and state!=?;",
                        arrayOf(uid, "0")
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val uwid = cursor.getString(cursor.getColumnIndex("uwid"))
                        val source = cursor.getString(cursor.getColumnIndex("source"))
                        val zeroTime = cursor.getLong(cursor.getColumnIndex("zero_time"))
                        val status = cursor.getInt(cursor.getColumnIndex("status"))
                        val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        val state = cursor.getInt(cursor.getColumnIndex("state"))
                        // State 3 rows are sent with nothing after the "|", which the import reads
                        // as a delete; e.g. source A, uwid w1, zero time 100, modify time 200,
                        // status 1 gives "A_w1_100" → "200|1".
                        val fixStatus = if (state == 3) modifyTime.toString() + "|" else modifyTime.toString() + "|" + status
                        result.put(source + "_" + uwid + "_" + zeroTime, fixStatus)
                        cursor.moveToNext()
                    }
                }
                // Closed here before the variable is reused; the finally block closes only the
                // second cursor.
                WelderexAppDBApi.closeCursor(cursor)

                cursor = if (db != null) {
                    db.rawQuery(
                        "select * from table_review_plan where uid=? and state!=?;",
                        arrayOf(uid, "0")
                    )
                } else {
                    null
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val source = cursor.getString(cursor.getColumnIndex("source"))
                        val unit = cursor.getString(cursor.getColumnIndex("unit"))
                        val limit = cursor.getInt(cursor.getColumnIndex("num"))
                        val state = cursor.getInt(cursor.getColumnIndex("state"))
                        val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        val order = cursor.getInt(cursor.getColumnIndex("orders"))
                        val fixValue =
                            if (state == 3) modifyTime.toString() + "|" else modifyTime.toString() + "|" + limit + "_" + order + "_" + unit
                        result.put("word_review_plan_$source", fixValue)
                        cursor.moveToNext()
                    }
                }

                // prefix the sync version with a timestamp when it has none
                var version =
                    SyncVersionRepo.instance.findVersion(serverTag, uid).version
                // A stored version without "|" is prefixed with the current timestamp, so the
                // import can always strip everything up to the first "|".
                if (!version.toString().contains("|")) {
                    version = WelderexAppEnvApi.getTs().toString() + "|" + version
                }
                result.put("_ver", version)

            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return result
        }

        /**
         * Applies a payload in the buildSyncPayload format inside one transaction, then treats
         * local pending changes as synced. Only JSONException is caught here;
         * setTransactionSuccessful is reached only when every key and all four cleanup statements
         * succeed.
         */
        fun importSyncPayload(uid: String, serverTag: String, `object`: JSONObject) {
            var db: SQLiteDatabase? = null
            try {
                db = BaseApplication.instance.openDatabase(true)
                db?.beginTransaction()
                var actionTag: String
                var actionTagValue: String
                val iterator: Iterator<String> = `object`.keys()
                while (iterator.hasNext()) {
                    actionTag = iterator.next()
                    actionTagValue = `object`.getString(actionTag)
                    // Keys or values that are empty are skipped without any change.
                    if (actionTag.isEmpty() || actionTagValue.isEmpty()) {
                        continue
                    }
                    if (actionTag == "_ver") {
                        val syncVersion = SyncVersion()
                        // Keeps the text after the first "|", e.g. "123|v5" stores "v5"; with no
                        // "|", indexOf gives −1 and the whole value is kept.
                        val version = actionTagValue.substring(actionTagValue.indexOf("|") + 1)
                        syncVersion.version = version
                        syncVersion.serverTag = serverTag
                        syncVersion.modify_date = WelderexAppEnvApi.getTs()
                        syncVersion.uid = uid
                        SyncVersionRepo.instance.saveVersion(syncVersion)
                    } else if (actionTag.startsWith("word_review_plan_")) {
                        // delete
                        if (actionTagValue.endsWith("|")) {
                            val newTag =
                                actionTag.replace("word_review_plan_", "")
                            db?.execSQL(
                                "delete from table_review_plan where uid=? and source=?;",
                                arrayOf(uid, newTag)
                            )
                        } else {
                            // update
                            val newTag = actionTag.replace("word_review_plan_", "") //source
                            val modifyTime =
                                actionTagValue.substring(0, actionTagValue.indexOf("|"))
                            val value =
                                actionTagValue.substring(actionTagValue.indexOf("|") + 1)
                            var num = "0"
                            var order = "502"
                            var unit = "1"
                            // "5_7" sets num and order, "5_7_u" sets all three, and a value
                            // without "_" sets only num; any other part count leaves all three
                            // defaults in place.
                            if (value.contains("_")) {
                                val update =
                                    value.split("_".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                if (update.size == 2) {
                                    num = update[0]
                                    order = update[1]
                                } else if (update.size == 3) {
                                    num = update[0]
                                    order = update[1]
                                    unit = update[2]
                                }
                            } else {
                                num = value
                            }
                            // REPLACE overwrites any row matching on the table's unique columns,
                            // and state 0 marks the imported row as already in sync.
                            db?.execSQL(
                                "replace into table_review_plan(uid,source,num,modify_time,orders,unit,state) VALUES(?,?,?,?,?,?,?);",
                                arrayOf(uid, newTag, num, modifyTime, order, unit, 0)
                            )
                        }
                    } else {
                        val infos =
                            actionTag.split("_".toRegex()).toTypedArray()
                        // Keys that do not split into exactly three "_" parts are skipped, so a
                        // source or uwid containing "_" is never imported.
                        if (infos.size != 3) {
                            continue
                        }
                        val source: String
                        val uwid: String
                        val zerTime: String
                        // The status is the text after the first "|"; it is used only when the
                        // value does not end in "|".
                        val _ver_update = actionTagValue.substring(actionTagValue.indexOf("|") + 1)
                        source = infos[0]
                        uwid = infos[1]
                        zerTime = infos[2]
                        if (actionTagValue.endsWith("|")) {
                            // delete
                            db?.execSQL(
                                "delete from table_learning_info where uid=? and source=? and zero_time=? and uwid=?;",
                                arrayOf(uid, source, zerTime, uwid)
                            )
                        } else {
                            // update
                            val time = actionTagValue.substring(0, actionTagValue.indexOf("|"))
                            db?.execSQL(
                                "replace into table_learning_info(uid,source,zero_time,uwid,status,modify_time,state) values (?,?,?,?,?,?,?);",
                                arrayOf(uid, source, zerTime, uwid, _ver_update, time, 0)
                            )
                        }
                    }
                }
                // After the merge, rows marked 3 are purged and every other pending row is reset
                // to 0, so the next buildSyncPayload no longer sends them.
                db?.execSQL(
                    "delete from table_learning_info where uid=? and state=?;",
                    arrayOf(uid, 3)
                )
                db?.execSQL(
                    "update table_learning_info set state=? where uid=? and state!=?;",
                    arrayOf(0, uid, 0)
                )
                db?.execSQL(
                    "delete from table_review_plan where uid=? and state=?;",
                    arrayOf(uid, 3)
                )
                db?.execSQL(
                    "update table_review_plan set state=? where uid=? and state!=?;",
                    arrayOf(0, uid, 0)
                )
                db?.setTransactionSuccessful()
            } catch (e: JSONException) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }

        /**
         * Appends every non-empty unit followed by "#", keeping the trailing "#": ["u1", "", "u2"]
         * gives "u1#u2#", and null or empty input gives an empty result.
         */
        fun joinUnits(units: MutableList<String>?): String {
            if (units.isNullOrEmpty()) return ""
            val sb = StringBuilder()
            for (unit in units) {
                if (!TextUtils.isEmpty(unit)) {
                    sb.append(unit).append("#")
                }
            }
            return sb.toString()
        }

        /**
         * Undoes joinUnits: "u1#u2#" splits into u1, u2 and a trailing empty part, which is
         * dropped. A string without "#" is returned unchanged as a one-element list.
         */
        fun splitUnits(units: String): java.util.ArrayList<String> {
            val result = java.util.ArrayList<String>()
            if (TextUtils.isEmpty(units) || !units.contains("#")) {
                result.add(units)
                return result
            }
            val old = units.split("#").toTypedArray()
            val strings = java.util.ArrayList<String>()
            for (uwId in old) {
                if (uwId.isNotEmpty()) strings.add(uwId)
            }
            result.addAll(strings)
            return result
        }

        /**
         * Synchronized on LearningQueries, so two calls cannot overlap. Offline users lose the
         * rows at once; otherwise state 3 keeps the rows until they are sent as deletions and then
         * purged by importSyncPayload.
         */
        @Synchronized
        fun removeLearningRecords(uid: String, source: String, offline: Boolean) {
            try {
                val db = BaseApplication.instance.openDatabase(true)
                if (offline) {
                    db?.execSQL("delete from table_learning_info where uid=? and source=?;", arrayOf(uid, source))
                } else {
                    db?.execSQL(
                        "update table_learning_info set state=? where uid=? and source=?;",
                        arrayOf(3, uid, source)
                    )
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }
    }

    /** The log tag (also [LearningQueries.TAG]). */
    val TAG: String get() = tag
}
