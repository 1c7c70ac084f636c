/*
 * Reads and writes the favorites data in the local SQLite database: categories in
 * table_scb_categoery_new, favorited entries in table_scb_word_new and familiarity levels in
 * table_familiar, each keyed by a user id. Screens read through getCategories, getFavoriteWords
 * and loadCollectionItems; the last of these turns rows into titled groups and, as a side effect,
 * refills the lists of a CollectionViewModel. Server sync runs through syncServerData, which
 * inside one transaction passes each category's JSON to saveWords and, for type 1, the familiarity
 * section to saveFamiliarWords, then sets every row's state to 0. The state column does the
 * bookkeeping: 3 marks a deleted row, 1 and 2 are written for new or synced rows, and 0 is the
 * settled state after a sync. The two migrate methods copy rows owned by uid "0" to a real user
 * and then delete the uid "0" rows.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.pojo.FavoriteSentence
import cn.telleto.android.digitize.pojo.FavoriteWord
import cn.telleto.android.digitize.pojo.SyncVersion
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.CollectionSubstanceSubitemOne
import welderex.hub.CollectionSubstanceSubitemTitle
import welderex.hub.DaoCollection
import welderex.hub.FavoriteTypes
import welderex.hub.PrefStore
import welderex.hub.PrefValue
import welderex.hub.SyncVersionRepo
import welderex.hub.DictTextProcessor.TextTools
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Holds no state of its own, and all members live in the companion object. Methods that only read
 * open the database with openDatabase(false) and those that write use openDatabase(true).
 * saveWords and saveFamiliarWords open nothing and write to a handle that the caller passes in.
 */
class DaoCollectionImpl {

    companion object {

        /**
         * Computed once on first use, and passed to WelderexLogApi.exception by every catch block
         * below.
         */
        private val tag by lazy { DaoCollectionImpl::class.java.simpleName }

        /**
         * Exposes the tag under the JVM name getTagFun for Java callers, while Kotlin code calls
         * getTag().
         */
        @JvmName("getTagFun") fun getTag(): String = tag

        /**
         * 生成同类型下不重名的分类名，重名时在末尾追加 *
         */
        fun findUniqueCategoryName(type: Int, name: String, uid: String): String {
            // Each call checks one candidate name and, on a clash, recurses with one more *
            // appended. So if "Words" is taken and "Words*" is free, the result is "Words*". The
            // lookup matches rows in every state, 3 included. A failed query is logged and counts
            // as no clash, so the current candidate is returned.
            var isRepeat = false
            var cursor: Cursor? = null
            try {
                cursor = BaseApplication.application.openDatabase(false)
                    ?.rawQuery(
                        "select * from table_scb_categoery_new where type=? and uid=? and name=?;",
                        arrayOf(type.toString(), uid, name)
                    )
                // moveToFirst returns true when a matching row exists, and that is what marks the
                // name as taken.
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    isRepeat = cursor!!.moveToFirst()
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            // Recursion stops only at a name with no matching row, and each level adds exactly one
            // *.
            return if (isRepeat) {
                findUniqueCategoryName(type, "$name*", uid)
            } else {
                name
            }
        }

        /**
         * 获取分类
         */
        fun getCategories(type: Int, uid: String): ArrayList<FavoriteCategory> {
            // Rows come back ordered by fid descending, and rows whose name is empty are dropped.
            // Categories in every state are returned, including state 3.
            val categories = ArrayList<FavoriteCategory>()
            var cursor: Cursor? = null
            try {
                cursor = BaseApplication.application.openDatabase(false)?.rawQuery(
                    "select * from table_scb_categoery_new where type=? and uid=? order by fid desc;",
                    arrayOf(type.toString(), uid)
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val category = FavoriteCategory()
                        category.type = cursor.getInt(cursor.getColumnIndex("type"))
                        category.fid = cursor.getInt(cursor.getColumnIndex("fid"))
                        category.state = cursor.getInt(cursor.getColumnIndex("state"))
                        category.name = cursor.getString(cursor.getColumnIndex("name"))
                        category.modify_time = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        if (!TextUtils.isEmpty(category.name)) {
                            categories.add(category)
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
                categories.clear()//如果查询错误的话，清空一下list
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return categories
        }

        /**
         * 加载收藏夹中的收藏
         */
        fun loadCollectionItems(
            uid: String,
            appId: String,
            type: Int,
            fid: Int,
            sortMode: Int,
            model: CollectionViewModel, fail: ((Boolean) -> Unit)?,
        ): ArrayList<Any> {
            // The three model lists are cleared first, so each call replaces the previous load.
            // Below, every add to collectionItems is paired with an add to collectionUwids, which
            // keeps the two lists index-aligned.
            model.collectionItems.clear()
            model.collectionUwids.clear()
            model.failUwids.clear()
            val substances = ArrayList<Any>()
            val sentences = ArrayList<Any>()
            var cursor: Cursor? = null
            var filter: Cursor? = null
            try {
                val db = BaseApplication.application.openDatabase(false)
                // First pass: collects the uwids in this folder that are not in state 3, skipping
                // empty ones. The main query below reads the same rows again with their sentence
                // data, and any uwid missing from this list is reported as failed.
                filter = db?.rawQuery(
                    "select uwid FROM table_scb_word_new WHERE uid=? and type=? and fid=? and state!=?;",
                    arrayOf(uid, type.toString(), fid.toString(), "3")
                )
                val uwidFilter = ArrayList<String>()
                if (WelderexAppDBApi.isCursorNotEmpty(filter)) {
                    filter!!.moveToFirst()
                    while (!filter.isAfterLast) {
                        val uwid = filter.getString(filter.getColumnIndex("uwid"))
                        if (!uwid.isNullOrEmpty()) {
                            uwidFilter.add(uwid)
                        }
                        filter.moveToNext()
                    }
                }
                // Closed here because finally closes only cursor, not filter.
                WelderexAppDBApi.closeCursor(filter)

                // Chooses the ORDER BY for each sort mode. 10011 sorts by collectHead descending,
                // 10012 by modify_time descending and 10013 by modify_time ascending. 10016 has no
                // order because its rows are shuffled later. Every other mode, including 10010,
                // 10014 and 10015, sorts by collectHead ascending. The LEFT JOIN keeps entries
                // that have no table_sentence row, which leaves columns 3 and 4 null.
                val sort = when (sortMode) {
                    10016 -> {
                        //随机
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.state,TABLE_SCB_WORD_NEW.modify_time,TABLE_SENTENCE.collectHead,TABLE_SENTENCE.data FROM table_scb_word_new LEFT JOIN table_sentence ON TABLE_SCB_WORD_NEW.uwid=TABLE_SENTENCE.uwid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=?;"
                    }
                    10011 -> {
                        //按字母倒序
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.state,TABLE_SCB_WORD_NEW.modify_time,TABLE_SENTENCE.collectHead,TABLE_SENTENCE.data FROM table_scb_word_new LEFT JOIN table_sentence ON TABLE_SCB_WORD_NEW.uwid=TABLE_SENTENCE.uwid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SENTENCE.collectHead desc;"
                    }
                    10013 -> {
                        //服务器收藏时间(最旧靠前)
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.state,TABLE_SCB_WORD_NEW.modify_time,TABLE_SENTENCE.collectHead,TABLE_SENTENCE.data FROM table_scb_word_new LEFT JOIN table_sentence ON TABLE_SCB_WORD_NEW.uwid=TABLE_SENTENCE.uwid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.modify_time asc;"
                    }
                    10012 -> {
                        //服务器收藏时间(最新靠前)
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.state,TABLE_SCB_WORD_NEW.modify_time,TABLE_SENTENCE.collectHead,TABLE_SENTENCE.data FROM table_scb_word_new LEFT JOIN table_sentence ON TABLE_SCB_WORD_NEW.uwid=TABLE_SENTENCE.uwid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.modify_time desc;"
                    }
                    else -> {
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.state,TABLE_SCB_WORD_NEW.modify_time,TABLE_SENTENCE.collectHead,TABLE_SENTENCE.data FROM table_scb_word_new LEFT JOIN table_sentence ON TABLE_SCB_WORD_NEW.uwid=TABLE_SENTENCE.uwid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SENTENCE.collectHead asc;"
                    }
                }

                cursor = db?.rawQuery(
                    sort,
                    arrayOf(uid, type.toString(), fid.toString())
                )
                // Grouping state shared by the branches below. temp is the title currently
                // receiving items, and wordSentence buckets entries by letter mark for
                // 10010/10011. dateMark is the last day label emitted, and item is the 1-based
                // position counter that runs across all groups of one load.
                var temp: CollectionSubstanceSubitemTitle? = null
                //排序用的 map
                var wordSentence: LinkedHashMap<String, java.util.ArrayList<FavoriteSentence>>? =
                    null
                var dateMark: String? = null
                var item = 0
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        //跳过已删除的记录
                        val state = cursor.getInt(1)
                        if (state == 3) {
                            cursor.moveToNext()
                            continue
                        }

                        val modifyTime = cursor.getLong(2)
                        val uwid = cursor.getString(0)
                        // A non-numeric uwid makes toLong throw here. The outer catch then logs
                        // it, and the method returns whatever substances holds so far without
                        // calling fail.
                        if (appId == "8012") {
                            //uwid 不小于 537919489 的条目不在此列表中显示
                            if (uwid.toLong() - 537919489 >= 0) {
                                cursor.moveToNext()
                                continue
                            }
                        }

                        // A row whose uwid is missing from the first-pass list goes to failUwids
                        // instead of the display. When appId is not 8012, a row with an empty uwid
                        // is one such case.
                        if (!uwidFilter.contains(uwid)) {
                            model.failUwids.add(uwid)
                            cursor.moveToNext()
                            continue
                        }
                        //------------------------------
                        val sentence = FavoriteSentence()
                        val dataJson = cursor.getString(4)
                        sentence.uwid = cursor.getString(0)
                        val collectHead = cursor.getString(3)
                        sentence.fid = fid
                        // Stored JSON from table_sentence takes priority. Only when it is missing
                        // does the code try the two lookups: the model's local word first, then
                        // DaoCollection.findWord.
                        if (!dataJson.isNullOrEmpty()) {
                            // TypeToken gives Gson DictWord as the target type, and model.gson
                            // does the parsing. Malformed JSON throws into the outer catch.
                            val type = object : TypeToken<DictWord>() {}.type
                            sentence.sentence = model.gson.fromJson(dataJson, type)
                        } else {
                            // 单词获取不到数据,作为兜底方案，替代方案。
                            val word = model.getLocalWord(uwid, appId)
                                ?: DaoCollection.findWord(model, uwid, appId.toInt(), 4)
                            if (word != null) {
                                sentence.sentence = word
                            }
                        }
                        // An entry with no word from any source is reported as failed and never
                        // reaches sentences or the model lists.
                        if (sentence.sentence == null) {
                            model.failUwids.add(sentence.uwid!!)
                            cursor.moveToNext()
                            continue
                        }
                        //本地存在 collectHead 时使用
                        if (!collectHead.isNullOrEmpty()) {
                            sentence.sentence?.collectHead = collectHead
                        }
                        // Every shown entry is kept in sentences whatever the sort mode, but only
                        // the familiarity and random modes read it after the loop.
                        sentences.add(sentence)
                        //----------------------------------
                        when (sortMode) {
                            // The mark is the entry's collectHead if set, otherwise the uppercased
                            // first character of key, otherwise of word, otherwise an empty
                            // string. For example, key "apple" with no collectHead gives "A".
                            // Entries are only bucketed here; titles and positions are assigned
                            // after the loop, once the marks are sorted.
                            10010, 10011 -> {
                                //按字母排序
                                //将集合转换成标题按字母排序,数据并未转实体
                                if (wordSentence == null) {
                                    wordSentence = LinkedHashMap()
                                }
                                var mark = if (!sentence.sentence?.collectHead.isNullOrEmpty()) {
                                    sentence.sentence?.collectHead ?: ""
                                } else {
                                    when {
                                        !sentence.sentence?.key.isNullOrEmpty() -> {
                                            sentence.sentence?.key?.first()?.uppercaseChar()
                                                ?.toString() ?: ""
                                        }
                                        !sentence.sentence?.word.isNullOrEmpty() -> {
                                            sentence.sentence?.word?.first()?.uppercaseChar()
                                                ?.toString() ?: ""
                                        }
                                        else -> sentence.sentence?.collectHead ?: ""
                                    }
                                }
                                mark = mark.ifEmpty {
                                    ""
                                }
                                if (wordSentence[mark] == null) {
                                    wordSentence[mark] = arrayListOf()
                                }
                                wordSentence[mark]?.add(sentence)
                            }
                            10012, 10013 -> {
                                //按服务器收藏时间,最新、最旧、
                                var time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                                    Date(modifyTime * 1000)
                                )
                                if (dateMark.isNullOrEmpty() || dateMark != time) {
                                    temp = CollectionSubstanceSubitemTitle(time)
                                    substances.add(temp!!)
                                    dateMark = time
                                }
                                val collectionItem = CollectionSubstanceSubitemOne(sentence)
                                item += 1
                                collectionItem.setPosition(item)
                                temp?.addSubItem(collectionItem)
                                // The count is rewritten after each added item, so it ends equal
                                // to the group's size.
                                temp?.setCount(
                                    temp?.getSubItems()?.size?.toString()
                                        ?: "null"
                                )
                                model.collectionItems.add(collectionItem)
                                model.collectionUwids.add(sentence.uwid!!)
                            }
                        }
                        cursor.moveToNext()
                    }
                    //按字母排序
                    if (sortMode == 10010 || sortMode == 10011) {
                        // Marks are compared as plain strings, ascending for 10010 and descending
                        // for 10011. Marks "C", "A" and "B" therefore come out A, B, C or C, B, A,
                        // and an empty mark sorts first when ascending. Within one mark, entries
                        // keep the SQL order, and positions continue from the shared item counter.
                        val keys = if (sortMode == 10010) {
                            wordSentence?.keys?.sorted()
                        } else {
                            wordSentence?.keys?.sortedDescending()
                        }
                        keys?.forEach { key ->
                            temp = CollectionSubstanceSubitemTitle(key)
                            substances.add(temp!!)
                            val values = wordSentence?.get(key)
                            values?.forEach { sentence ->
                                val collectionItem = CollectionSubstanceSubitemOne(sentence)
                                item += 1
                                collectionItem.setPosition(item)
                                temp?.addSubItem(collectionItem)
                                temp?.setCount(
                                    temp?.getSubItems()?.size?.toString()
                                        ?: "null"
                                )
                                model.collectionItems.add(collectionItem)
                                model.collectionUwids.add(sentence.uwid!!)
                            }

                        }
                    }
                    //按熟悉度排序:等级升序(10014)或降序(10015),分未掌握("1")与已掌握(等级4)两组
                    if (sortMode == 10014 || sortMode == 10015) {
                        // Familiarity modes ignore the SQL order and sort by word?.familiar.
                        // sortedBy puts null levels first and sortedByDescending puts them last.
                        // groupBy keeps the order of first appearance, so the group holding the
                        // first sorted entry gets the first title. For example, levels 2, 4 and 1
                        // under 10015 sort to 4, 2, 1, giving title "4" with one item and then "1"
                        // with two.
                        val rows = sentences.map { CollectionSubstanceSubitemOne(it as FavoriteSentence) }
                        val sorted = if (sortMode == 10014) rows.sortedBy { it.word?.familiar } else rows.sortedByDescending { it.word?.familiar }
                        sorted.groupBy { if (it.word?.familiar == 4) "4" else "1" }.forEach { (mark, group) ->
                            temp = CollectionSubstanceSubitemTitle(mark)
                            substances.add(temp!!)
                            group.forEach { collectionItem ->
                                item += 1
                                collectionItem.setPosition(item)
                                temp?.addSubItem(collectionItem)
                                model.collectionItems.add(collectionItem)
                                model.collectionUwids.add(collectionItem.favorite?.uwid!!)
                            }
                            temp?.setCount(group.size.toString())
                        }
                    }
                    //随机
                    if (sortMode == 10016 && sentences.isNotEmpty()) {
                        val context = BaseApplication.application
                        val full = context.getString(R.string.title_random)
                        //随机打乱
                        Collections.shuffle(sentences)
                        testSentenceBySort(sentences, full, substances, model)
                    }
                } else if (uwidFilter.isNotEmpty()) {
                    model.failUwids.addAll(uwidFilter)
                }

                // fail receives true when at least one uwid failed and false otherwise. It is not
                // called when an exception reaches the catch.
                if (model.failUwids.isEmpty()) {
                    fail?.invoke(false)
                } else {
                    fail?.invoke(true)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            // Returns the titles in display order, each holding its items. A sortMode outside
            // 10010 to 10016 fills sentences but adds no titles, so the result is empty.
            return substances
        }

        /**
         * Builds one title holding every entry in the given order, with positions counted from 1,
         * and appends that title to substances after its items. The parameter named cursor is the
         * entry list, and each element must be a FavoriteSentence or the cast throws.
         */
        private fun testSentenceBySort(
            cursor: ArrayList<Any>,
            title: String,
            substances: ArrayList<Any>,
            model: CollectionViewModel,
        ) {
            var sentence: FavoriteSentence
            var item = 0
            val temp = CollectionSubstanceSubitemTitle(title)
            cursor.forEach {
                sentence = it as FavoriteSentence
                val collectionItem = CollectionSubstanceSubitemOne(sentence)
                item += 1
                collectionItem.setPosition(item)
                temp.addSubItem(collectionItem)
                model.collectionItems.add(collectionItem)
                model.collectionUwids.add(sentence.uwid!!)
            }
            temp.setCount(temp.subItems?.size?.toString() ?: "null")
            substances.add(temp)
        }


        /**
         * 获取收藏夹中的词条
         */
        fun getFavoriteWords(type: Int, fid: Int, uid: String): ArrayList<FavoriteWord> {
            // Returns this folder's rows whose state is not 0, which is the value syncServerData
            // gives settled rows, so rows marked 3 are included. An error ends the scan and
            // returns the rows read up to that point.
            var cursor: Cursor? = null
            val words = ArrayList<FavoriteWord>()
            try {
                cursor =
                    BaseApplication.application.openDatabase(false)?.rawQuery(
                        "select uwid,modify_time,state FROM table_scb_word_new WHERE uid=? and type=? and fid=? and state!=?;",
                        arrayOf(
                            uid,
                            type.toString(),
                            fid.toString(),
                            "0"
                        )
                    )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        // Indices follow the select list: 0 uwid, 1 modify_time, 2 state.
                        val uwid = cursor.getString(0)
                        val modifyTime = cursor.getLong(1)
                        val state = cursor.getInt(2)
                        val favoriteWord = FavoriteWord()
                        favoriteWord.uwid = uwid
                        favoriteWord.modify_time = modifyTime
                        favoriteWord.state = state
                        words.add(favoriteWord)
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return words
        }

        /**
         * 保存分类
         */
        @Synchronized
        fun findOrCreateCategory(
            type: Int,
            fid: Int,
            uid: String,
            collectionName: String,
            createTime: String,
        ): FavoriteCategory? {
            // @Synchronized locks the companion object, so two calls of this method cannot both
            // miss the lookup and insert the same name. Null is returned both when an active
            // category with this name already exists and on error. Only a fresh insert returns an
            // object, and that object carries name, fid and type but not state or modify_time.
            var cursor: Cursor? = null
            var newCategory: FavoriteCategory? = null
            try {
                val database = BaseApplication.application.openDatabase(true)
                // The lookup ignores fid: a clash is decided by name within uid and type. Rows in
                // state 3 do not count, so the name of a deleted category can be reused.
                cursor = database?.rawQuery(
                    "select * from table_scb_categoery_new where uid=? and type=? and name=? and state!=?;",
                    arrayOf(uid, type.toString(), collectionName, "3")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                } else {
                    // The new row gets state 1, with createTime stored as modify_time as given.
                    database?.execSQL(
                        "replace into table_scb_categoery_new(uid,type,fid,name,modify_time,state) VALUES(?,?,?,?,?,?);",
                        arrayOf(uid, type, fid, collectionName, createTime, 1)
                    )
                    newCategory = FavoriteCategory().apply {
                        name = collectionName
                        this.fid = fid
                        this.type = type
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return newCategory
        }

        /**
         * 保存词条到数据库(大文本)
         */
        fun saveWords(database: SQLiteDatabase?, uid: String, json: JSONObject, fid: Int, type: Int) {
            // Writes one category's word entries into the caller's transaction. syncServerData
            // passes the whole category object, whose keys also include fields such as jj and
            // _fid, and TextTools.isUwid decides which keys are treated as word entries.
            if (database == null) {
                return
            }
            try {
                val keys = json.keys()
                if (keys != null) {
                    while (keys.hasNext()) {
                        val key = keys.next() as String
                        val value = json.getString(key)
                        if (key.isNotEmpty() && !value.isNullOrEmpty()) {
                            //判断是否是单词
                            if (TextTools.isUwid(key)) {
                                // Values are |-separated, with the time first and the state last.
                                // A value ending in | (an empty state) or in |3 deletes the row
                                // outright instead of marking it.
                                if (value.endsWith("|") || value.endsWith("|3")) {
                                    //标记为删除
                                    database.execSQL(
                                        "delete from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                                        arrayOf(uid, type, fid, key)
                                    )
                                } else {
                                    // Values ending in | were handled above, so the text after the
                                    // last | has at least one character and substring(0, 1) cannot
                                    // fail. For example, "100|1" gives time "100" and state "1".
                                    // The parsed state only decides whether to write, and the row
                                    // is always stored with state 2. A value with no | makes
                                    // substring(0, -1) throw StringIndexOutOfBoundsException,
                                    // which the JSONException catch does not handle, so it reaches
                                    // the caller.
                                    val time = value.substring(0, value.indexOf("|"))
                                    val state = value.substring(value.lastIndexOf("|") + 1)
                                    val substring = state.substring(0, 1)
                                    //保存词条到数据库
                                    if (substring.isNotEmpty()) {
                                        database.execSQL(
                                            "replace into table_scb_word_new(uid,type,uwid,fid,modify_time,state) VALUES(?,?,?,?,?,?);",
                                            arrayOf(uid, type, key, fid, time, 2)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(tag, e)
            }
        }

        /**
         * 保存服务器同步下来的分类及其词条，返回是否遇到过重名分类
         */
        fun syncServerData(type: Int, uid: String, jsonObject: JSONObject?): Boolean {
            // isRepeat is set when any new category's name is already taken and is never cleared,
            // so the result says whether a clash happened anywhere in this payload. Later new
            // categories then also go through findUniqueCategoryName, which returns a free name
            // unchanged. ts is read once, so every category and word update below that uses it
            // gets the same modify_time.
            var isRepeat = false
            val stateNormal = 0
            val ts = WelderexAppEnvApi.getTs()
            var database: SQLiteDatabase? = null
            try {
                val typeName = FavoriteTypes.getTypeName(type)
                // A null jsonObject throws here and lands in the catch, which returns false. A
                // payload without this type's section also returns false before the database is
                // opened, and finally then passes a null handle to commitTransaction.
                val categories = jsonObject!!.optJSONObject(typeName) ?: return false
                database = BaseApplication.application.openDatabase(true)
                // Every write below, including those by saveWords and saveFamiliarWords on this
                // same handle, happens inside this transaction. setTransactionSuccessful is
                // reached only if nothing threw before it.
                database?.beginTransaction()
                // For type 1, the familiarity levels come from the type-3 section of the same
                // payload and are stored before the categories.
                if (type == 1) {
                    saveFamiliarWords(database, uid, jsonObject.optJSONObject(FavoriteTypes.getTypeName(3)))
                }
                val keys = categories.keys()
                while (keys.hasNext()) {
                    val key = keys.next() as String
                    // Each key is a category fid. A non-numeric key throws NumberFormatException
                    // and ends the sync in the catch.
                    val fidValue = key.toInt()
                    // A key whose value is not a JSON object is skipped.
                    val category = categories.optJSONObject(key) ?: continue
                    val jj = category.optString("jj")
                    var serverFid = category.optString("_fid")
                    val name = category.optString("if_name")
                    val ver = category.optString("_ver")
                    //本地分类(fid 为负)换成服务器返回的 fid
                    if (fidValue < 0 && !serverFid.isNullOrEmpty()) {
                        if (serverFid.contains("|")) {
                            serverFid = serverFid.substring(serverFid.lastIndexOf("|") + 1)
                        }
                        val cursor = database?.rawQuery(
                            "select * from table_scb_categoery_new where uid=? and type=? and fid=? and state!=?;",
                            arrayOf(uid, type.toString(), fidValue.toString(), "3")
                        )
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            WelderexAppDBApi.closeCursor(cursor)
                            database?.execSQL(
                                "update table_scb_categoery_new set fid=?, modify_time=?, state=? where type=? and uid=? and fid=?;",
                                arrayOf(serverFid, ts, stateNormal, type, uid, fidValue)
                            )
                            database?.execSQL(
                                "update table_scb_word_new set fid=?, modify_time=?, state=? where uid=? and type=? and fid=? and state!=?;",
                                arrayOf(serverFid, ts, stateNormal, uid, type, fidValue, 3)
                            )
                            // When the renamed category was the default one, the stored default
                            // fid follows it. A serverFid that does not parse as an int is stored
                            // as 99999.
                            if (FavoriteTypes.getDefaultFid(type) == fidValue) {
                                val defaultKey = if (type == 1) "default_scb_fid" else "default_sentence_fid"
                                PrefStore.putString(
                                    "wys_ehhe_8012",
                                    defaultKey,
                                    (serverFid.toIntOrNull() ?: 99999).toString()
                                )
                            }
                            // Reading and assigning selectedFid both go through the PrefValue
                            // delegate, keyed per type with 50001 or 50006 as the default. The
                            // selection moves to the new fid only if it pointed at the local one.
                            var selectedFid by PrefValue(
                                if (type == 1) "selected_scb_fid" else "selected_sentence_fid",
                                if (type == 1) 50001 else 50006
                            )
                            if (selectedFid == fidValue) {
                                selectedFid = serverFid.toIntOrNull() ?: 99999
                            }
                            database?.execSQL(
                                "delete from table_data_center_version where serverTag=? and uid=?",
                                arrayOf("${type}_$fidValue", uid)
                            )
                        } else {
                            WelderexAppDBApi.closeCursor(cursor)
                        }
                        continue
                    }
                    //jj 以 0 开头时删除该分类及其词条
                    if (!jj.isNullOrEmpty() && jj.startsWith("0")) {
                        database?.execSQL(
                            "delete from table_scb_categoery_new where type=? and uid=? and fid=?;",
                            arrayOf(type, uid, fidValue)
                        )
                        database?.execSQL(
                            "delete from table_scb_word_new where uid=? and type=? and fid=?;",
                            arrayOf(uid, type, fidValue)
                        )
                        if (FavoriteTypes.getDefaultFid(type) == fidValue) {
                            val defaultKey = if (type == 1) "default_scb_fid" else "default_sentence_fid"
                            PrefStore.putString("wys_ehhe_8012", defaultKey, 99999.toString())
                        }
                        var selectedFid by PrefValue(
                            if (type == 1) "selected_scb_fid" else "selected_sentence_fid",
                            if (type == 1) 50001 else 50006
                        )
                        if (selectedFid == fidValue) {
                            selectedFid = if (type == 1) 50001 else 50006
                        }
                        continue
                    }
                    // For the remaining fids, the state of an existing local row decides between
                    // restoring it, renaming it and merging words, or inserting a new row.
                    val cursor = database?.rawQuery(
                        "select state from table_scb_categoery_new where uid=? and type=? and fid=?;",
                        arrayOf(uid, type.toString(), fidValue.toString())
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        val state = cursor.getInt(cursor.getColumnIndex("state"))
                        WelderexAppDBApi.closeCursor(cursor)
                        // A category deleted locally stays deleted unless jj starts with 1. In
                        // that case it comes back with state 2 and its words are merged. Otherwise
                        // the row is left alone and its words are not written.
                        if (state == 3) {
                            //本地已删除的分类，jj 以 1 开头时恢复
                            if (!jj.isNullOrEmpty() && jj.startsWith("1")) {
                                database?.execSQL(
                                    "update table_scb_categoery_new set modify_time=?, state=? where type=? and uid=? and fid=?;",
                                    arrayOf(ts, 2, type, uid, fidValue)
                                )
                                saveWords(database, uid, category, fidValue, type)
                            }
                        } else {
                            // Only types 1 and 5 take the server's name; other types keep the
                            // local name but still merge words. The name is the part after the
                            // last |, so "7|Verbs" gives "Verbs".
                            if (!name.isNullOrEmpty() && (type == 1 || type == 5)) {
                                val newName = name.substring(name.lastIndexOf("|") + 1)
                                database?.execSQL(
                                    "update table_scb_categoery_new set name=?, modify_time=?, state=? where type=? and uid=? and fid=?;",
                                    arrayOf(newName, ts, 2, type, uid, fidValue)
                                )
                            }
                            saveWords(database, uid, category, fidValue, type)
                        }
                    } else {
                        WelderexAppDBApi.closeCursor(cursor)
                        // A category that is unknown locally is inserted only when the server
                        // sends a name; without one, neither the category nor its words are
                        // written. If the name clashes with an existing one of the same type and
                        // user, in any state, findUniqueCategoryName adds * suffixes.
                        if (!name.isNullOrEmpty()) {
                            var newName = name.substring(name.lastIndexOf("|") + 1)
                            val sameName = database?.rawQuery(
                                "select * from table_scb_categoery_new where type=? and uid=? and name=?;",
                                arrayOf(type.toString(), uid, newName)
                            )
                            if (WelderexAppDBApi.isCursorNotEmpty(sameName)) {
                                sameName!!.moveToFirst()
                                isRepeat = true
                            }
                            WelderexAppDBApi.closeCursor(sameName)
                            if (isRepeat) {
                                newName = findUniqueCategoryName(type, newName, uid)
                            }
                            database?.execSQL(
                                "replace into table_scb_categoery_new(type,uid,fid,name,modify_time,state) VALUES(?,?,?,?,?,?);",
                                arrayOf(type, uid, fidValue, newName, ts, 2)
                            )
                            saveWords(database, uid, category, fidValue, type)
                        }
                    }
                    //同步数据校验码保存
                    if (!ver.isNullOrEmpty()) {
                        val version = SyncVersion()
                        version.version = ver.substring(ver.lastIndexOf("|") + 1)
                        val fidTag = if (serverFid.isNullOrEmpty()) fidValue.toString() else serverFid
                        version.serverTag = SyncVersionRepo.userTag("${typeName}_$fidTag")
                        version.modify_date = WelderexAppEnvApi.getTs()
                        version.uid = uid
                        SyncVersionRepo.saveVersion(version)
                    }
                }
                // From here the sync is settled. Deleted word rows (state 3) are purged for this
                // user and only for the type being synced. Every remaining row is
                // then reset to state 0.
                database?.execSQL(
                    "delete from table_scb_word_new where uid=? and type=? and state=?;",
                    arrayOf(uid, type, 3)
                )
                database?.execSQL(
                    "update table_scb_word_new set state=? where uid=? and type=? and state!=?;",
                    arrayOf(stateNormal, uid, type, stateNormal)
                )
                // Categories get the same treatment as words: rows in state 3 are hard-deleted,
                // then the rest are set to 0.
                database?.execSQL(
                    "delete from table_scb_categoery_new where type=? and uid=? and state=?;",
                    arrayOf(type, uid, 3)
                )
                database?.execSQL(
                    "update table_scb_categoery_new set state=? where type=? and uid=? and state!=?;",
                    arrayOf(stateNormal, type, uid, stateNormal)
                )
                // Familiarity rows are settled only on a type-1 sync, which matches the
                // saveFamiliarWords call above. These queries filter table_familiar by uid alone.
                if (type == 1) {
                    database?.execSQL(
                        "delete from table_familiar where uid=? and state=?;",
                        arrayOf(uid, 3)
                    )
                    database?.execSQL(
                        "update table_familiar set state=? where uid=? and state!=?;",
                        arrayOf(stateNormal, uid, stateNormal)
                    )
                }
                database?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                // commitTransaction receives the handle whether or not setTransactionSuccessful
                // ran, and the handle is null when the method returned early.
                WelderexAppDBApi.commitTransaction(database)
            }
            return isRepeat
        }

        /**
         * 单词同步之后保存熟词
         */
        fun saveFamiliarWords(database: SQLiteDatabase?, uid: String, db: JSONObject?) {
            // Expects the type-3 section of a sync payload and reads levels from its "50004"
            // object. Called by syncServerData inside its transaction, it returns without writing
            // on null input or when that object is missing.
            if (db == null || database == null) {
                return
            }
            try {
                val json = db.optJSONObject("50004") ?: return
                val keys = json.keys()
                if (keys != null) {
                    while (keys.hasNext()) {
                        val key = keys.next() as String
                        val value = json.getString(key)
                        if (key.isEmpty() || value.isNullOrEmpty()) {
                            continue
                        }
                        if (TextTools.isUwid(key)) {
                            //删除记录
                            if (value.endsWith("|")) {
                                //标记为删除
                                database.execSQL(
                                    "delete from table_familiar where uid=? and uwid=?;",
                                    arrayOf(uid, key)
                                )
                                continue
                            }
                            // Example: "100|3" stores level 3 with time "100" and state 2. The
                            // level is the text after the last |. Non-numeric text throws
                            // NumberFormatException, which the JSONException catch does not
                            // handle, so it reaches syncServerData. A level of 0 or below writes
                            // nothing and leaves any existing row as it is.
                            val time = value.substring(0, value.indexOf("|"))
                            val levelStr = value.substring(value.lastIndexOf("|") + 1)
                            val level = levelStr.toInt()
                            if (level <= 0) {
                                //等级不大于0时跳过
                                continue
                            }
                            //保存
                            database.execSQL(
                                "replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                                arrayOf(uid, key, level, time, 2)
                            )
                            continue
                        }
                        //同步数据校验码保存
                        if (key == "_ver") {
                            val verStr = json.optString("_ver")
                            val time = value.substring(0, value.indexOf("|"))
                            if (!verStr.isNullOrEmpty()) {
                                val version = SyncVersion()
                                version.version = verStr.substring(verStr.lastIndexOf("|") + 1)
                                version.serverTag = SyncVersionRepo.userTag(FavoriteTypes.getTypeName(3))
                                version.modify_date = time
                                version.uid = uid
                                SyncVersionRepo.saveVersion(version)
                            }
                            continue
                        }
                    }
                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(tag, e)
            }
        }

        /**
         * 迁移用户分类
         */
        fun migrateCategoriesFromGuest(uid: String) {
            // Guest rows are read before the transaction begins, while the inserts and the final
            // delete happen inside it. initDefaultCollections runs once before the copy and again
            // after it.
            var cursor: Cursor? = null
            var database: SQLiteDatabase? = null
            try {
                RepoInit.initDefaultCollections()//先初始化收藏夹
                database = BaseApplication.application.openDatabase(true)
                cursor = database?.rawQuery(
                    "select * from table_scb_categoery_new where uid=?;",
                    arrayOf("0")
                )
                database?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    if (cursor!!.moveToFirst()) {
                        while (!cursor.isAfterLast) {
                            val type = cursor.getInt(cursor.getColumnIndex("type"))
                            val fid = cursor.getInt(cursor.getColumnIndex("fid"))
                            val name = cursor.getString(cursor.getColumnIndex("name"))
                            val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                            val state = cursor.getInt(cursor.getColumnIndex("state"))
                            //判断是否相同分类
                            val exist = database?.rawQuery(
                                "select * from table_scb_categoery_new where uid=? and fid=?;",
                                arrayOf(uid, fid.toString())
                            )
                            if (!WelderexAppDBApi.isCursorNotEmpty(exist)) {
                                database?.execSQL(
                                    "insert into table_scb_categoery_new(uid,name,type,fid,modify_time,state) VALUES(?,?,?,?,?,?);",
                                    arrayOf(uid, name, type, fid, modifyTime, state)
                                )
                            }
                            WelderexAppDBApi.closeCursor(exist)
                            cursor.moveToNext()
                        }
                        // Guest categories are deleted only when at least one existed, and only
                        // after each one was either copied or dropped as a duplicate.
                        RepoInit.initDefaultCollections()//迁移后再次初始化收藏夹
                        //迁移后删除本地访客的分类
                        database?.execSQL(
                            "delete from table_scb_categoery_new where uid=?;",
                            arrayOf("0")
                        )
                    }
                }
                // Reached only when no step threw, while commitTransaction in finally runs either
                // way.
                database?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
                WelderexAppDBApi.commitTransaction(database)
            }
        }

        /**
         * 迁移用户词条数据
         */
        fun migrateWordsFromGuest(uid: String) {
            // Does the same for word rows as migrateCategoriesFromGuest does for categories, and
            // does not call it. Neither method checks that a copied word's fid exists among the
            // user's categories.
            var cursor: Cursor? = null
            var database: SQLiteDatabase? = null
            try {
                database = BaseApplication.application.openDatabase(true)
                cursor = database?.rawQuery(
                    "select * from table_scb_word_new where uid=?;",
                    arrayOf("0")
                )
                database?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    if (cursor!!.moveToFirst()) {
                        while (!cursor.isAfterLast) {
                            val uwid = cursor.getString(cursor.getColumnIndex("uwid"))
                            val type = cursor.getInt(cursor.getColumnIndex("type"))
                            val fid = cursor.getInt(cursor.getColumnIndex("fid"))
                            val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                            val state = cursor.getInt(cursor.getColumnIndex("state"))
                            //判断是否重复
                            val exist = database?.rawQuery(
                                "select * from table_scb_word_new where uid=? and fid=? and uwid=?;",
                                arrayOf(uid, fid.toString(), uwid)
                            )
                            // A word counts as already present when the user has the same uwid
                            // under the same fid, whatever its type. Otherwise it is copied with
                            // its type, time and state unchanged.
                            if (!WelderexAppDBApi.isCursorNotEmpty(exist)) {
                                database?.execSQL(
                                    "insert into table_scb_word_new(uid,uwid,type,fid,modify_time,state) VALUES(?,?,?,?,?,?);",
                                    arrayOf(uid, uwid, type, fid, modifyTime, state)
                                )
                            }
                            WelderexAppDBApi.closeCursor(exist)
                            cursor.moveToNext()
                        }
                        //删除数据
                        database?.execSQL(
                            "delete from table_scb_word_new where uid=?;",
                            arrayOf("0")
                        )
                    }
                }
                database?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
                WelderexAppDBApi.commitTransaction(database)
            }
        }
    }

}
