package welderex.hub

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The review result of one book's plan (the book id is the plan's source): today's words and how
 * many were known, all words learned, the learning days (midnights in seconds, as strings) and
 * today's task lists ([resultLiveData]).
 */
class ExamResultShareViewModel : ViewModel() {

    val resultLiveData = MutableLiveData<SparseArray<ArrayList<String>>?>()

    private var book: StudyBookEntity? = null
    private var plan: ReviewCategoryChildBean? = null

    /** The result page shown (0: today's). */
    var selectedIndex = 0

    var todayCount = 0
    var rightCount = 0
    var wordCount = 0
    var dayCount = 0
    val learnedDays = arrayListOf<String>()

    /** The book of [bookId]; an empty book until it is loaded or when it is missing. */
    fun getBook(): StudyBookEntity = book ?: StudyBookEntity()

    /** The book's review plan, read when the book has no title. */
    fun getFallbackBook(): ReviewCategoryChildBean = plan ?: ReviewCategoryChildBean()

    /** Reads the book and its plan, then calls [onLoaded] on the main thread. */
    fun loadBookData(bookId: String, index: Int, onLoaded: () -> Unit) {
        selectedIndex = index
        viewModelScope.launch(Dispatchers.IO) {
            book = DatabaseApi.getBook(bookId)
            plan = DBReviewApi.loadReviewCategory(bookId)
            withContext(Dispatchers.Main) { onLoaded() }
        }
    }

    /** Counts the book's learning records and posts today's task lists; then calls [onLoaded]. */
    fun loadBook(bookId: String, index: Int, onLoaded: () -> Unit) {
        selectedIndex = index
        viewModelScope.launch(Dispatchers.IO) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val today = (TimeUtil.getTodayZeroTime() / 1000).toString()
            val db = BaseApplication.application.getDatabase(false)
            todayCount = count(db, "select count(distinct uwid) from table_learning_info where uid=? and source=? and zero_time=?;", arrayOf(uid, bookId, today))
            rightCount = count(db, "select count(distinct uwid) from table_learning_info where uid=? and source=? and zero_time=? and status=?;", arrayOf(uid, bookId, today, "1"))
            wordCount = count(db, "select count(distinct uwid) from table_learning_info where uid=? and source=?;", arrayOf(uid, bookId))
            dayCount = DBReviewApi.countLearningDays(bookId)
            val days = arrayListOf<String>()
            val cursor = db?.rawQuery("select distinct zero_time from table_learning_info where uid=? and source=?;", arrayOf(uid, bookId))
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                while (!cursor.isAfterLast) {
                    cursor.getString(0)?.let { days.add(it) }
                    cursor.moveToNext()
                }
            }
            WelderexAppDBApi.closeCursor(cursor)
            learnedDays.clear()
            learnedDays.addAll(days)
            val tasks = DBReviewApi.loadMemorizeUnit(bookId).todayLearnTask ?: SparseArray()
            resultLiveData.postValue(tasks)
            withContext(Dispatchers.Main) { onLoaded() }
        }
    }

    private fun count(db: org.sqlite.database.sqlite.SQLiteDatabase?, sql: String, args: Array<String>): Int {
        val cursor = db?.rawQuery(sql, args)
        var num = 0
        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
            cursor!!.moveToFirst()
            num = cursor.getInt(0)
        }
        WelderexAppDBApi.closeCursor(cursor)
        return num
    }
}
