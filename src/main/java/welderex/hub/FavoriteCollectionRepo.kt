/*
 * Stores and reads a user's favourite folders, the words filed in them, word familiarity levels
 * and user labels in a local SQLite database, always scoped to the current login uid. All logic
 * sits in one companion object, and callers can reach it directly or through its alias properties.
 * Writes to the folder tables lock on DaoCollectionImpl, and multi-statement changes run in one
 * transaction. Successful changes then call notifyFavoriteDataChanged, which sends a local
 * broadcast so listeners can reload. Folder and word rows are soft-deleted by setting state 3 and
 * most reads skip them, while buildFavoriteJson writes such rows out in their own format;
 * exceptions raised inside the try blocks are logged and swallowed, so callers get empty results,
 * false or defaults instead of a throw.
 */
package welderex.hub

import android.content.Intent
import android.database.Cursor
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.pojo.WordCacheInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.database.impl.DaoCollectionImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Has no instance members; every method and property lives in the companion below.
 */
class FavoriteCollectionRepo {

    companion object FavoriteCollectionDao {

        /**
         * Computed once on first use from the class's simple name; only addCollectionWord2 and
         * notifyFavoriteDataChanged log with it, while the other methods log under
         * DaoCollectionImpl.getTag().
         */
        val logTag: String by lazy { FavoriteCollectionRepo::class.java.simpleName }

        /**
         * These three getters all return the companion itself, so favoriteCollectionDao,
         * collectionDao and instance are interchangeable ways to reach the same object.
         */
        val favoriteCollectionDao: FavoriteCollectionDao get() = this
        val collectionDao: FavoriteCollectionDao get() = this
        val instance: FavoriteCollectionDao get() = this

        /** Adds [uwid] to the folder [folderId] (see addCollectionWord2). */
        fun addWordToCollection(type: Int, folderId: Int, uwid: String?) = addCollectionWord2(type, folderId, uwid)

        /**
         * 获得默认收藏夹id
         */
        fun getDefaultFid(type: Int?): Int {
            // Type 1 reads key default_scb_fid with fallback 50001, and every other type, null
            // included, reads default_sentence_fid with fallback 50006. For example,
            // getDefaultFid(5) yields 50006 unless a value is stored; the delegate is read when
            // the return statement accesses it.
            val defaultCollectionFid by PrefValue(
                if (type == null || type != 1) "default_sentence_fid" else "default_scb_fid",
                if (type == null || type != 1) 50006 else 50001
            )
            return defaultCollectionFid
        }

        fun createCategory(type: Int, collectionName: String): FavoriteCategory? {
            // The uid scopes every query below; a different login sees a different set of folders.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Fids handed out here come from the value under get_new_fid, which starts at -1 and
            // is written back one lower after each creation (see the put of newFid - 1 below).
            // getCategoryList treats such negative fids as a separate group.
            val newFid by PrefValue("get_new_fid", -1)
            // Becomes true when the user already has at least one non-deleted folder of this type;
            // it decides below whether the new folder may become the default.
            var isExist = false
            var cursor: Cursor? = null
            try {
                val db: SQLiteDatabase? = BaseApplication.getApplication().openDatabase(false)
                if (db != null) {
                    val sql = "select * from table_scb_categoery_new where type=? and uid=? and state!=?;"
                    // Rows with state 3 are treated as deleted and are excluded, so a user whose
                    // folders are all deleted counts as having none.
                    cursor = db.rawQuery(sql, arrayOf(type.toString(), uid, "3"))
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    isExist = true
                }
            } catch (e: Exception) {
                // On failure isExist stays false, so the default-folder check below behaves as if
                // no folder existed.
                WelderexLogApi.exception(DaoCollectionImpl.getTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            var category: FavoriteCategory? = null
            category =
                DaoCollectionImpl.findOrCreateCategory(type, newFid, uid, collectionName.trim(), WelderexAppEnvApi.getTs())

            val oldDefaultFid = getDefaultFid(type)
            // The new folder is promoted to default only when it is the user's first live folder
            // of this type and the stored default equals 99999; otherwise the existing default is
            // kept.
            if (!isExist && oldDefaultFid == 99999) {
                // Uses the same type-to-key mapping as getDefaultFid, so a later
                // getDefaultFid(type) looks up the key written here.
                val param = if (type == 1) "default_scb_fid" else "default_sentence_fid"
                EventUtil.putString(
                    "wys_ehhe_8012",
                    param,
                    newFid.toString()
                )
            }

            // The counter is moved down even when category came back null, so a failed creation
            // still uses up one fid.
            EventUtil.putString(
                "wys_ehhe_8012",
                "get_new_fid",
                (newFid - 1).toString()
            )
            // Listeners are told only when a folder object was returned.
            if (category != null) {
                notifyFavoriteDataChanged(type, newFid)
            }

            return category
        }


        /**
         * 添加生词到一个收藏夹
         */
        fun addCollectionWord2(type: Int, folderId: Int, uwid: String?) {
            // Logs all three arguments before validation, so rejected calls still show up in the
            // log.
            WelderexLogApi.info(logTag, "addCollectionWord() type = $type fid = $folderId uwid = $uwid")

            // A null or empty uwid returns before any flag is set or any row is written, and no
            // broadcast is sent.
            if (uwid.isNullOrEmpty()) return
            // Builds a per-folder, per-type key; for example, folderId 50001 and type 1 give
            // red_point_collection_item_fid_50001_1. Its value is set to "true" before the
            // database write, so it is set even if the write later fails.
            val key = "red_point_collection_item_fid_" + folderId + "_" + type
            EventUtil.putString(
                "wys_ehhe_8012", key, java.lang.Boolean.TRUE.toString()
            )
            val userUid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Locking DaoCollectionImpl serialises this write with mergeOfAddCollection,
            // removeWordsFromCollection and renameCollection, which take the same lock.
            synchronized(DaoCollectionImpl) {
                var db: SQLiteDatabase? = null
                val addTs: String
                try {
                    // Write paths pass true here and read paths pass false. If this returns null,
                    // every db?. call below is skipped, nothing is stored, and the broadcast at
                    // the end still fires.
                    db = BaseApplication.getApplication().openDatabase(true)

                    //开启事务
                    db?.beginTransaction()
                    // A single timestamp is used for both the word row and the folder row, so both
                    // carry the same modify_time.
                    addTs = WelderexAppEnvApi.getTs()
                    // REPLACE inserts the row, or deletes and re-inserts any row that clashes on a
                    // unique constraint of the table, writing state 2 either way.
                    var sql =
                        "replace into table_scb_word_new(uid,uwid,type,fid,modify_time,state) VALUES(?,?,?,?,?,?);"
                    db?.execSQL(
                        sql,
                        arrayOf<Any>(
                            userUid,
                            uwid,
                            type,
                            folderId,
                            addTs,
                            2
                        )
                    )
                    // Marking the folder itself with state 2 and the new time records that its
                    // contents changed.
                    sql =
                        "update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and fid=?;"
                    db?.execSQL(
                        sql, arrayOf<Any>(
                            addTs,
                            2,
                            userUid,
                            type,
                            folderId
                        )
                    )
                    // This is reached only if both statements succeeded; commitTransaction in the
                    // finally block runs on success and on failure alike.
                    db?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.getTag(), e)
                } finally {
                    WelderexAppDBApi.commitTransaction(db)
                }
            }
            // Runs outside the lock and regardless of whether the write succeeded.
            notifyFavoriteDataChanged(type, folderId)
        }

        /**
         * Sends the folder id and type to in-process receivers registered for this action with
         * LocalBroadcastManager. The broadcast does not leave the app process, and receivers
         * handle it asynchronously, not inside this call.
         */
        fun notifyFavoriteDataChanged(type: Int, fid: Int) {
            WelderexLogApi.info(logTag, "favoriteDataChange type = $type fid = $fid")

            val intent = Intent("cn.dict.android.digitize.8012.favorite.data.receiver")
            intent.putExtra("favorite_fid_event", fid)
            intent.putExtra("favorite_type_event", type)
            LocalBroadcastManager.getInstance(BaseApplication.getApplication())
                .sendBroadcast(intent)
        }


        // ============================================ 熟悉度相关 start ============================================

        fun getFamiliarLevel(uwid: String): Int {
            // Returns 0 when there is no row, the database is null or the read throws. The query
            // does not filter on state, and only the first matching row's level is used.
            val userUid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var level_knowledge_word = 0
            val db: SQLiteDatabase? = BaseApplication.getApplication().openDatabase(false)
            var cursor: Cursor? = null
            try {
                if (db != null) {
                    cursor = db.rawQuery(
                        "select * from table_familiar where uid=? and uwid=?;",
                        arrayOf(userUid, uwid)
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    // If the level column were missing, getColumnIndex would give -1 and getInt
                    // would throw; the catch then leaves the result at 0.
                    val levelIndex = cursor.getColumnIndex("level")
                    level_knowledge_word = cursor.getInt(levelIndex)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(FamiliarWordRepo.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return level_knowledge_word
        }

        /**
         * 构建熟悉度列表
         */
        fun buildWordIndexList(
            q: Int,
            key: String,
            wordList: ArrayList<String>,
        ): ArrayList<WordIndexInfo> {
            // Looks up stored levels for all words in one query and returns one WordIndexInfo per
            // input word, in input order, filtered by q.
            val userUid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val db: SQLiteDatabase? = BaseApplication.getApplication().openDatabase(false)
            var indexList: ArrayList<WordIndexInfo> = ArrayList()
            val hashMap: MutableMap<String, Int> = HashMap()
            var cursor: Cursor? = null
            try {
                // uwid 以占位符绑定
                var uwidIn = StringBuilder("(")
                val queryArgs = ArrayList<String>()
                // The uid is bound first to match the first "?" in the query, followed by the
                // words in list order.
                queryArgs.add(userUid)
                for (word: String in wordList) {
                    uwidIn.append("?").append(",")
                    queryArgs.add(word)
                }
                // Drops the trailing comma; for three words the clause becomes "(?,?,?);". For an
                // empty list the opening parenthesis is removed instead, rawQuery then throws, and
                // the catch returns an empty list.
                uwidIn.deleteCharAt(uwidIn.length - 1)
                uwidIn = StringBuilder(uwidIn.toString() + ");")
                val query = "select * from table_familiar where uid=? and uwid in $uwidIn"
                if (db != null) {
                    cursor = db.rawQuery(query, queryArgs.toTypedArray())
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val levelIndex = cursor.getColumnIndex("level")
                        val cursorLevel = cursor.getInt(levelIndex)
                        val indexIndex = cursor.getColumnIndex("uwid")
                        val uwid: String = cursor.getString(indexIndex)
                        // If the table holds two rows for the same uwid, the one read later
                        // overwrites the earlier level.
                        hashMap[uwid] = cursorLevel
                        cursor.moveToNext()
                    }
                }
                // Iterates the input rather than the cursor, so words with no stored row still
                // appear, and duplicates in wordList produce duplicate entries.
                for (uwid: String in wordList) {
                    val info = WordIndexInfo()
                    //设置等级，如果本地有等级就从本地获取，如果没有设置为默认等级
                    if (hashMap.containsKey(uwid)) {
                        info.level = hashMap[uwid]!!
                    } else {
                        // Level 1 is the default for a word with no stored level.
                        info.level = 1
                    }
                    //设置父目录key
                    info.indexParentKey = key
                    //设置uwid
                    info.uwid = uwid
                    //设置空CacheInfo
                    info.cacheInfo = WordCacheInfo()
                    //根据等级，设置预缓存级别
                    if (info.level == 1) {
                        // Cache status is derived from level: 1 gives 2, 4 gives 1, and any other
                        // level gives 3; for example, a stored level 2 yields status 3.
                        info.cacheInfo!!.status = 2
                    } else if (info.level == 4) {
                        info.cacheInfo!!.status = 1
                    } else {
                        info.cacheInfo!!.status = 3
                    }

                    //按类型筛选加入列表
                    when (q) {
                        // q 1 keeps every word not at level 4, q 3 keeps only level-4 words, and
                        // any other q keeps all. With levels [1, 4, 2] and q 1, the first and
                        // third words are returned.
                        1 -> if (info.level != 4) indexList.add(info)
                        3 -> if (info.level == 4) indexList.add(info)
                        else -> indexList.add(info)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(FamiliarWordRepo.tag, e)
                // Any exception discards the partly built list, so callers never see a partial
                // result.
                indexList = ArrayList<WordIndexInfo>()
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return indexList
        }

        // ============================================ 熟悉度相关 end ============================================

        val allCollectionWordUwids: ArrayList<String>
            get() {
                // Re-queried on every access, since this is a getter, not a cached value.
                val userUid = WelderexAppAccountApi.getCurrentLoginUserUid()
                val uwids = ArrayList<String>()
                var cursor: Cursor? = null
                try {
                    val db: SQLiteDatabase? = BaseApplication.getApplication().openDatabase(false)
                    if (db != null) {
                        // Returns type-1 words that are not deleted and whose folder is also not
                        // deleted, enforced by the subquery. A word filed in two live folders
                        // appears twice.
                        val selectSql =
                            "select uwid from table_scb_word_new where uid=? and type=? and state!=? and " +
                                    "fid in ( select fid from table_scb_categoery_new where uid=? and type=? and state!=?)"
                        cursor = db.rawQuery(
                            selectSql,
                            arrayOf(
                                userUid,
                                1.toString(),
                                "3",
                                userUid,
                                1.toString(),
                                "3"
                            )
                        )
                    }
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val indexIndex = cursor.getColumnIndex("uwid")
                            // Only uwid is selected, so column 0 is the same column and the
                            // fallback reads the right value.
                            val uwid = cursor.getString(if (indexIndex < 0) 0 else indexIndex)
                            if (uwid != null) {
                                uwids.add(uwid)
                            }
                            cursor.moveToNext()
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.getTag(), e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
                return uwids
            }

        /**
         * Returns the user's live folders of this type with word counts. Fids 50001 and 50006 are
         * moved to the front, and negative fids are appended at the end in descending order.
         */
        fun getCategoryList(type: Int, gtype: String): ArrayList<FavoriteCategory> {
            // The outer cursor walks folders; a second cursor per folder is opened and closed
            // inside the loop.
            var cursor: Cursor? = null
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            WelderexLogApi.info(DaoCollectionImpl.getTag(), "getCollectionList  type = $type  uid = $uid gtype = $gtype")
            val categories = ArrayList<FavoriteCategory>()
            //假收藏夹，fid为负数
            val fakeCollection = ArrayList<FavoriteCategory>()
            var db: SQLiteDatabase? = null
            try {
                // Read-only access is enough because this method only queries.
                db = BaseApplication.getApplication().openDatabase(false)
                val selectSql =
                    "select * from table_scb_categoery_new where type=? and uid=? and state!=? order by fid asc;"
                // Ascending fid order matters for the reordering below: negative fids come first
                // and 50001 is read before 50006.
                cursor = db?.rawQuery(
                    selectSql,
                    arrayOf(type.toString(), uid, "3")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val category = FavoriteCategory()
                        category.type = cursor.getInt(cursor.getColumnIndex("type"))
                        category.fid = cursor.getInt(cursor.getColumnIndex("fid"))
                        category.state = cursor.getInt(cursor.getColumnIndex("state"))
                        val name = cursor.getString(cursor.getColumnIndex("name"))
                        //生词类型中名字带#50006标记的收藏夹跳过
                        if (category.type == 1 && name != null && name.contains("#50006")) {
                            cursor.moveToNext()
                            continue
                        }
                        //去掉名字中的#50006标记
                        category.name = (name ?: "").replace("#50006", "", false)
                        category.modify_time = cursor.getLong(cursor.getColumnIndex("modify_time"))

                        // A named folder has its words counted one by one so that filters can
                        // apply. An unnamed folder uses a plain SQL count with no filter.
                        if (!TextUtils.isEmpty(category.name)) {
                            //查询收藏夹中的每一个收藏
                            val wordCursor = db?.rawQuery(
                                "select uwid from table_scb_word_new where uid=? and type=? and fid=? and state!=?;",
                                arrayOf(
                                    uid,
                                    type.toString(),
                                    category.fid.toString(),
                                    "3"
                                )
                            )
                            // When the folder has no live words, num is left as FavoriteCategory
                            // sets it, since this branch never assigns it.
                            if (WelderexAppDBApi.isCursorNotEmpty(wordCursor)) {
                                wordCursor!!.moveToFirst()
                                var num = 0
                                while (!wordCursor.isAfterLast) {
                                    val uwid = wordCursor.getString(0)
                                    //如果是生词
                                    if (type == 1) {
                                        // For type 1, a word counts only when DictCache reports it
                                        // present for gtype.
                                        if (DictCache.hasWord(uwid, gtype)) {
                                            num++
                                        }
                                    } else {
                                        //gtype为8012时，uwid超出范围的跳过
                                        if (gtype == "8012" && uwid.toLong() - 537919489 >= 0L) {
                                            wordCursor.moveToNext()
                                            continue
                                        }
                                        num++
                                    }
                                    wordCursor.moveToNext()
                                }
                                category.num = num
                            }
                            WelderexAppDBApi.closeCursor(wordCursor)
                            //负数的单独收集
                            if (category.fid < 0) {
                                fakeCollection.add(category)
                            } else {
                                //把50001和50006放前面
                                if (category.fid == 50001 ||
                                    category.fid == 50006
                                ) {
                                    // Inserting at index 0 puts each match ahead of everything
                                    // added so far. Because 50001 is read before 50006, the list
                                    // ends up starting 50006, 50001.
                                    categories.add(0, category)
                                } else {
                                    categories.add(category)
                                }
                            }
                        } else {
                            val wordCursor = db?.rawQuery(
                                "select count(uwid) from table_scb_word_new where uid=? and type=? and fid=? and state!=?;",
                                arrayOf(
                                    uid,
                                    type.toString(),
                                    category.fid.toString(),
                                    "3"
                                )
                            )
                            // The count(uwid) aggregate returns one row, so this branch adds the
                            // folder unless the database or cursor is null.
                            if (WelderexAppDBApi.isCursorNotEmpty(wordCursor)) {
                                wordCursor?.moveToFirst()
                                val count: Int? = wordCursor?.getInt(0) //收藏夹中词的个数
                                WelderexAppDBApi.closeCursor(wordCursor)
                                category.num = count ?: 0
                                //负数的单独收集
                                if (category.fid < 0) {
                                    fakeCollection.add(category)
                                } else {
                                    //把50001和50006放前面
                                    if (category.fid == 50001 ||
                                        category.fid == 50006
                                    ) {
                                        categories.add(0, category)
                                    } else {
                                        categories.add(category)
                                    }
                                }
                            }
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.getTag(), e)
                // Only categories is cleared; folders already gathered in fakeCollection are still
                // appended below, so the result after an error can still hold negative-fid
                // folders.
                categories.clear()
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }

            //修改假收藏夹顺序
            fakeCollection.reverse()
            //将假收藏夹放回categories
            categories.addAll(fakeCollection)
            WelderexLogApi.info(DaoCollectionImpl.getTag(), "categories.size = " + categories.size)
            return categories
        }

        /**
         * Used by buildFavoriteJson to build sync-version keys; a type outside 0 to 6 maps to
         * "####".
         */
        fun getTypeName(category_type: Int): String {
            return when (category_type) {
                0 -> "favorite"
                1 -> "scb"
                2 -> "fx"
                3 -> "memo"
                4 -> "progress"
                5 -> "sentence"
                6 -> "wrongset"
                else -> "####"
            }
        }

        /**
         * Returns up to count uwids from live type-5 folders, newest modify_time first. The type
         * is fixed to 5 regardless of the caller.
         */
        fun getRecentWords(count: Int): ArrayList<String> {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val recentWords = ArrayList<String>()
            var db: SQLiteDatabase? = null
            var cursor: Cursor? = null
            try {
                db = BaseApplication.getApplication().openDatabase(false)
                if (db != null) {
                    val sql =
                        "select uwid from table_scb_word_new where uid=? and type=? and state!=? and " +
                                "fid in ( select fid from table_scb_categoery_new where uid=? and type=? and state!=?)" +
                                " order by TABLE_SCB_WORD_NEW.modify_time desc limit ?;"
                    cursor = db.rawQuery(
                        sql, arrayOf(
                            uid,
                            5.toString(),
                            "3",
                            uid,
                            5.toString(),
                            "3",
                            "$count"
                        )
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val indexIndex = cursor.getColumnIndex("uwid")
                            // Null uwids are skipped, so the result may hold fewer than count
                            // entries even when enough rows exist.
                            val uwid = cursor.getString(indexIndex)
                            if (uwid != null) {
                                recentWords.add(uwid)
                            }
                            cursor.moveToNext()
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.getTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return recentWords
        }

        /**
         * Returns the non-deleted uwids filed in one type-1 folder; removeWordsFromCollection uses
         * it to check whether a folder has become empty.
         */
        fun getWordsInCategory(favoriteFid: Int): ArrayList<String> {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            //fid下的所有uwid
            val sdkStr = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                val db: SQLiteDatabase? = BaseApplication.getApplication().openDatabase(false)
                if (db != null) {
                    val sql =
                        "select uwid,state FROM table_scb_word_new WHERE uid=? and type=? and fid=?;"
                    cursor = db.rawQuery(sql, arrayOf(uid, 1.toString(), favoriteFid.toString()))
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val str = cursor.getString(0)
                        val state = cursor.getInt(1)
                        // State 3 marks a deleted word and is left out of the result.
                        if (state == 3) {
                            cursor.moveToNext()
                            continue
                        }
                        sdkStr.add(str)
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.getTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return sdkStr
        }


        /**
         * 构建当前或者是删除的收藏夹Json
         */
        fun buildFavoriteJson(type: Int, gtype: String): JSONObject {
            // Result maps each fid string to an object holding "_ver", optional "jj" and "if_name"
            // entries, and one "time|state" value per word uwid.
            val category_jo = JSONObject()
            try {
                val categories = DaoCollectionImpl.getCategories(type, gtype)
                if (categories.isNotEmpty()) {
                    for (category in categories) {
                        val category_item = JSONObject()
                        val FID = category.fid.toString()
                        val state = category.state
                        /**
                         * 获取同步版本
                         */
                        var ver = SyncVersionRepo.findVersion(
                            SyncVersionRepo.userTag(getTypeName(type) + "_" + FID),
                            gtype
                        ).version
                        // A version without "|" is prefixed with the current timestamp; for
                        // example, "7" becomes "<ts>|7".
                        if (!ver.toString().contains("|")) {
                            ver = "${WelderexAppEnvApi.getTs()}|$ver"
                        }
                        category_item.put("_ver", ver)
                        /**
                         * 处理已被删除的收藏夹
                         */
                        if (state == 3) {
                            //若是已删除，只需要录入  "jj":"时间戳|0" 和  "if_name":"时间戳|文件夹名"
                            val delState = String.format(
                                "%s|0",
                                category.modify_time
                            )
                            category_item.put("jj", delState)
                            val delName = String.format("%s|%s", category.modify_time, category.name)
                            category_item.put("if_name", delName)
                            category_jo.put(FID, category_item)
                            continue
                        }
                        /**
                         * 处理未被删除，被修改的收藏夹
                         */
                        if (state != 0) {
                            //录入  "if_name":"时间戳|文件夹名"
                            val fnameNew = String.format(
                                "%s|%s",
                                category.modify_time,
                                category.name
                            )
                            category_item.put("if_name", fnameNew)
                            //也要录入  "jj":"时间戳|1"
                            val delFNew =
                                String.format("%s|1", category.modify_time)
                            category_item.put("jj", delFNew)
                        }

                        // Words are fetched per folder through DaoCollectionImpl and include
                        // deleted ones, which are handled first in the loop.
                        val items = DaoCollectionImpl.getFavoriteWords(type, category.fid, gtype)
                        if (items.isNotEmpty()) {
                            /**
                             * 处理收藏夹内的收藏词汇
                             */
                            for (work in items) {
                                // A deleted word is exported as "<modify_time>|" with nothing
                                // after the bar, whatever the folder type.
                                if (work.state == 3) { //已删除的
                                    val delNativeItem =
                                        String.format("%s|", work.modify_time)
                                    category_item.put(work.uwid.toString(), delNativeItem)
                                    continue
                                }
                                // Only types 5 and 1 export live words, both as
                                // "<modify_time>|<state>"; for any other type only deleted words
                                // reach the JSON.
                                when (type) {
                                    5 -> {
                                        val itemStr = String.format(
                                            "%s|%s",
                                            work.modify_time,
                                            work.state
                                        )
                                        category_item.put(work.uwid.toString(), itemStr)
                                    }
                                    1 -> {
                                        val itemStr = String.format(
                                            "%s|%s",
                                            work.modify_time,
                                            work.state
                                        )
                                        category_item.put(work.uwid.toString(), itemStr)
                                    }
                                }
                            }
                        }
                        //将处理结果放回jsonObject中
                        category_jo.put(FID, category_item)
                    }
                }
            } catch (e: Exception) {
                // An exception stops the loop, but folders already put into category_jo stay there
                // and the partial object is returned.
                WelderexLogApi.exception(DaoCollectionImpl.getTag(), e)
            }

            return category_jo
        }

        /**
         * Ensures a folder with this id and formatted name exists, using the fixed timestamp
         * string shown, then records it as the default for the type. It takes no lock and sends no
         * broadcast.
         */
        fun setDefaultCollection(type: Int, folderId: Int, folderName: String) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            DaoCollectionImpl.findOrCreateCategory(
                type,
                folderId,
                uid,
                CollectionNameUtil.format(folderName),
                "1069862401"
            )
            // Uses the same key choice as getDefaultFid, so getDefaultFid(type) then returns
            // folderId.
            val param = if (type == 1) "default_scb_fid" else "default_sentence_fid"
            EventUtil.putString(
                "wys_ehhe_8012",
                param,
                folderId.toString()
            )
        }

        /** Whether the word [uwid] is in one of the user's collections (isWordInCollection). */
        fun isCollected(uwid: String?): Boolean = isWordInCollection(uwid)

        fun isWordInCollection(index: String?): Boolean {
            // A null or empty id returns false without touching the database.
            if (index.isNullOrEmpty()) return false
            var result = false
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var cursor: Cursor? = null
            try {
                val db: SQLiteDatabase? = BaseApplication.getApplication().openDatabase(false)
                if (db != null) {
                    // Matches any type and any folder, only excluding deleted word rows; unlike
                    // allCollectionWordUwids, it does not check whether the folder itself is
                    // deleted.
                    val sql =
                        "select * from table_scb_word_new where uid=? and uwid=? and state!=?;"
                    cursor = db.rawQuery(
                        sql, arrayOf(
                            uid,
                            index,
                            "3"
                        )
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    // Only the first matching row's fid is read, and only for the log line.
                    val folder = cursor.getInt(cursor.getColumnIndex("fid"))
                    WelderexLogApi.error(
                        DaoCollectionImpl.getTag(),
                        "isWordInCollection：$index,FID=$folder"
                    )
                    result = true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.getTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return result
        }

        /**
         * Writes the category row exactly as given, including its own modify_time and state, with
         * no new timestamp, no transaction and no broadcast.
         */
        fun mergeOfAddCollection(category: FavoriteCategory?) {
            synchronized(DaoCollectionImpl) {
                WelderexLogApi.info(
                    DaoCollectionImpl.getTag(),
                    "mergeOfAddCollection:uid:" + category!!.uid + ",fid:" + category.fid + ",name:" + category.name
                )
                try {
                    val db: SQLiteDatabase? = BaseApplication.getApplication().openDatabase(true)
                    db?.execSQL(
                        "replace into table_scb_categoery_new(uid,type,fid,name,modify_time,state) VALUES(?,?,?,?,?,?);",
                        arrayOf<Any?>(
                            category.uid,
                            category.type,
                            category.fid,
                            category.name,
                            category.modify_time,
                            category.state
                        )
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.getTag(), e)
                }
            }
        }

        /**
         * 从收藏夹删除收藏
         */
        fun removeWordsFromCollection(type: Int, folderId: Int, sdkStr: List<String>): Boolean {
            // Removes each word from one folder, then marks the folder as changed, all in one
            // transaction under the DaoCollectionImpl lock.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var success = false
            synchronized(DaoCollectionImpl) {
                var db: SQLiteDatabase? = null
                // Despite its name, this holds the word row's current state, or -1 when no row
                // matches.
                var ver = 0
                try {
                    db = BaseApplication.getApplication().openDatabase(true)
                    val addTs = WelderexAppEnvApi.getTs()
                    var sql: String
                    db?.beginTransaction()
                    var cursor: Cursor?
                    for (sdk in sdkStr) {
                        sql = "select state from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;"
                        cursor = db?.rawQuery(
                            sql, arrayOf(
                                uid,
                                type.toString(),
                                folderId.toString(),
                                sdk
                            )
                        )
                        ver = if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            cursor.getInt(0)
                        } else {
                            -1
                        }
                        WelderexAppDBApi.closeCursor(cursor)
                        // A row in state 2, for example, is soft-deleted by setting state 3 and
                        // the new time. A row in state 1 is removed outright, and for a missing
                        // row the delete simply matches nothing.
                        if (ver >= 0 && ver != 1) {
                            sql =
                                "update table_scb_word_new set modify_time=?,state=? where uid=? and type=? and fid=? and uwid=?;"
                            db?.execSQL(
                                sql, arrayOf(
                                    addTs,
                                    3,
                                    uid,
                                    type,
                                    folderId,
                                    sdk
                                )
                            )
                        } else {
                            sql =
                                "delete from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;"
                            db?.execSQL(sql, arrayOf(uid, type, folderId, sdk))
                        }
                    }
                    // Runs even when sdkStr is empty, so an empty call still touches the folder
                    // and returns true.
                    sql =
                        "update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and fid=?;"
                    db?.execSQL(sql, arrayOf(addTs, 2, uid, type, folderId))
                    db?.setTransactionSuccessful()
                    // Set only after every statement ran, so an exception anywhere in the loop
                    // leaves success false and commitTransaction ends the transaction without it
                    // being marked successful.
                    success = true
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.getTag(), e)
                } finally {
                    WelderexAppDBApi.commitTransaction(db)
                }
            }
            if (success) {
                notifyFavoriteDataChanged(type, folderId)
                // Runs after the lock is released. When a type-1 folder has no live words left,
                // its review plan and study book are removed under id folderId + 60000; for
                // example, folderId 50001 gives "110001".
                if (type == 1) {
                    val indexInfoList =
                        getWordsInCategory(folderId)
                    if (indexInfoList.isEmpty()) {
                        val category_id = (folderId + 60000).toString()
                        DBReviewApi.deleteReviewPlan(category_id)
                        DatabaseApi.removeStudyBook(category_id)
                    }
                }
            }
            return success
        }

        /**
         * 收藏夹 重命名
         */
        fun renameCollection(type: Int, folderId: Int, newCollectionName: String): Boolean {
            // Renames a folder unless a live folder of the same type already uses the new name.
            // Returns true only when the update was issued.
            var success = false
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            synchronized(DaoCollectionImpl) {
                var cursor: Cursor? = null
                try {
                    val db: SQLiteDatabase? = BaseApplication.getApplication().openDatabase(true)
                    // The name match is exact and includes the folder being renamed, so renaming a
                    // folder to its current name returns false.
                    cursor = db?.rawQuery(
                        "select * from table_scb_categoery_new where uid=? and type=? and name=? and state!=?;",
                        arrayOf(uid, type.toString(), newCollectionName, "3")
                    )

                    //已有同名收藏夹时不修改
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                    } else {
                        val sql =
                            "update table_scb_categoery_new set name=?, modify_time=?, state=? where uid=? and type=? and fid=?;"
                        // The folder is stamped with state 2 and the current time; if folderId
                        // matches no row the update changes nothing, yet success is still set.
                        db?.execSQL(
                            sql, arrayOf<Any?>(
                                newCollectionName,
                                WelderexAppEnvApi.getTs(),
                                2,
                                uid,
                                type,
                                folderId
                            )
                        )
                        success = true
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.getTag(), e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
            if (success) {
                notifyFavoriteDataChanged(type, folderId)
            }
            return success
        }


        /**
         * 保存熟悉度
         */
        fun saveFamiliarLevel(uwid: String, level: String) {
            // Stores one level per word for the current user with state 2. It sends no broadcast,
            // and the level is bound as the given string.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Locks on FamiliarWordRepo, not DaoCollectionImpl, so familiarity writes do not wait
            // on folder writes.
            synchronized(FamiliarWordRepo) {
                var db: SQLiteDatabase? = null
                // openDatabase is called outside the try block, so an exception from it reaches
                // the caller instead of being logged.
                db = BaseApplication.getApplication().openDatabase(true)
                try {
                    val sql =
                        "replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);"
                    db?.execSQL(
                        sql, arrayOf<Any>(
                            uid,
                            uwid,
                            level,
                            WelderexAppEnvApi.getTs(),
                            2
                        )
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(FamiliarWordRepo.tag, e)
                }
            }
        }

        /**
         * 保存用户标签
         */
        fun saveUserLabel(type: Int?, domain: String?, tag: String?) {
            // A null type returns without writing; null domain or tag values are bound as SQL
            // NULL.
            if (null == type) return
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Locks on LogTag, a separate lock from the folder and familiarity writers.
            synchronized(LogTag) {
                var db: SQLiteDatabase? = null

                try {
                    db = BaseApplication.getApplication().openDatabase(true)
                    // REPLACE with state 2 and the current time; a row clashing on a unique
                    // constraint of table_user_label is overwritten.
                    val sql =
                        "replace into table_user_label(uid,type,domain,tag,modify_time,state) VALUES (?,?,?,?,?,?);"
                    db?.execSQL(
                        sql, arrayOf<Any?>(
                            uid,
                            type,
                            domain,
                            tag,
                            WelderexAppEnvApi.getTs(),
                            2
                        )
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(LogTag.TAG, e)
                }
            }
        }
    }
}
