package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor
import cn.telleto.android.digitize.pojo.StudyBookEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase
import welderex.hub.DatabaseProvider
import welderex.hub.SubscriptionManager

/**
 * The app database's book façade: the book map (book structures stored per dtype in
 * table_product_list_info, as a JSON object of book id to [StudyBookEntity]) and the current
 * user's study books (table_user_product_info, newest modify_time first; state 3 marks a removed
 * row). Callers reach it under several names (`instance`, `bookRepo`, `store` …). It is the lesson
 * pages' [SubscriptionManager] too: a lesson joined to study is one of the study books ("My lessons").
 */
object DatabaseApi : SubscriptionManager {

    private const val TAG = "DatabaseApi"
    private const val STATE_DELETED = 3

    val instance: DatabaseApi get() = this
    val bookRepo: DatabaseApi get() = this
    val bookStore: DatabaseApi get() = this
    val bookCache: DatabaseApi get() = this
    val bookDao: DatabaseApi get() = this
    val cache: DatabaseApi get() = this
    val database: DatabaseApi get() = this
    val databaseApi: DatabaseApi get() = this
    val favoriteRepo: DatabaseApi get() = this
    val memorizeBookModel: DatabaseApi get() = this
    val store: DatabaseApi get() = this
    val studyRecords: DatabaseApi get() = this

    private var bookMap: HashMap<String, StudyBookEntity>? = null
    private var rootIds: List<String> = emptyList()

    private fun db(readonly: Boolean): SQLiteDatabase? = DatabaseProvider.getDatabase(readonly)

    /** The book map, read from the database on first use. */
    val studyBookMap: HashMap<String, StudyBookEntity>
        get() = bookMap ?: loadBookMap()

    /** Reads every stored book structure into the book map; each book gets its id set. */
    @Synchronized
    fun loadBookMap(): HashMap<String, StudyBookEntity> {
        val map = HashMap<String, StudyBookEntity>()
        val roots = ArrayList<String>()
        val type = object : TypeToken<Map<String, StudyBookEntity>>() {}.type
        var c: Cursor? = null
        try {
            c = db(false)?.rawQuery("select dtype,data from table_product_list_info", null)
            WelderexAppDBApi.safeQuery(c) { row ->
                val dtype = row.getString(0)
                val data = row.getBlob(1) ?: return@safeQuery
                val books: Map<String, StudyBookEntity>? =
                    Gson().fromJson(String(data), type)
                books?.forEach { (id, book) ->
                    book.bookId = id
                    map[id] = book
                }
                roots.add(dtype)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(c)
        }
        bookMap = map
        rootIds = roots
        return map
    }

    /** The md5 of each stored book structure, by dtype. */
    fun bookStructureMd5s(): HashMap<String, String> {
        val md5s = HashMap<String, String>()
        var c: Cursor? = null
        try {
            c = db(false)?.rawQuery("select dtype,md5 from table_product_list_info", null)
            WelderexAppDBApi.safeQuery(c) { md5s[it.getString(0)] = it.getString(1) ?: "" }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(c)
        }
        return md5s
    }

    /** Stores the book structure [data] (book id to book) of [dtype] with its [md5]. */
    fun saveBookStructure(dtype: String, md5: String?, data: String) {
        try {
            db(true)?.execSQL(
                "replace into table_product_list_info(dtype,md5,data) values(?,?,?)",
                arrayOf<Any?>(dtype, md5, data.toByteArray())
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun getBook(bookId: String?): StudyBookEntity? = bookId?.let { studyBookMap[it] }

    fun findBook(bookId: String?): StudyBookEntity? = getBook(bookId)

    fun findStudyBook(bookId: String?): StudyBookEntity? = getBook(bookId)

    fun getStudyBook(bookId: String?): StudyBookEntity? = getBook(bookId)

    fun loadBookInfo(dtype: String?): StudyBookEntity? = getBook(dtype)

    /** The top books, one for each stored structure. */
    fun bookStructures(): List<StudyBookEntity> {
        studyBookMap
        return rootIds.mapNotNull { getBook(it) }
    }

    /** How many of [uwids] the current user has marked familiar. */
    fun countMastered(uwids: Collection<String>): Int {
        if (uwids.isEmpty()) return 0
        var count = 0
        var c: Cursor? = null
        try {
            val marks = uwids.joinToString(",") { "?" }
            val args = arrayOf(WelderexAppAccountApi.currentLoginUserUid, STATE_DELETED.toString()) +
                uwids.toTypedArray()
            c = db(false)?.rawQuery(
                "select count(*) from table_familiar where uid=? and state!=? and uwid in ($marks)", args
            )
            if (c != null && c.moveToFirst()) count = c.getInt(0)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(c)
        }
        return count
    }

    /** Whether [dtype] is one of [uid]'s study books. */
    fun hasBook(uid: String?, dtype: String?): Boolean {
        if (uid == null || dtype == null) return false
        var c: Cursor? = null
        return try {
            c = db(false)?.rawQuery(
                "select 1 from table_user_product_info where uid=? and dtype=? and state!=?",
                arrayOf(uid, dtype, STATE_DELETED.toString())
            )
            WelderexAppDBApi.isCursorNotEmpty(c)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            false
        } finally {
            WelderexAppDBApi.closeCursor(c)
        }
    }

    fun hasRecord(uid: String?, dtype: String?): Boolean = hasBook(uid, dtype)

    fun hasStudyBook(uid: String?, dtype: String?): Boolean = hasBook(uid, dtype)

    fun isDictDownloaded(uid: String?, dtype: String?): Boolean = hasBook(uid, dtype)

    fun forBookId(uid: String?, bookId: String?): Boolean = hasBook(uid, bookId)

    fun checkOrigin(originId: String?): Boolean =
        hasBook(WelderexAppAccountApi.currentLoginUserUid, originId)

    /** Adds [dtype] to the current user's study books (or moves it to [time]). */
    fun saveBook(time: Long, dtype: String) {
        try {
            db(true)?.execSQL(
                "replace into table_user_product_info(uid,dtype,modify_time,state) values(?,?,?,?)",
                arrayOf<Any?>(WelderexAppAccountApi.currentLoginUserUid, dtype, time, 1)
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    fun insertRecord(time: Long, dtype: String) = saveBook(time, dtype)

    fun addStudyBook(time: Long, dtype: String) = saveBook(time, dtype)

    fun subscribeDict(time: Long, dtype: String) = saveBook(time, dtype)

    fun addColumn(time: Long, dtype: String) = saveBook(time, dtype)

    fun updateStudyRecord(time: Long, dtype: String) = saveBook(time, dtype)

    fun updateSortData(time: Long, dtype: String) = saveBook(time, dtype)

    /** Marks [dtype] removed from the current user's study books; false when it was not there. */
    fun removeColumn(dtype: String): Boolean {
        if (!hasBook(WelderexAppAccountApi.currentLoginUserUid, dtype)) return false
        try {
            db(true)?.execSQL(
                "update table_user_product_info set state=?,modify_time=? where uid=? and dtype=?",
                arrayOf<Any?>(STATE_DELETED, System.currentTimeMillis(), WelderexAppAccountApi.currentLoginUserUid, dtype)
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            return false
        }
        return true
    }

    fun unsubscribeDict(dtype: String) {
        removeColumn(dtype)
    }

    fun removeStudyBook(dtype: String) {
        removeColumn(dtype)
    }

    fun deleteLesson(dtype: String) {
        removeColumn(dtype)
    }

    /** The current user's study book ids, newest first. */
    fun getDtypeList(): ArrayList<String> {
        val list = ArrayList<String>()
        var c: Cursor? = null
        try {
            c = db(false)?.rawQuery(
                "select dtype from table_user_product_info where uid=? and state!=? order by modify_time desc",
                arrayOf(WelderexAppAccountApi.currentLoginUserUid, STATE_DELETED.toString())
            )
            WelderexAppDBApi.safeQuery(c) { list.add(it.getString(0)) }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(c)
        }
        return list
    }

    fun studyBookKeys(): ArrayList<String> = getDtypeList()

    fun getStudyBookIds(): ArrayList<String> = getDtypeList()

    /** The current user's study books found in the book map, newest first. */
    fun loadStudyBooks(): ArrayList<StudyBookEntity> =
        ArrayList(getDtypeList().mapNotNull { getBook(it) })

    fun getStudyBooks(): ArrayList<StudyBookEntity> = loadStudyBooks()

    override fun subscribeBook(lessonId: String?): Boolean =
        lessonId != null && run { saveBook(WelderexAppEnvApi.getServertime(), lessonId); true }

    override fun unsubscribe(lessonId: String?): Boolean = lessonId != null && removeColumn(lessonId)

    override fun isSubscribed(lessonId: String?): Boolean = hasBook(WelderexAppAccountApi.currentLoginUserUid, lessonId)

    /** Review data kept in memory per plan id. */
    private val reviewCache = ReviewCache()

    fun getReviewCache(): ReviewCache = reviewCache

    class ReviewCache : HashMap<String, Any?>() {
        fun clear(planId: String) {
            remove(planId)
        }
    }
}
