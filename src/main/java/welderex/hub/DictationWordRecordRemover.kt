package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

/**
 * Takes a word out of a dictation lesson: its row in table_add_dictation_word_record gets status 3
 * (removed), so the lesson's word lists drop the word, dictionary words included.
 */
object DictationWordRecordRemover {
    fun remove(lessonId: String?, parentLessonId: String?, uwid: String?) {
        if (lessonId.isNullOrEmpty() || uwid.isNullOrEmpty()) return
        synchronized(DictationWordRecordDao.lock) {
            try {
                BaseApplication.openDatabase(false)?.execSQL(
                    "replace into table_add_dictation_word_record(uid,uwid,parent_lesson_id,lesson_id,status,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                    arrayOf<Any?>(
                        WelderexAppAccountApi.getCurrentLoginUserUid(), uwid, parentLessonId, lessonId,
                        3, 1, WelderexAppEnvApi.getServertime() / 1000
                    )
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(DictationWordRecordDao.tag, e)
            }
        }
    }
}
