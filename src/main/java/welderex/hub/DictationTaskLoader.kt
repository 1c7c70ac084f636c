/*
 * Rebuilds the dictation view model's item list either from wrong-word history in the local
 * database or from the first page of tasks. The database path takes task ids by recency, collects
 * each task's words whose score has bit 1 cleared, and keeps tasks that have such words and a
 * task_info row. These become expandable items with selectable sub-items; their word keys are
 * collected and the list is posted. Any other mode hands page 0 from DictationTaskDao to the view
 * model.
 */
package welderex.hub

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.pojo.DictationTaskInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import java.util.Arrays

    class DictationTaskLoader(
        private val viewModel: DictationWrongWordsViewModel,
        private val loadMode: Int,
    ) {
        fun load() {
            // Both paths start from empty items, zero words and no word keys.
            viewModel.mItems.clear()
            viewModel.mTotalWords = 0
            viewModel.mWordKeys.clear()
            // Any loadMode other than 34930 takes the paged branch at the end.
            if (loadMode == 34930) {
                val uid = WelderexAppAccountApi.currentLoginUserUid.toInt()
                val taskList = ArrayList<DictationTaskInfo>()
                // tasks aliases taskList, so entries added in the loop are the ones converted
                // later; only a null database replaces it with an empty list.
                var tasks: List<DictationTaskInfo> = taskList
                var cursor: Cursor? = null
                try {
                    BaseApplication.getApplication2()
                    val database = BaseApplication.getDatabase(true)
                    if (database == null) {
                        tasks = emptyList()
                    } else {
                        // Distinct task ids come newest modify_time first, which sets the order of
                        // the displayed tasks.
                        val taskIdCursor = database.rawQuery(
                            "select distinct task_id from table_dictation_task_history_info where uid=? and dtype=? order by modify_time desc;",
                            arrayOf(uid.toString(), "5011")
                        )
                        // Kept in cursor so the finally block closes the task-id cursor even when
                        // the loop throws.
                        cursor = taskIdCursor
                        if (WelderexAppDBApi.isCursorNotEmpty(taskIdCursor)) {
                            taskIdCursor.moveToFirst()
                            while (!taskIdCursor.isAfterLast) {
                                val taskId = taskIdCursor.getString(0)
                                val errorsList = ArrayList<DictationDetailInfo>()
                                // Words of this task whose score has bit 1 cleared
                                val wrongWordCursor = database.rawQuery(
                                    "select table_dictation_word_score_info.word_key,table_dictation_word_list_info.lesson,table_dictation_word_list_info.pinyin,table_dictation_word_list_info.is_word,table_dictation_word_list_info.soundId FROM table_dictation_word_score_info LEFT JOIN table_dictation_word_list_info ON table_dictation_word_score_info.dtype=table_dictation_word_list_info.dtype and table_dictation_word_score_info.task_id=table_dictation_word_list_info.task_id and table_dictation_word_score_info.word_key=table_dictation_word_list_info.word_key and table_dictation_word_score_info.lesson=table_dictation_word_list_info.lesson  WHERE table_dictation_word_score_info.uid=? and table_dictation_word_score_info.dtype=? and table_dictation_word_score_info.score>>1&1=0 and table_dictation_word_score_info.task_id=?;",
                                    arrayOf(uid.toString(), "5011", taskId)
                                )
                                if (WelderexAppDBApi.isCursorNotEmpty(wrongWordCursor)) {
                                    wrongWordCursor.moveToFirst()
                                    while (!wrongWordCursor.isAfterLast) {
                                        val info = DictationDetailInfo()
                                        info.word = wrongWordCursor.getString(0)
                                        info.lesson = wrongWordCursor.getString(1)
                                        val pinyin = wrongWordCursor.getString(2)
                                        // A null or empty pinyin gives an empty list instead of a
                                        // split.
                                        if (!TextUtils.isEmpty(pinyin)) {
                                            // Pinyin is split on underscores, so "ni_hao" gives
                                            // ["ni", "hao"]; Arrays.asList returns a fixed-size
                                            // list.
                                            val pinyinParts = Regex("_").split(pinyin).toTypedArray()
                                            info.pinyinList = Arrays.asList(*pinyinParts)
                                        } else {
                                            info.pinyinList = ArrayList()
                                        }
                                        info.pinyin = pinyin
                                        info.isword = wrongWordCursor.getInt(3)
                                        info.audio_url = wrongWordCursor.getString(4)
                                        info.task_id = taskId
                                        // Every entry gets score -1 regardless of the stored
                                        // score.
                                        info.score = -1
                                        errorsList.add(info)
                                        wrongWordCursor.moveToNext()
                                    }
                                }
                                WelderexAppDBApi.closeCursor(wrongWordCursor)
                                // Tasks without wrong words are skipped, as are tasks with wrong
                                // words but no table_dictation_task_info row.
                                if (errorsList.size > 0) {
                                    val taskCursor = database.rawQuery(
                                        "select * from table_dictation_task_info where uid=? and dtype=? and task_id=?;",
                                        arrayOf(uid.toString(), "5011", taskId)
                                    )
                                    if (WelderexAppDBApi.isCursorNotEmpty(taskCursor)) {
                                        taskCursor.moveToFirst()
                                        val entry = DictationTaskInfo()
                                        entry.body = errorsList
                                        entry.title = taskCursor.getString(taskCursor.getColumnIndex("task_name"))
                                        entry.from = taskCursor.getString(taskCursor.getColumnIndex("lesson"))
                                        entry.homework_id = taskId
                                        taskList.add(entry)
                                    }
                                    WelderexAppDBApi.closeCursor(taskCursor)
                                }
                                taskIdCursor.moveToNext()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // On an exception, tasks still holds the entries added before the failure, and
                    // those are shown.
                    WelderexLogApi.exception(DictationHistoryDao.TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
                for (item in tasks) {
                    val itemWrongWord = WrongWordExpandableItem(item)
                    // mTotalWords counts detail entries per task, not pinyin entities.
                    viewModel.mTotalWords += item.body?.size ?: 0

                    item.body?.forEach { dict ->
                        val selectableItem = SelectableItem(dict)
                        // Every entity appends one key, a null entity as the string "null", so key
                        // positions follow entity order.
                        for (pinyin in selectableItem.entities) {
                            val wordKey = pinyin?.wordKey
                            val mutableWordKeys = viewModel.mWordKeys
                            mutableWordKeys.add(wordKey.toString())
                            if (pinyin == null) {
                                continue
                            }
                            // The last index of the key is the entry just appended, e.g. 2 for the
                            // third key added, even when the same key occurred earlier.
                            pinyin.realPos = mutableWordKeys.lastIndexOf(wordKey)
                        }
                        itemWrongWord.addSubItem(selectableItem)
                    }
                    viewModel.mItems.add(itemWrongWord)
                }
                // postValue lets this run off the main thread; the list is posted only after every
                // task has been converted.
                viewModel.mItemsLiveData.postValue(viewModel.mItems)
                // The load state is reset only on this path; the paged branch leaves it untouched
                // here.
                viewModel.mLoadState.set(false)
            } else {
                // Only page 0 is loaded, and a null result adds nothing.
                val taskInfo = DictationTaskDao.loadTaskPage(0)
                taskInfo?.let { viewModel.addTaskInfo(it) }
            }
        }
    }
