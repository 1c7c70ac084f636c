/*
 * Reads and writes dictation tasks, their word lists and per-word scores in a local database,
 * scoped to the current login uid and dtype "5011". saveTasks stores a task row and its words, and
 * loadTaskPage reads them back one page of history at a time. saveStudyRecord records a study
 * session and folds each word's result into a bit-packed score. Both writers hold
 * DictationLock.lock, so they never run at the same time, while loadTaskPage takes no lock.
 * Database errors are caught and logged with DictationLock.tag rather than thrown, and interleave
 * and removeAllOf are standalone helpers with no database access.
 */
package welderex.hub

import android.database.Cursor
import android.text.TextUtils

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.pojo.DictationTaskInfo

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar

import org.apache.commons.lang3.StringUtils

object DictationTaskDao {
    var initialized = false

    var publicKey =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB"

    /**
     * Returns at most one task: the first task id on the page that has at least one word row and a
     * matching task row. It returns null if none qualifies, the database cannot be opened, or a
     * query throws.
     */
    fun loadTaskPage(page: Int): DictationTaskInfo? {
        val userUid = WelderexAppAccountApi.getCurrentLoginUserUid().toInt()
        val tag = DictationLock.tag

        var task: DictationTaskInfo? = null
        var cursor: Cursor? = null

        try {
            BaseApplication.application2
            val db = BaseApplication.openDatabase(true)
            if (db == null) {
                return task
            }

            // Each page covers five distinct task ids, newest modify_time first. Page 2 gives
            // offset 10, so the 11th to 15th ids are examined.
            val pageLimit = 5
            val offset = page * pageLimit
            cursor = db.rawQuery(
                "select distinct task_id from table_dictation_task_history_info where uid=? and dtype=? order by modify_time desc limit ? offset ?;",
                arrayOf(
                    userUid.toString(),
                    "5011",
                    pageLimit.toString(),
                    offset.toString()
                )
            )

            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor.moveToFirst()

                while (!cursor.isAfterLast) {
                    val task_id = cursor.getString(0)
                    WelderexLogApi.error(tag, "page: $page pageLimit: $pageLimit task_id: $task_id")

                    // Words are collected first, and a task id with no word rows is passed over
                    // without querying the task table.
                    val body: ArrayList<DictationDetailInfo> = arrayListOf()
                    val wordCursor = db.rawQuery(
                        "select * from table_dictation_word_list_info where dtype=? and task_id=?;",
                        arrayOf(
                            "5011",
                            task_id
                        )
                    )

                    if (WelderexAppDBApi.isCursorNotEmpty(wordCursor)) {
                        wordCursor.moveToFirst()
                        while (!wordCursor.isAfterLast) {
                            val w = DictationDetailInfo()

                            val word = wordCursor.getString(wordCursor.getColumnIndex("word_key"))
                            w.word = word

                            // Stored pinyin is split on underscores, so "ni_hao" becomes ["ni",
                            // "hao"]. A null or empty column yields an empty list, while pinyin
                            // keeps the raw column value.
                            val pinyin_str = wordCursor.getString(wordCursor.getColumnIndex("pinyin"))
                            if (!TextUtils.isEmpty(pinyin_str)) {
                                w.pinyinList = Arrays.asList(*pinyin_str.split("_".toRegex()).toTypedArray())
                            } else {
                                w.pinyinList = ArrayList()
                            }

                            w.pinyin = pinyin_str

                            w.audio_url = wordCursor.getString(wordCursor.getColumnIndex("soundId"))
                            w.isword = wordCursor.getInt(wordCursor.getColumnIndex("is_word"))
                            w.task_id = wordCursor.getString(wordCursor.getColumnIndex("task_id"))
                            // Every loaded word gets score -1, and saveStudyRecord counts any
                            // score other than 1 as not mastered.
                            w.score = -1
                            w.lesson = wordCursor.getString(wordCursor.getColumnIndex("lesson"))
                            body.add(w)
                            wordCursor.moveToNext()
                        }
                    }

                    WelderexAppDBApi.closeCursor(wordCursor)
                    if (body.size > 0) {
                        // The task row must match the current uid as well as task_id, whereas the
                        // word rows above were looked up by dtype and task_id alone, since that
                        // table carries no uid.
                        val taskCursor = db.rawQuery(
                            "select * from table_dictation_task_info where uid=? and dtype=? and task_id=?;",
                            arrayOf(
                                userUid.toString(),
                                "5011",
                                task_id
                            )
                        )

                        if (WelderexAppDBApi.isCursorNotEmpty(taskCursor)) {
                            taskCursor.moveToFirst()
                            val d = DictationTaskInfo()
                            d.body = body
                            d.title = taskCursor.getString(taskCursor.getColumnIndex("task_name"))
                            d.from = taskCursor.getString(taskCursor.getColumnIndex("lesson"))
                            // homework_id is filled from task_id, the same key that saveTasks
                            // writes into both the task and word tables.
                            d.homework_id = task_id

                            task = d
                            WelderexAppDBApi.closeCursor(taskCursor)
                            // The break stops the scan after the first complete task, so the
                            // remaining ids on the page are not loaded; taskCursor is closed just
                            // before it because the close below is skipped.
                            break
                        }

                        // Reached only when no task row exists; the cursor is closed and the loop
                        // moves on to the next task id.
                        WelderexAppDBApi.closeCursor(taskCursor)
                    }

                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        } finally {
            // The outer cursor is closed here whether the loop finishes, breaks or throws.
            WelderexAppDBApi.closeCursor(cursor)
        }

        return task
    }

    /**
     * Alternates characters, starting with first, and first must be as long as second or one
     * longer. For example, "ace" and "bd" give "abcde", while "ab" with "abc" (diff -1) or "abcd"
     * with "ab" (diff 2) throw IllegalArgumentException.
     */
    fun interleave(first: String, second: String): String {
        val diff = first.length - second.length
        if (diff < 0 || diff > 1) {
            throw IllegalArgumentException("Invalid input received")
        } else {
            val length = first.length
            val capacity = second.length + length
            val builder = StringBuilder(capacity)

            for (i in first.indices) {
                builder.append(first[i])
                // Guards the last step when first is one longer: for "ace" and "bd", step i = 2
                // appends only 'e'.
                if (second.length > i) {
                    builder.append(second[i])
                }
            }

            return builder.toString()
        }
    }

    /**
     * Writes one history row for the session and one score row per word in body. An empty body
     * writes nothing, and a null body throws NullPointerException at the !! check, before the try
     * block.
     */
    fun saveStudyRecord(
        taskId: String?,
        record: Long,
        body: ArrayList<DictationDetailInfo>?
    ) {
        val userUid = WelderexAppAccountApi.getCurrentLoginUserUid().toInt()
        // Calling toString on a null taskId gives the string "null", which would then be stored as
        // task_id.
        val task_id = taskId.toString()

        synchronized(DictationLock.lock) {
            if (body!!.size > 0) {
                try {
                    BaseApplication.application2
                    val db = BaseApplication.openDatabase(true)
                    if (db != null) {
                        // ts is the modify_time for every row written in this call, and it is also
                        // the key used to detect an earlier save under the same ts.
                        val ts = WelderexAppEnvApi.ts

                        val currentTime = System.currentTimeMillis()
                        // zeroTime is today's local midnight in milliseconds, so a save at 15:30
                        // yields 00:00:00.000 of the same day.
                        val time = Calendar.getInstance()
                        time.timeInMillis = currentTime
                        time.set(Calendar.HOUR_OF_DAY, 0)
                        time.set(Calendar.MINUTE, 0)
                        time.set(Calendar.SECOND, 0)
                        time.set(Calendar.MILLISECOND, 0)
                        val zeroTime = time.timeInMillis

                        // state is 1 when no history row with this uid, task and ts exists yet,
                        // and 2 when one does. A repeated save under the same ts therefore writes
                        // state 2 to the history row and to every word row.
                        var state = 1
                        var cursor = db.rawQuery(
                            "select state from table_dictation_task_history_info where uid=? and dtype=? and task_id=? and modify_time=?;",
                            arrayOf(
                                userUid.toString() + "",
                                "5011",
                                task_id.toString(),
                                ts
                            )
                        )

                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor.moveToFirst()
                            state = 2
                        }

                        WelderexAppDBApi.closeCursor(cursor)
                        // replace into removes any existing row that conflicts on a unique
                        // constraint before inserting, so a conflicting earlier row is overwritten
                        // rather than duplicated.
                        db.execSQL(
                            "replace into table_dictation_task_history_info(uid,dtype,task_id,during,zero_time,modify_time,state) values (?,?,?,?,?,?,?);",
                            arrayOf<Any>(
                                userUid,
                                "5011",
                                task_id,
                                record,
                                zeroTime,
                                ts,
                                state
                            )
                        )
                        // first_time is kept in seconds, so midnight is converted from
                        // milliseconds; for example, 86,400,000 ms becomes 86,400.
                        val zeroTimeSeconds = zeroTime / 1000
                        val iterator: Iterator<*> = body.iterator()

                        while (iterator.hasNext()) {
                            val w = iterator.next() as DictationDetailInfo

                            var data_ts = zeroTimeSeconds
                            var task_id_backup = task_id

                            val scoreCursor = db.rawQuery(
                                "select score,first_time from table_dictation_word_score_info where uid=? and dtype=? and task_id=? and lesson=? and word_key=?;",
                                arrayOf(
                                    userUid.toString() + "",
                                    "5011",
                                    w.task_id,
                                    w.lesson,
                                    w.word
                                )
                            )

                            // Only a score of 1 counts as mastered; 0, -1 or any other value gives
                            // mastery 0.
                            val mastery: Int =
                                if (w.score == 1) 1 else 0
                            val new_score: Int
                            // Score bits: 3 = kept, 2 = ever mastered, 1 = mastered now, 0 = latest score
                            if (WelderexAppDBApi.isCursorNotEmpty(scoreCursor)) {
                                scoreCursor.moveToFirst()
                                val score = scoreCursor.getInt(0)
                                // An existing row keeps its first_time unless the word goes from
                                // never mastered (bit 2 clear) to mastered now. In that case
                                // first_time is reset to today's midnight in seconds.
                                data_ts = scoreCursor.getLong(1)
                                var last_score = score shr 2 and 1
                                if (last_score == 0 && mastery != 0) data_ts = zeroTimeSeconds
                                val score_bit3 = score shr 3 and 1
                                if (mastery != 0) last_score = 1
                                // With mastery, bit 1 is copied from the stored score rather than
                                // set; without mastery it is cleared.
                                val today_score: Int =
                                    if (mastery == 0) 0 else score shr 1 and 1
                                // Trace: stored 5 (0101) with score 1 keeps bit 3 = 0, sets bit 2,
                                // copies bit 1 = 0 and puts 1 in bit 0, giving 5 again. Stored 12
                                // (1100) with score 0 gives 12, with first_time unchanged.
                                new_score =
                                    (score_bit3 shl 3) or (last_score shl 2) or (today_score shl 1) or w.score

                            } else {
                                // A first record without mastery stores first_time 0, and with
                                // mastery it keeps today's midnight in seconds.
                                if (mastery == 0) {
                                    data_ts = 0L
                                }

                                // A first record copies the score into all four bits, so score 1
                                // gives 15 (1111) and score 0 gives 0.
                                new_score =
                                    (w.score shl 3) or (w.score shl 2) or (w.score shl 1) or w.score
                            }

                            WelderexAppDBApi.closeCursor(scoreCursor)
                            // Each word row is written with the same ts and state as the history
                            // row written above.
                            db.execSQL(
                                "replace into table_dictation_word_score_info(uid,dtype,task_id,word_key,is_word,lesson,score,first_time,modify_time,state) values (?,?,?,?,?,?,?,?,?,?);",
                                arrayOf<Any>(
                                    userUid,
                                    "5011",
                                    task_id_backup, w.word,
                                    w.isword,
                                    w.lesson,
                                    new_score,
                                    data_ts,
                                    ts,
                                    state
                                )
                            )

                        }
                    }
                } catch (e: Exception) {
                    // Any exception ends the save at the failing statement. This method opens no
                    // transaction, so rows written before the failure are not undone here.
                    WelderexLogApi.exception(DictationLock.tag, e)
                }
            }

            return

        }
    }

    /**
     * Stores each task's header row and then its word list. An empty list does nothing, and an
     * exception on one task skips all tasks after it.
     */
    fun saveTasks(tasks: ArrayList<DictationTaskInfo>) {
        val userUid = WelderexAppAccountApi.getCurrentLoginUserUid().toInt()

        synchronized(DictationLock.lock) {
            if (tasks.size > 0) {
                try {
                    BaseApplication.application2
                    val db = BaseApplication.openDatabase(true)
                    if (db != null) {

                        // Tasks are matched by homework_id, which is stored as task_id in both the
                        // task and word tables.
                        for (du: DictationTaskInfo in tasks) {
                            // task_id 相同，就是同一次听写作业
                            val cursor = db.rawQuery(
                                "select * from table_dictation_task_info where uid=? and dtype=? and task_id=?;",
                                arrayOf(
                                    userUid.toString(),
                                    "5011",
                                    du.homework_id
                                )
                            )



                            // An existing task row is updated in place and keeps its stored
                            // group_id; only a newly inserted row receives group_id.
                            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                cursor.moveToFirst()
                                db.execSQL(
                                    "update table_dictation_task_info set master_id=?,task_name=?,lesson=?,hanzi_count=?,cizu_count=?,start_time=?,end_time=?,task_from=? where uid=? and dtype=? and task_id=?;",
                                    arrayOf<Any>(
                                        du.maker,
                                        du.title,
                                        du.from,
                                        du.word_quantity,
                                        du.phrase_quantity,
                                        du.start,
                                        du.deadline,
                                        du.task_from,
                                        userUid.toString(),
                                        "5011",
                                        du.homework_id
                                    )
                                )
                            } else {
                                db.execSQL(
                                    "replace into table_dictation_task_info(uid,dtype,master_id,task_id,task_name,lesson,hanzi_count,cizu_count,start_time,end_time,task_from,group_id) values (?,?,?,?,?,?,?,?,?,?,?,?);",
                                    arrayOf(
                                        userUid,
                                        "5011",
                                        du.maker,
                                        du.homework_id,
                                        du.title,
                                        du.from,
                                        du.word_quantity,
                                        du.phrase_quantity,
                                        du.start,
                                        du.deadline,
                                        du.task_from,
                                        du.group_id
                                    )
                                )
                            }

                            WelderexAppDBApi.closeCursor(cursor)
                            val body = du.body
                            // Each task's words get their own transaction, begun after the header
                            // row is saved. The header therefore stays written even if its words
                            // then fail.
                            db.beginTransaction()
                            try {
                            if (body != null) {
                                for (w: DictationDetailInfo in body) {
                                    // Pinyin prefers w.pinyin; otherwise pinyinList is joined with
                                    // spaces, so ["ni", "hao"] becomes "ni hao". A null or empty
                                    // list gives an empty string.
                                    val pinyin: String = if (TextUtils.isEmpty(w.pinyin)) {
                                        val pinyinList = w.pinyinList
                                        if (pinyinList != null && !pinyinList.isEmpty()) StringUtils.join(
                                            pinyinList,
                                            " "
                                        ) else ""
                                    } else {
                                        w.pinyin
                                    }

                                    // task_id 分别插入到两张表
                                    db.execSQL(
                                        "replace into table_dictation_word_list_info(dtype,task_id,word_key,pinyin,lesson,is_word,soundId) values (?,?,?,?,?,?,?);",
                                        arrayOf<Any?>(
                                            "5011",
                                            du.homework_id,
                                            w.word,
                                            pinyin,
                                            w.lesson,
                                            w.isword,
                                            w.audio_url
                                        )
                                    )

                                }
                            }

                            db.setTransactionSuccessful()
                            WelderexAppDBApi.commitTransaction(db)
                            } finally {
                                // Ends the transaction if it is still open, for example after an
                                // exception in the word loop. If setTransactionSuccessful was not
                                // reached, that task's word rows are rolled back, and the
                                // exception then reaches the outer catch.
                                if (db.inTransaction()) db.endTransaction()
                            }
                        }

                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DictationLock.tag, e)
                }
            }
        }
    }

    /**
     * Removes every element of elements from set and returns true if set changed. A
     * CollectionWrapper argument is first replaced by its unwrap() result.
     */
    fun removeAllOf(set: MutableSet<Any?>, elements: Collection<Any?>): Boolean {
        var collection = elements
        if (elements is CollectionWrapper) {
            collection = elements.unwrap()
        }

        // For a Set argument, the smaller side is iterated. Set {1,2,3} with {2,9} calls
        // set.remove twice and returns true, while set {1} with {1,2,3} walks set and removes 1
        // because the argument contains it.
        return if (collection is Set<*>) {
            if (collection.size <= set.size) {
                val iterator = collection.iterator()
                var modified = false

                while (iterator.hasNext()) {
                    modified = set.remove(iterator.next()) || modified
                }

                modified
            } else {
                val iterator = set.iterator()
                var modified = false

                while (iterator.hasNext()) {
                    if (collection.contains(iterator.next())) {
                        iterator.remove()
                        modified = true
                    }
                }

                modified
            }
        } else {
            var modified = false

            // Non-set arguments are walked in full. A duplicate element only makes a later remove
            // return false, and the || keeps that from clearing modified.
            for (element in collection) {
                modified = set.remove(element) || modified
            }

            modified
        }
    }
}
