/*
 * Builds the word list for a dictation run and stores it in the shared DetailViewModel that this
 * activity's navigation host works from. When "extra_result_mode" is true, the navigation graph is
 * inflated again so that it starts at the result score fragment, and isAvailable is cleared.
 * Intent extras then fill audioUrl, audioTitle and audioId. An empty audioUrl means the words
 * arrive serialized in the intent; otherwise audioUrl is the task id, and the words, task row,
 * score counts and time are read from the local database into a DictationTaskInfo. If neither
 * source yields any words, a toast is shown and the activity finishes.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.text.TextUtils
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityDictationPlayBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.pojo.DictationTaskInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DetailViewModel
import welderex.hub.DictationLock
import welderex.hub.SimpleRegex

/**
 * 听写播放页，承载 nav_dictation_play 导航图
 */
class DictationPlayActivity : BaseVmDbActivity<DetailViewModel, ActivityDictationPlayBinding>() {
    
    /**
     * The layout must contain a fragment with id nav_play_host, because initData looks it up and
     * casts it to NavHostFragment.
     */
    override fun getLayoutId(): Int = R.layout.activity_dictation_play
    override fun onPrepare() {
    }
    override fun initViews() {

    }
    
    override fun initData() {
        // Result mode is off unless the extra is present and true.
        if (intent.getBooleanExtra("extra_result_mode", false)){
            // 结果模式：以成绩页作为起始页
            val nav =
                (supportFragmentManager.findFragmentById(R.id.nav_play_host)
                        as NavHostFragment).navController
            // The start destination is set on the freshly inflated graph before that graph is
            // assigned, so the host opens on the score fragment instead of the graph's own start.
            val navGraph = nav.navInflater.inflate(R.navigation.nav_dictation_play)
                .apply {
                    setStartDestination(R.id.dictationResultScoreFragment)
                }
            (supportFragmentManager.findFragmentById(R.id.nav_play_host)
                    as NavHostFragment).navController.graph = navGraph
            // isAvailable is cleared only in result mode; the normal path leaves it untouched.
            getViewModel().isAvailable = false
        }
        val dvm = getViewModel()
        // audioUrl is filled from "extra_dictation_id" and picks the branch below: null or empty
        // uses the intent list, anything else becomes the task id bound into every query.
        dvm.audioUrl = intent.getStringExtra("extra_dictation_id")
        dvm.audioTitle = intent.getStringExtra("extra_dictation_from")
        dvm.audioId = intent.getStringExtra("extra_dictation_group")
        WelderexLogApi.error(
            getLogTag(),
            "dictationId: " + dvm.audioUrl + " taskFrom: " + dvm.audioTitle + " groupId: " + dvm.audioId
        )
        if (dvm.audioUrl.isNullOrEmpty()){
            // With as?, a missing extra or an extra of the wrong type leaves detailList null,
            // which then triggers onEmptyData.
            val detailList = intent.getSerializableExtra("extra_dictation_list") as? ArrayList<DictationDetailInfo>
            dvm.detailList = detailList
        }else{
            val taskId = dvm.audioUrl?:""
            // The uid filters the task, score-count and history queries, but not the word query.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid().toInt()
            // This dtype is bound as a string into every query below and also takes part in the
            // word and score join.
            val dtype = 5011
            var taskInfo: DictationTaskInfo? = null
            try {
                // If openDatabase returns null, taskInfo stays null, so only the intent list could
                // still prevent onEmptyData.
                BaseApplication.databaseHelper.prepare()
                val database = BaseApplication.openDatabase(true)
                if (database == null) {
                    taskInfo = null
                } else {
                    // 查询单词
                    val detailList = ArrayList<DictationDetailInfo>()
                    // The LEFT JOIN keeps words that have no score row; their score column is
                    // null, and Android's SQLite cursor reads it as 0. DISTINCT applies to the
                    // whole selected row, so the same word_key in two lessons gives two entries.
                    var cursor = database.rawQuery(
                        "select distinct (table_dictation_word_list_info.word_key)," +
                                "table_dictation_word_list_info.pinyin,table_dictation_word_list_info.soundId,table_dictation_word_list_info.is_word,table_dictation_word_list_info.task_id,table_dictation_word_list_info.lesson,table_dictation_word_score_info.score " +
                                " FROM table_dictation_word_list_info" +
                                " LEFT JOIN table_dictation_word_score_info" +
                                " ON table_dictation_word_list_info.dtype=table_dictation_word_score_info.dtype" +
                                " and table_dictation_word_list_info.task_id=table_dictation_word_score_info.task_id" +
                                " and table_dictation_word_list_info.word_key=table_dictation_word_score_info.word_key" +
                                " and table_dictation_word_list_info.lesson=table_dictation_word_score_info.lesson" +
                                " where table_dictation_word_list_info.dtype=?" +
                                " and table_dictation_word_list_info.task_id=?;",
                        arrayOf<String?>(dtype.toString() + "", taskId)
                    )
                    // Rows are walked from moveToFirst until isAfterLast. An empty cursor leaves
                    // detailList empty, but it is still attached to taskInfo below.
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val word = DictationDetailInfo()
                                word.word =
                                cursor.getString(
                                    cursor.getColumnIndex("word_key")
                                )

                                val pinyinV2 =
                                cursor.getString(
                                    cursor.getColumnIndex("pinyin")
                                )
                            if (!TextUtils.isEmpty(pinyinV2)){
                                // Pinyin is split on "_": for example "a_b" becomes ["a", "b"]. An
                                // empty or null value gives an empty list, and the raw string is
                                // kept as well through setPinyin.
                                val pyList = SimpleRegex("_").split(pinyinV2).toTypedArray()
                                word.setPinyinList(listOf(*pyList))
                            }else{
                                word.setPinyinList(ArrayList<String>())
                            }
                            word.setPinyin(pinyinV2)

                            word.audio_url =
                                cursor.getString(
                                    cursor.getColumnIndex("soundId")
                                )
                            word.isword =
                                cursor.getInt(
                                    cursor.getColumnIndex("is_word")
                                )
                            word.task_id =
                                cursor.getString(
                                    cursor.getColumnIndex("task_id")
                                )
                            word.score =
                                cursor.getInt(
                                    cursor.getColumnIndex("score")
                                )
                            // Only the lowest bit is kept, so a stored 3 becomes 1 and a stored 2
                            // becomes 0. This is the same bit that the count queries test with
                            // score&0x1.
                            word.score = word.score and 1
                            word.lesson =
                                cursor.getString(
                                    cursor.getColumnIndex("lesson")
                                )
                            detailList.add(word)
                            cursor.moveToNext()
                        }
                    }
                    // The cursor is closed before the variable is reused for the next query.
                    WelderexAppDBApi.closeCursor(cursor)
                    // taskInfo is non-null from here on, even with no words. The empty check at the
                    // end therefore looks at its body.
                    taskInfo = DictationTaskInfo()
                        taskInfo.body = detailList
                    // The task row, counts and time are read only when at least one word was
                    // found; otherwise taskInfo holds just an empty body.
                    if (detailList.size > 0) {
                        // 构建 taskInfo
                        cursor = database.rawQuery(
                            "select * from table_dictation_task_info where uid=? and dtype=? and task_id=?;",
                            arrayOf<String?>(uid.toString() + "", "" + dtype, taskId)
                        )
                        // Without a task row, title and from stay unset and homework_id is not
                        // assigned.
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor.moveToFirst()
                                taskInfo.title = cursor.getString(
                                    cursor.getColumnIndex(
                                        "task_name"
                                    )
                                )
                                // from is taken from the task row's lesson column.
                                taskInfo.from = cursor.getString(
                                    cursor.getColumnIndex(
                                        "lesson"
                                    )
                                )
                                taskInfo.homework_id = taskId
                        }
                        WelderexAppDBApi.closeCursor(cursor)
                        // 错题数量和正确题数
                        cursor = database.rawQuery(
                            "select count(*) from table_dictation_word_score_info where uid=? and dtype=? and task_id=? and (score&0x1=0);",
                            arrayOf<String?>(uid.toString() + "", "" + dtype, taskId)
                        )
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor.moveToFirst()
                                // count(*) always returns one row, so this reads the number of
                                // this user's score rows for the task whose low bit is 0.
                                taskInfo.wrong_count = cursor.getInt(0)
                        }
                        WelderexAppDBApi.closeCursor(cursor)
                        cursor = database.rawQuery(
                            "select count(*) from table_dictation_word_score_info where uid=? and dtype=? and task_id=? and (score&0x1=1);",
                            arrayOf<String?>(uid.toString() + "", "" + dtype, taskId)
                        )
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor.moveToFirst()
                                taskInfo.right_count = cursor.getInt(0)
                        } else {
                                // right_count falls back to 0 when the cursor is empty.
                                taskInfo.right_count = 0
                        }
                        WelderexAppDBApi.closeCursor(cursor)
                        // 时间
                        cursor = database.rawQuery(
                            "select during from table_dictation_task_history_info where uid=? and dtype=? and task_id=?;",
                            arrayOf<String?>(uid.toString() + "", "" + dtype, taskId)
                        )
                        // Only the first history row's during is read, even when the task has
                        // several history rows.
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor.moveToFirst()
                            taskInfo.during = cursor.getString(
                                    cursor.getColumnIndex(
                                        "during"
                                    )
                            )
                        }
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                }
            } catch (e: Exception) {
                // Any exception is logged and swallowed. taskInfo keeps whatever had been filled
                // in by then: null if the failure came before it was created, otherwise a partly
                // filled object.
                WelderexLogApi.exception(DictationLock.TAG, e)
            }
            // taskInfo is assigned only in the database branch; in the intent-list branch it keeps
            // its previous value.
            dvm.taskInfo = taskInfo
        }
        // onEmptyData runs only when there is neither an intent list nor any task info words.
        if (dvm.detailList.isNullOrEmpty()&& dvm.taskInfo?.body.isNullOrEmpty()){
            onEmptyData()
        }
    }

    /** No words to dictate: says so and closes the page. */
    private fun onEmptyData() {
        // The toast is shown first, then the activity closes itself.
        com.welderex.framework.api.WelderexAppUiApi.showToast(getString(R.string.dictation_word_list_empty_tips))
        finish()
    }
}
