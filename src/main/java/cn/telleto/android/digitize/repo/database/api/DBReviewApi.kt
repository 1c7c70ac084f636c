/*
 * Reads and writes a user's word-review plans in the local SQLite database and turns a plan into
 * word lists, day counts and schedules. Every query is scoped to the currently logged-in uid.
 * Plans live in table_review_plan, addressed by uid and source, where state 3 marks a plan as
 * removed and the readers filter it out. loadReviewWords gathers a plan's words from book index
 * files or a favorites category, and loadReviewCategory reads the plan row and totals its units.
 * loadMemorizeUnit and loadMemorizeUnitDetail combine both with learning-day counts and
 * calcReviewDays into one MemorizeUnitInfo, while the plan writers synchronize on LearningQueries
 * and addFamiliarWords locks FamiliarWordRepo for its bulk insert.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor
import android.text.TextUtils
import android.util.SparseArray
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.FamiliarInfo
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.impl.LearningDbRepo
import cn.telleto.android.digitize.repo.network.NetworkApi
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppResourceBuilder
import welderex.hub.AudioModule
import welderex.hub.CalendarUtils
import welderex.hub.DayClock
import welderex.hub.DictCache
import welderex.hub.DictRepository
import welderex.hub.ExamConstants
import welderex.hub.FamiliarWordRepo
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.NumberParser
import welderex.hub.PreferenceSetting
import welderex.hub.maxOrZero
import welderex.hub.parseUnitNumber
import org.sqlite.database.sqlite.SQLiteDatabase
import java.util.Calendar
import java.util.Collections
import kotlin.math.abs

/**
 * Has no instance state; every member sits in the companion object and is called through the class
 * name.
 */
class DBReviewApi {

    companion object {

        /**
         * Tag for the type-3 log lines in loadReviewWords; the database methods log under
         * LearningQueries.TAG instead.
         */
        const val TAG = "DBReviewApi"

        /**
         * 删除背单词计划
         * @param key
         */
        fun deleteReviewPlan(key: String) {
            val uid: String = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Locking the LearningQueries object makes the state read and the following delete or
            // update one step relative to addReviewPlan2, which takes the same lock.
            synchronized(LearningDbRepo.LearningQueries) {
                try {
                    var db: SQLiteDatabase? = BaseApplication.instance.openDatabase(true)
                    var c: Cursor? = db?.rawQuery(
                        "select state from table_review_plan where uid=? and source=?;",
                        arrayOf(uid, key)
                    )
                    // state is -1 when the cursor is null or empty, so a source with no plan row
                    // takes the delete branch, which then matches nothing.
                    val state: Int = if (!WelderexAppDBApi.isCursorNotEmpty(c)) {
                        -1
                    } else {
                        c?.moveToFirst()
                        c?.getInt(0) ?: -1
                    }
                    WelderexAppDBApi.closeCursor(c)
                    // A missing row or state 1 is removed outright. Any other state keeps the row
                    // but sets it to 3 with a fresh modify_time, and the readers in this class
                    // skip it through state!=3.
                    if (state < 0 || state == 1) {
                        db?.execSQL(
                            "delete from table_review_plan where uid=? and source=?;",
                            arrayOf<Any?>(uid, key)
                        )
                    }else{
                        db?.execSQL(
                            "update table_review_plan set modify_time=?,state=? where uid=? and source=?;",
                            arrayOf<Any?>(WelderexAppEnvApi.getTs(), 3, uid, key)
                        )
                    }
                } catch (e: Exception) {
                    // Failures are logged and swallowed, so callers can't tell whether the plan
                    // was removed.
                    WelderexLogApi.exception(
                        LearningDbRepo.LearningQueries.TAG,
                        e
                    )
                }
            }
        }


        /**
         * 获取单条背单词计划数据
         * @param source
         */
        fun loadReviewCategory(source: String): ReviewCategoryChildBean? {
            val uid: String = WelderexAppAccountApi.getCurrentLoginUserUid()
            var childBean: ReviewCategoryChildBean? = null
            var c: Cursor? = null
            try {
                val db = BaseApplication.instance.openDatabase(false)
                // Plans marked 3 by deleteReviewPlan count as absent, and childBean stays null.
                c = db?.rawQuery(
                    "select * from table_review_plan where uid=? and source=? and state!=?;",
                    arrayOf(uid, source, "3")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(c)) {
                    c!!.moveToFirst()
                    childBean = ReviewCategoryChildBean()
                    childBean.indexkey = c.getString(c.getColumnIndex("source"))
                    childBean.limit = c.getInt(c.getColumnIndex("num"))
                    childBean.order = c.getInt(c.getColumnIndex("orders"))
                    val units = c.getString(c.getColumnIndex("unit"))
                    // A unit value containing '#' is split into a list through splitUnits. Any
                    // other value, including null, is kept whole in unitData.
                    if (units != null && units.contains("#")) {
                        childBean.units = LearningDbRepo.LearningQueries.splitUnits(units)
                    } else {
                        childBean.unitData = units
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(
                    LearningDbRepo.LearningQueries.TAG,
                    e
                )
            } finally {
                WelderexAppDBApi.closeCursor(c)
            }
            val title = StringBuilder()
            val itemChapter = DatabaseApi.bookRepo.getBook(source)

            // Without a book for the source the result is null, even when a plan row was found.
            if (itemChapter == null) {
                return null
            }
            if (childBean != null && !childBean.units.isNullOrEmpty()) {
                // Type 0 sorts units by the number left after lowercasing and removing 'unit', so
                // 'Unit2' comes before 'Unit10'. If either side isn't an integer the pair compares
                // equal, and because Collections.sort is stable such units keep their relative
                // order.
                when (itemChapter.bookType) {
                    0 -> {
                        // 按单元编号排序
                        Collections.sort(childBean.units) { first, second ->
                            val firstUnitNumber = first.lowercase().replace("unit", "")
                            val secondUnitNumber = second.lowercase().replace("unit", "")
                            if (NumberParser.isInteger(firstUnitNumber) && NumberParser.isInteger(secondUnitNumber)) {
                                val firstUnit = firstUnitNumber.toInt()
                                val secondUnit = secondUnitNumber.toInt()
                                firstUnit - secondUnit
                            } else {
                                // 否则视为相等
                                0
                            }
                        }
                        for (unit in childBean.units!!) {
                            // A unit that already contains the source is used as the book id;
                            // otherwise it is prefixed, so source 'B' and unit 'Unit3' give
                            // 'B-Unit3'. Units whose book isn't found add neither words nor a
                            // title label.
                            val uwid = if (unit.contains(source)) unit else "$source-$unit"
                            val bookItem = DatabaseApi.bookRepo.getBook(uwid)
                            if (null != bookItem) {
                                childBean.count += bookItem.wordCount
                                // The label is the parsed unit number, or else the unit's 1-based
                                // position in the chapter list. A unit absent from that list gives
                                // 0, because indexOf returns -1.
                                val u = parseUnitNumber(unit) ?: (itemChapter.list!!.indexOf(unit) + 1)
                                title.append(u).append("、")
                            }
                        }
                    }

                    1 -> {
                        childBean.count = itemChapter.wordCount
                    }

                    // For type 2 the count comes from the book named by bookId rather than from
                    // this chapter. A missing book gives 0, which the fallback below then replaces
                    // with the chapter's own count.
                    2 -> {
                        val bookId = itemChapter.bookId
                        val itemWordbook = DatabaseApi.bookRepo.getBook(bookId!!)
                        childBean.count = itemWordbook?.wordCount ?: 0
                    }
                }
                val unitName = title.toString()
                // The trailing '、' is cut off, so labels 1 and 3 become '1、3'. With no labels the
                // chapter title is used.
                childBean.title =
                    (if (unitName.isBlank()) itemChapter.title else unitName.substring(
                        0,
                        unitName.length - 1
                    ))
            }
            // Covers plans without units, types other than 0 to 2, and units whose books were all
            // missing.
            if (childBean != null && childBean.count == 0) {
                childBean.count = itemChapter.wordCount
            }
            return childBean
        }


        /**
         * Reads the plan's daily task buckets through queryDailyTasks for the current uid and
         * casts the result to a map of nullable lists. queryDailyTasks decides which slot holds
         * which words; classifyWords shows how this class relabels those slots.
         */
        fun buildPlanWordSparseArray(
            limit: Int,
            planWords: List<String>,
            filterList: ArrayList<String>?,
            sourceKey: String
        ): SparseArray<ArrayList<String>?> {
            val uid: String = WelderexAppAccountApi.getCurrentLoginUserUid()
            val dailyTasks = LearningDbRepo.LearningQueries.queryDailyTasks(
                uid, sourceKey, limit, planWords, filterList
            )
            @Suppress("UNCHECKED_CAST")
            return dailyTasks as SparseArray<ArrayList<String>?>
        }

        /**
         * The plan's words by learning state, for the word index: 1 studied (has a learning
         * record), 2 reviewing (studied, not yet mastered), 3 mastered (familiarity level 4), 4 and
         * 5 today's words (4 new and learned once, 5 repeated and due).
         */
        fun classifyWords(
            limit: Int,
            planWords: List<String>,
            filterList: ArrayList<String>?,
            sourceKey: String
        ): SparseArray<ArrayList<String>?> {
            val tasks = buildPlanWordSparseArray(limit, planWords, filterList, sourceKey)
            return SparseArray<ArrayList<String>?>().apply {
                // The result keys differ from the task keys: studied comes from slot 0 and
                // mastered from slot 1, and slot 2 of the tasks is not carried over.
                put(1, tasks.get(0))
                put(2, tasks.get(3))
                put(3, tasks.get(1))
                put(4, tasks.get(4))
                put(5, tasks.get(5))
            }
        }

        /**
         * Works like buildPlanWordSparseArray but passes the largest phase from getPhaseList, so
         * the configured phases bound the query. With the default list that maximum is 5.
         */
        fun buildReviewSparseArray(
            limit: Int,
            datas: List<String>,
            sourceKey: String
        ): SparseArray<ArrayList<String>?> {
            val uid: String = WelderexAppAccountApi.getCurrentLoginUserUid()
            val phaseList = getPhaseList(sourceKey)
            val phaseMax = phaseList.maxOrZero()
            val sparseArray = LearningDbRepo.LearningQueries.queryDailyTasksByPlan(
                uid, sourceKey, limit, phaseMax, datas
            )
            @Suppress("UNCHECKED_CAST")
            return sparseArray as SparseArray<ArrayList<String>?>
        }

        fun getPhaseList(sourceKey: String?): List<Int> {
            // The phase list is stored per plan as a JSON array under '137_' plus the key. Both
            // the default text and the catch yield [1,2,3,4,5], so a malformed stored value falls
            // back silently.
            val phaseSetting: String by PreferenceSetting("137_$sourceKey", "[1,2,3,4,5]")
            return try {
                val json = phaseSetting.toString()
                AppResourceBuilder.build().fromJson<List<Int>>(json, object : TypeToken<List<Int>>() {}.type)
            } catch (t: Throwable) {
                listOf(1, 2, 3, 4, 5)
            }
        }

        /**
         * 获取背单词计划已背天数
         * @param source
         * @return
         */
        fun countLearningDays(source: String): Int {
            val uid: String = WelderexAppAccountApi.getCurrentLoginUserUid()
            var c: Cursor? = null
            var num = 0
            try {
                val db = BaseApplication.instance.openDatabase(false)
                // Counting distinct zero_time values gives one per day that has any learning
                // record for this source, so several sessions on one day count once. Errors or a
                // missing database leave 0.
                c = db?.rawQuery(
                    "select count(distinct zero_time) from table_learning_info where uid=? and source=?;",
                    arrayOf(uid, source)
                )
                if (WelderexAppDBApi.isCursorNotEmpty(c)) {
                    c!!.moveToFirst()
                    num = c.getInt(0)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(
                    LearningDbRepo.LearningQueries.TAG,
                    e
                )
            } finally {
                WelderexAppDBApi.closeCursor(c)
            }
            return num
        }

        /**
         * 获取计划计划完成日期
         * @param limit
         * @param size
         * @return
         */
        fun getScheduledDate(limit: Int, size: Int): String {
            // Adds calcReviewDays to the DayClock time. Setting DATE past the month end makes the
            // lenient Calendar roll into the next month or year, so no manual carry is needed. For
            // limit 20 and size 50 the date is 10 days ahead.
            val assumeDays: Int = calcReviewDays(limit, size)
            val now: Long = DayClock.now()
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(now)
            calendar[Calendar.DATE] = calendar[Calendar.DATE] + assumeDays
            return DayClock.format(
                calendar.getTimeInMillis(),
                "yyyy-MM-dd"
            )
        }

        /**
         * 获取计划背单词计划复习周期天数
         * @param limit
         * @param size
         * @return
         */
        fun calcReviewDays(limit: Int, size: Int): Int {
            // A non-positive limit or size returns 0, which also keeps the division below from
            // running with a zero divisor.
            if (limit <= 0 || size <= 0) {
                return 0
            }
            // total is the number of daily batches, size divided by limit rounded up. Size 50 and
            // limit 20 give 2 remainder 10, so 3.
            val zero = size % limit
            var total = size / limit
            if (zero != 0) total += 1
            var day = 0
            var cycleStep = -1
            // cycleStep cycles 0,1,2,3 and then resets to 0. Steps 1, 2 and 3 of each cycle add 1, 4
            // and 4 days; step 0 adds nothing.
            for (i in 0 until total) {
                ++cycleStep
                if (cycleStep == 1) day += 1
                if (cycleStep == 2) {
                    day += if (i == 1) 3 else 4
                }
                if (cycleStep == 3) {
                    day += 4
                    cycleStep = 0
                }
            }
            // Worked values: total 1 adds nothing in the loop and returns 6-1 = 5, and total 2
            // returns 6. Total 3 gathers 1+4 = 5, then +7-1 gives 11 and the result is 10. Total 4
            // gathers 9 and returns 14.
            day += if (total > 2) 7 else 6
            if (total > 2) --day
            return day - 1
        }

        /**
         * 查找计划的起始记忆天数
         * @param limit
         * @param size
         * @return
         */
        fun findStartUnit(limit: Int, size: Int): Int {
            // Here limit is a target number of days and the result is a per-day word count. No
            // words gives -1, and a target under 6 days gives size, since one batch of all words
            // already takes calcReviewDays' minimum of 5. If one word per day fits the target, the
            // result is 1.
            if (size <= 0) return -1
            if (limit < 6) return size
            if (limit >= calcReviewDays(1, size)) return 1
            var lastOvershotDays = -1
            // Counts are tried from 1 upward; more words per day means fewer batches and fewer
            // days. A count is returned when its days equal the target, or when its days first
            // fall below the target after an earlier count overshot it. For a target of 10 and 50
            // words, counts 1 to 16 give at least 14 days, and 17 gives 3 batches and exactly 10,
            // so the result is 17.
            for (i in 1..size) {
                val days = calcReviewDays(i, size)
                if (days == limit) {
                    return i
                }
                if (days > limit) {
                    lastOvershotDays = days
                }
                if (days < limit && lastOvershotDays > days) {
                    return i
                }
            }
            return -1
        }


        /**
         * 获取单词列表
         * @param source 课本id
         * @param lastUnit 起始单元
         */
        fun loadReviewWords(
            source: String,
            lastUnit: Int = 0,
            isKill: Boolean,
            istj: Boolean = true
        ): ArrayList<String>? {
            // The LinkedHashSet keeps the order words are first seen and drops words repeated
            // across units or books.
            val words = LinkedHashSet<String>()
            // Without a live plan row, or a book for it, nothing is loaded and null is returned.
            val itemCategory: ReviewCategoryChildBean = loadReviewCategory(source) ?: return null
            // gtype is a stored preference, defaulting to 8215. It is passed as the index type for
            // type-0 books and to the dictionary filter at the end.
            val gtype: Int by PreferenceSetting("095", 8215)
            // Numeric sources above 60000 name a favorites category whose id is the excess, so
            // '60005' reads category 5. Non-numeric sources map to 0 through toIntOrNull and take
            // the book path.
            if ((source.toIntOrNull() ?: 0) > 60000) {
                val cateId: Int = source.toInt() - 60000
                words.addAll(FavoriteCollectionRepo.getWordsInCategory(cateId))
            } else {
                val bookEntity = DatabaseApi.bookRepo.getBook(source) ?: return null
                when (bookEntity.bookType) {
                    0 -> {
                        // A type-0 plan with no chosen units uses every unit in the book's list.
                        // This changes only the bean loaded above, not the stored plan.
                        if (itemCategory.units.isNullOrEmpty()) {
                            itemCategory.units = bookEntity.list
                        }
                        itemCategory.units?.forEach { unit ->
                            val rootBook = DatabaseApi.bookRepo.getBook(unit)
                            if (rootBook != null) {
                                val yearList = rootBook.course
                                if (!yearList.isNullOrEmpty()) {
                                    for (yearBean in rootBook.course!!) {
                                        // Each course of a unit's book has its own index file,
                                        // named by the unit and the course index.
                                        val itemWords = DictRepository.store.loadIndexWords(
                                            "$unit-${yearBean.index}", ".index",
                                            gtype.toString()
                                        )
                                        itemWords?.let {
                                            words.addAll(it)
                                        }

                                    }
                                }
                            }
                        }
                    }

                    3 -> {
                        // Ids with no book are skipped, so positions in bookList can differ from
                        // positions in bookEntity.list.
                        val bookList = bookEntity.list?.let { books ->
                            val items = arrayListOf<StudyBookEntity>()
                            books.forEach { id ->
                                val book = DatabaseApi.bookRepo.getBook(id)
                                book?.let {
                                    items.add(it)
                                }
                            }
                            items
                        }
                        var co = lastUnit

                        // For sources in ExamConstants.pageIds, the start is the book whose title
                        // number lies nearest to lastUnit. The digits of each title are joined and
                        // parsed, so 'Book 3' gives 3. Ties keep the earlier book because the
                        // comparison is strict, and with no parsable titles minIndex stays 0.
                        if (source in ExamConstants.pageIds) {
                            val titleUnits: List<Int> = bookList?.map { s -> s.title }?.mapNotNull { s ->
                                val digits = s?.filter { c -> c.isDigit() }
                                digits?.toString()?.toIntOrNull()
                            } ?: emptyList()
                            WelderexLogApi.info(
                                TAG,
                                "新概念课本：单元列表:${titleUnits.joinToString(",")}"
                            )
                            var min = Int.MAX_VALUE
                            var minIndex = 0
                            titleUnits.forEachIndexed { i, u ->
                                val abs = abs(u - lastUnit)
                                if (abs < min) {
                                    min = abs
                                    minIndex = i
                                }
                            }
                            WelderexLogApi.info(
                                TAG,
                                "新概念课本：起始单元：${lastUnit},实际起始单元：$minIndex"
                            )
                            co = minIndex
                        }
                        // Books are read from co to the end and then from 0 up to co, a rotation.
                        // With four books and co 2 the order is 2, 3, 0, 1, so the start book's
                        // words come first in the ordered set.
                        val repeatTimes = (bookList?.size ?: 1) - 1
                        for (zi in co..repeatTimes) {
                            if (bookList != null) {
                                val rootBook = bookList[zi]
                                val itemWords = DictRepository.store.loadIndexWords(
                                    rootBook.dtype ?: rootBook.bookId,
                                    ".index", 8012.toString()
                                )
                                itemWords?.let {
                                    words.addAll(it)
                                }
                            }
                        }
                        for (j in 0 until co) {
                            if (bookList != null) {
                                val book = bookList[j]
                                val itemWords =
                                    DictRepository.store.loadIndexWords(book.dtype ?: book.bookId, ".index", 8012.toString())
                                itemWords?.let {
                                    words.addAll(it)
                                }
                            }
                        }
                    }
                    else -> {
                        // Other book types read one index per yh entry, named by the source and
                        // the entry's index.
                        bookEntity.yh?.forEach {
                            val itemWords = DictRepository.store.loadIndexWords(
                                "$source-${it.index}",
                                ".index",
                                8215.toString()
                            )
                            itemWords?.let { words.addAll(it) }
                        }
                    }

                }
            }
            // Words listed in the bundled json/index_missing.json asset are removed from every
            // result. Empty asset text leaves the set unchanged.
            var missingWords: List<String> = ArrayList()
            val rawData =
                AudioModule.getStore().readAssetText(
                    BaseApplication.instance,
                    "json/index_missing.json"
                )
            if (!TextUtils.isEmpty(rawData)) {
                missingWords = AppResourceBuilder.build()
                    .fromJson(rawData, object : TypeToken<List<String>>() {}.type)
            }
            words.removeAll(missingWords)

            //保持顺序，排除重复词条
            return if (!isKill) {
                // Without isKill, the words go through filterUwids with gtype. When istj is set,
                // distinct() also drops repeats from that filter's result.
                val uniq = words.toList()
                val dictuwids = DictCache.dictDao
                    .filterUwids(gtype.toString(), uniq)
                if (istj) {
                    ArrayList(dictuwids.distinct())
                } else {
                    ArrayList(dictuwids)
                }
            } else {
                val uniq = words.toList()
                val dictUwids = DictCache.dictDao
                    .filterUwids(gtype.toString(), uniq)
                //全部
                val allWords = ArrayList<String>(dictUwids)
                // With isKill the plan's order value shapes the list: 503 reverses it, 504
                // shuffles it, and 502 or any other value keeps the set's order.
                if (itemCategory.order == 502 || itemCategory.order == 503) {
                    if (itemCategory.order == 503) {
                        allWords.reverse()
                    }
                } else if (itemCategory.order == 504) {
                    allWords.shuffle()
                }
                allWords
            }
        }


        /**
         * 去掉今日已学过的词条，按阶段分组
         * @param lastwords 候选词条
         */
        fun removeLearnedWords(lastwords: ArrayList<String>): SparseArray<ArrayList<String>>? {
            val uid: String = WelderexAppAccountApi.getCurrentLoginUserUid()
            // An empty list returns null. The builder below relies on this, because with no words
            // deleteCharAt would remove the opening '(' itself.
            if (lastwords.isEmpty()) {
                return null
            }
            val phaseMap: SparseArray<ArrayList<String>> = SparseArray<ArrayList<String>>()
            // Each of the five phases gets its own copy of every candidate, so removing a word
            // from one phase leaves the others intact.
            phaseMap.put(1, ArrayList(lastwords))
            phaseMap.put(2, ArrayList(lastwords))
            phaseMap.put(3, ArrayList(lastwords))
            phaseMap.put(4, ArrayList(lastwords))
            phaseMap.put(5, ArrayList(lastwords))
            // Candidates are joined into the IN list, so words a and b give '(a,b)'.
            val uwidBuilder = StringBuilder()
            uwidBuilder.append("(")
            for (uwid in lastwords) {
                uwidBuilder.append(uwid)
                uwidBuilder.append(",")
            }
            uwidBuilder.deleteCharAt(uwidBuilder.length - 1)
            uwidBuilder.append(")")
            // zeroTime is the calendar from CalendarUtils.create with seconds, minutes and
            // milliseconds zeroed, in epoch seconds as text. Only records whose zero_time equals
            // it count as today's.
            val calendar: Calendar = CalendarUtils.create(System.currentTimeMillis(), 11, 0)
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.MILLISECOND] = 0
            val zeroTime = (calendar.getTimeInMillis() / 1000).toString()
            var c: Cursor? = null
            try {
                val db = BaseApplication.instance.openDatabase(false)
                var sql =
                    "select distinct uwid,type from table_learning_info where uid=? and zero_time=? and uwid in $uwidBuilder order by type DESC;"
                c = db?.rawQuery(sql, arrayOf(uid, zeroTime))
                if (WelderexAppDBApi.isCursorNotEmpty(c!!)) {
                    c.moveToFirst()
                    while (!c.isAfterLast) {
                        val uwid = c.getString(0)
                        val type = c.getInt(1)
                        // A record of type t removes the word from phases 2 through t. Type 4
                        // drops it from 2, 3 and 4 and leaves it in 1 and 5; types below 2 remove
                        // nothing here.
                        if (type >= 2) {
                            for (i in 2..type) {
                                phaseMap[i].remove(uwid)
                            }
                        }
                        c.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(c)
                // Any learning record of this user, on any day, removes the word from phase 1.
                sql = "select uwid from table_learning_info where uid=? group by uwid having uwid in $uwidBuilder;"
                c = db?.rawQuery(sql, arrayOf(uid))
                if (WelderexAppDBApi.isCursorNotEmpty(c)) {
                    c!!.moveToFirst()
                    while (!c.isAfterLast) {
                        val uwid = c.getString(0)
                        phaseMap[1].remove(uwid)
                        c.moveToNext()
                    }
                }
            } catch (e: Exception) {
                // On failure, including a null database reaching the !! above, the error is logged
                // and the map is returned with the removals already made.
                WelderexLogApi.exception(
                    LearningDbRepo.LearningQueries.TAG,
                    e
                )
            } finally {
                WelderexAppDBApi.closeCursor(c)
            }
            return phaseMap
        }

        /**
         * 获取背单词计划列表
         */
        fun getReviewSourceList(): ArrayList<ReviewCategoryChildBean> {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val planList = LearningDbRepo.LearningQueries.queryReviewPlans(uid)
            return planList
        }

        /**
         * Sums wordCount over the units, looking up 'category-unit' first and then the bare unit.
         * Units not found add 0, and a null units list throws at the !!.
         */
        fun sumWordCount(category: String?, units: List<String>?): Int {
            var itemNum = 0
            units!!.forEach { s ->
                val itemChapterId = "${category}-$s"
                var bookItem = DatabaseApi.bookRepo.getBook(itemChapterId)
                if (bookItem == null) {
                    bookItem = DatabaseApi.bookRepo.getBook(s)
                }
                bookItem?.let {
                    itemNum += it.wordCount
                }
            }

            return itemNum
        }

        /**
         * Counts distinct words across all courses of the units' books, so unlike sumWordCount a
         * word shared by two units counts once. The index name is built from the unit alone, even
         * when the book was found under 'catId-unit'.
         */
        fun countDistinctCourseWords(catId: String?, unitUwids: List<String>?): Int {
            var wordCount: Int = 0
            val wordsSet = hashSetOf<String?>()
            unitUwids!!.forEach { uwid ->
                val itemChapterId = "${catId}-$uwid"
                var bookItem = DatabaseApi.bookRepo.getBook(itemChapterId)
                if (bookItem == null) {
                    bookItem = DatabaseApi.bookRepo.getBook(uwid)
                }
                bookItem?.course.orEmpty().forEach {
                    val wordsTmp = DictRepository.store.loadIndexWords(
                        "$uwid-${it.index}",
                        ".index",
                        8215.toString()
                    )
                    wordsSet.addAll(wordsTmp.orEmpty())
                }
            }
            wordCount = wordsSet.size
            return wordCount
        }


        /**
         * The book gets its mastered count from countMastered over the plan's words, with the
         * learning count reset to 0. The plan bean's count is replaced by the number of loaded
         * words. A missing plan leaves the bean null and limit 0, so scheduledDays is 0, and a
         * null indexkey reaches the task query as the text 'null' through toString.
         */
        fun loadMemorizeUnit(dtypeId: String): MemorizeUnitInfo {
            val start = System.currentTimeMillis()
            val categoryEntity = DatabaseApi.bookRepo.getBook(dtypeId)
            val bookType = categoryEntity?.bookType
            val wordsList = loadReviewWords(dtypeId, isKill = false)
            categoryEntity?.setMasterdCount(0)
            categoryEntity?.setLearningCount(0)
            if (wordsList != null && categoryEntity != null) {
                categoryEntity.setMasterdCount(DatabaseApi.bookRepo.countMastered(wordsList))
            }


            val categoryChildBean: ReviewCategoryChildBean? =
                loadReviewCategory(dtypeId)
            categoryChildBean?.count = wordsList?.size ?: 0
            val studyDays: Int = countLearningDays(dtypeId)
            val scheduledDays: Int = calcReviewDays(categoryChildBean?.limit ?: 0, categoryChildBean?.count ?: 0)
            val wordsRecord: SparseArray<ArrayList<String>?>? =
                wordsList?.let { buildPlanWordSparseArray(categoryChildBean?.limit ?: 0, it, null,
                    categoryChildBean?.indexkey.toString()
                ) }
            val info = MemorizeUnitInfo(
                dtypeId, categoryEntity,
                categoryChildBean, wordsList, wordsRecord, studyDays, scheduledDays
            )
            val endTm = System.currentTimeMillis() - start
            WelderexLogApi.error(
                "loadMemorizeUnitInfo",
                "$dtypeId->Load:${endTm}"
            )
            return info
        }

        /**
         * Matches loadMemorizeUnit except that the buckets come from buildReviewSparseArray,
         * bounded by the configured phases. A missing plan limit defaults to 20 there, while
         * scheduledDays still uses 0.
         */
        fun loadMemorizeUnitDetail(dtypeId: String): MemorizeUnitInfo {
            val start = System.currentTimeMillis()
            val categoryEntity = DatabaseApi.bookRepo.getBook(dtypeId)
            val bookType = categoryEntity?.bookType
            val wordsList = loadReviewWords(dtypeId, isKill = false)
            categoryEntity?.setMasterdCount(0)
            categoryEntity?.setLearningCount(0)
            if (wordsList != null && categoryEntity != null) {
                categoryEntity.setMasterdCount(DatabaseApi.bookRepo.countMastered(wordsList))
            }


            val categoryChildBean: ReviewCategoryChildBean? =
                loadReviewCategory(dtypeId)
            categoryChildBean?.count = wordsList?.size ?: 0
            val studyDays: Int = countLearningDays(dtypeId)
            val scheduledDays: Int =
                calcReviewDays(categoryChildBean?.limit ?: 0, categoryChildBean?.count ?: 0)
            val wordsRecord: SparseArray<ArrayList<String>?>? = wordsList?.let {
                buildReviewSparseArray(
                    categoryChildBean?.limit ?: 20,
                    it,
                    categoryChildBean?.indexkey.toString()
                )
            }
            val info = MemorizeUnitInfo(
                dtypeId, categoryEntity,
                categoryChildBean, wordsList, wordsRecord, studyDays, scheduledDays
            )
            val endTm = System.currentTimeMillis() - start
            WelderexLogApi.error(
                "loadMemorizeUnitInfo",
                "$dtypeId->Load:${endTm}"
            )
            return info
        }

        /**
         * 添加背单词计划2
         */
        fun addReviewPlan2(childBean: ReviewCategoryChildBean) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // A bean without indexkey is dropped silently, since every plan row is addressed by
            // uid and source.
            if (childBean.indexkey == null) {
                return
            }
            val sourceKey = childBean.indexkey!!
            val limit = childBean.limit
            val orders = childBean.order
            var unit = childBean.unitData
            val units = childBean.units
            synchronized(LearningDbRepo.LearningQueries) {
                WelderexLogApi.info(
                    LearningDbRepo.LearningQueries.TAG,
                    "addReviewPlan() uid = $uid sourceKey = $sourceKey limit = $limit orders = $orders"
                )
                var c: Cursor? = null
                try {
                    val db = BaseApplication.instance.openDatabase(true)
                    c = db?.rawQuery(
                        "select * from table_review_plan where uid=? and state!=?;",
                        arrayOf(uid, "3")
                    )
                    // The new state depends on the first live plan the cursor returns for this
                    // user, for any source. No plan, or a first plan in state 1, gives 1; any
                    // other state gives 2.
                    var state: Int
                    if (WelderexAppDBApi.isCursorNotEmpty(c)) {
                        c!!.moveToFirst()
                        val preState: Int = c.getInt(c.getColumnIndex("state"))
                        state = if (preState != 1) 2 else 1
                    } else {
                        state = 1
                    }
                    // A non-empty units list replaces unitData with its joined form, which
                    // loadReviewCategory splits again when it contains '#'.
                    if (units != null && !units.isNullOrEmpty()) {
                        unit = LearningDbRepo.LearningQueries.joinUnits(units)
                    }
                    // REPLACE INTO removes any existing row that collides on a unique constraint
                    // before inserting, instead of failing. Saving the same plan again can
                    // therefore overwrite num, orders, unit and state.
                    db?.execSQL(
                        "replace into table_review_plan(uid,source,num,modify_time,orders,unit,state) VALUES(?,?,?,?,?,?,?);",
                        arrayOf<Any?>(
                            uid,
                            sourceKey,
                            limit,
                            WelderexAppEnvApi.getTs(),
                            orders, unit, state
                        )
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(
                        LearningDbRepo.LearningQueries.TAG,
                        e
                    )
                } finally {
                    WelderexAppDBApi.closeCursor(c)
                }
            }
        }

        fun addFamiliarWords(
            key: String,
            callback: () -> Unit
        ) {
            val uid: String = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Learning records for the plan are cleared twice: with false before the insert, and
            // with true after the full update is started. The callback runs last even when no
            // words loaded or the insert failed.
            LearningDbRepo.LearningQueries.removeLearningRecords(uid, key, false)
            val wordsList = loadReviewWords(key, isKill = false)
            if (wordsList != null) {
                val published = wordsList.distinct()
                // Each distinct word becomes a level-1 entry; all rows share one timestamp and
                // state 2.
                val familiarInfoList: List<FamiliarInfo> = published.map { uwid ->
                    val familiarInfo = FamiliarInfo()
                    familiarInfo.uwid = uwid
                    familiarInfo.level = 1
                    familiarInfo
                }

                // 数据持久化
                synchronized(FamiliarWordRepo) {
                    var db: SQLiteDatabase? = null
                    try {
                        db = BaseApplication.instance.openDatabase(true)
                        if (familiarInfoList.isNotEmpty()
                        ) {
                            val ts = WelderexAppEnvApi.getTs()
                            // All REPLACE statements run in one transaction.
                            // setTransactionSuccessful is reached only if every statement
                            // succeeds, and commitTransaction in finally runs either way.
                            db?.beginTransaction()
                            familiarInfoList.forEach { familiarInfo ->
                                db?.execSQL(
                                    "replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                                    arrayOf<Any?>(
                                        uid,
                                        familiarInfo.uwid,
                                        familiarInfo.level,
                                        ts,
                                        2
                                    )
                                )
                            }
                            db?.setTransactionSuccessful()
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(FamiliarWordRepo.tag, e)
                    } finally {
                        WelderexAppDBApi.commitTransaction(db)
                    }
                }
            }
            // The full update starts whether or not any familiar words were written.
            NetworkApi.helper.startFullupdate()
            LearningDbRepo.LearningQueries.removeLearningRecords(uid, key, true)
            callback.invoke()
        }

    }
}
