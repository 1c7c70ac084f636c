/*
 * Loads a dictation lesson's word ids in two stages and publishes them through the view model's
 * live data. First it parses the stored memorize JSON for the file, seeds the selected id when
 * none is set, and fills the shared id list. Then, when the parsed info has an id, it reads that
 * lesson's records from the local database and merges them into the list and the view model's
 * record cache. The parsed info is posted before the database stage and the merged id list after
 * it.
 */
package welderex.hub

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.MemorizeDictInfo
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import org.sqlite.database.sqlite.SQLiteDatabase

internal class DictationLessonLoadCoroutine(
    private val viewModel: DictationLessonViewModel,
    private val fileName: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * invoke calls the non-suspending run directly, so all the work, including the database read,
     * runs on whatever dispatcher launched the coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        viewModel.wordIds.clear()
        var json = viewModel.lookupFieldForType(fileName, ".memorize")
        // memorizeWordIds is the same list as viewModel.wordIds, which was cleared above, so every
        // add and remove below edits the view model's list in place.
        val memorizeWordIds = viewModel.wordIds
        var memorizeInfo: MemorizeDictInfo? = null
        if (json != null) {
            AppServices.instance.current()
            val gson = Gson()
            memorizeInfo = gson.fromJson(json, MemorizeDictInfo::class.java)
            if (memorizeInfo != null) {
                val dictList: ArrayList<String>? = memorizeInfo.list
                if (dictList != null) {
                    if (viewModel.selectedId == null) {
                        val lastId = CollectionUtils.lastItem(dictList)
                        // Trailing digits are stripped from the last stored id, for example
                        // "unit12" becomes "unit"; a null last item gives an empty string.
                        viewModel.selectedId = Pattern.compile("\\d+\$").matcher(lastId ?: "")
                            .replaceAll("")
                    }
                    memorizeWordIds.addAll(dictList)
                }
            }
        }
        (viewModel.memorizeInfoLive as MutableLiveData<MemorizeDictInfo?>).postValue(memorizeInfo)
        val dictInfo = memorizeInfo
        var cursor: Cursor? = null
        var database: SQLiteDatabase? = null
        var recordList: ArrayList<MemorizeDictInfo>? = null
        val dictId = dictInfo?.id
        WelderexLogApi.nLog(Locks.logTag() + " getDictationLessonRecord() uid: " + WelderexAppAccountApi.getCurrentLoginUserUid() + " parentLessonId = " + dictId + " ")
        // With no parsed info or an empty id, the database is skipped and recordList stays null,
        // so memorizeInfos keeps its old value and only the JSON ids are posted.
        if (dictId != null && dictId.isNotEmpty()) {
            recordList = ArrayList()
            try {
                try {
                    BaseApplication.instance.prepare()
                    database = BaseApplication.openDatabase(true)
                    if (database != null) {
                        // The SQL filters out rows whose state column is 3; the uid is read again
                        // from the account API for the query.
                        cursor = database.rawQuery("select * from table_dictation_lesson_record where uid=? and parent_lesson_id=? and state!=?;", arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), dictId, "3"))
                    }
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (cursor.isAfterLast.not()) {
                            val lesson = MemorizeDictInfo()
                            lesson.parentId = dictId
                            lesson.id = cursor.getString(cursor.getColumnIndex("lesson_id"))
                            lesson.title = cursor.getString(cursor.getColumnIndex("lesson_title"))
                            lesson.status = cursor.getInt(cursor.getColumnIndex("status"))
                            recordList.add(lesson)
                            cursor.moveToNext()
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(Locks.logTag(), e)
                }
            } catch (e: Throwable) {
                // Any other failure is ignored; the cursor is still closed below
            }
            // This runs after both catch blocks, so the cursor is closed whether the read finished
            // or threw midway.
            WelderexAppDBApi.closeCursor(cursor)
        }
        if (recordList != null) {
            val i = recordList.iterator()
            while (i.hasNext()) {
                val r = i.next()
                // A record with status 3 removes its id from the list. Any other record appends
                // its id, so an id already loaded from the JSON appears twice, and the record is
                // also added to the view model's records and cache.
                if (r.status != null && r.status == 3) {
                    memorizeWordIds.remove(r.id)
                } else {
                    memorizeWordIds.add(r.id.orEmpty())
                    viewModel.addRecord(r)
                    viewModel.memorizeCache[r.id] = r
                }
            }
        }
        if (recordList != null) {
            viewModel.memorizeInfos = recordList
        }
        viewModel.wordIdsLive.postValue(memorizeWordIds)
    }
}
