/*
 * Uploads a recorded audio file on the IO dispatcher and, if the upload succeeds, writes a
 * dictation word record to the local SQLite database, then reports through the view model's
 * isLoading. The nested upload task reads the file's bytes and sends them with the environment's
 * atypeId. run awaits that upload, checks the result, then does its logging and insert while
 * holding a lock on the DictationWordRecordDao object, so concurrent tasks take turns. Any failure
 * posts false to isLoading and stops. Otherwise isLoading gets true, including when an empty
 * lessonId skips the insert.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.network.pojo.UploadRequestBean
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.sqlite.database.sqlite.SQLiteDatabase

class AddDictationWordTask(
  private val viewModel: ToolbarViewModel,
  private val word: String?,
  private val def: String?,
  private val audioPath: String,
) {

  class AudioUploadTask(private val path: String?) {

    suspend fun upload(): UploadRequestBean? {
      val buffer = WelderexAppFileApi.getFileBuffer(path)
      // Missing or empty file bytes yield null, which run treats the same as a rejected upload.
      if (buffer == null || buffer.isEmpty()) {
        return null
      }
      val userId = WelderexAppEnvApi.atypeId
      return WelderexAppRequestApi.uploadFileRequest(false, buffer, userId.toString(), 1)
    }
  }

  suspend fun run(scope: CoroutineScope) {
    // The upload runs on IO while this coroutine suspends until it finishes, so run returns only
    // after the whole sequence is done.
    val bean = scope.async(Dispatchers.IO) {
      AudioUploadTask(audioPath).upload()
    }.await()

    // Only a response with state 1 counts as success; a null result or any other state stops
    // before anything is written.
    if (bean == null || bean.state != 1) {
      viewModel.isLoading.postValue(false)
      return
    }

    // An empty or null URL also aborts, so a stored audio_url is never empty.
    if (bean.url == null || bean.url!!.isEmpty()) {
      viewModel.isLoading.postValue(false)
      return
    }

    val parentLessonId = viewModel.title
    val lessonId = viewModel.subtitle
    // A null word or definition is stored as an empty string, not as SQL NULL.
    val wordText = word ?: ""
    val defText = def ?: ""
    val audioUrl = bean.url
    synchronized(DictationWordRecordDao) {
      WelderexLogApi.nLog(
        DictationWordRecordDao.tag + " addDictationWordRecord() uid: " + WelderexAppAccountApi.getCurrentLoginUserUid() +
          " parentLessonId = " + parentLessonId + " lessonId = " + lessonId + " word = " + wordText +
          " def = " + defText + " audioUrl = " + audioUrl
      )
      // Records are only stored when a lesson is known
      if (!lessonId.isNullOrEmpty()) {
        try {
          BaseApplication.getInstance()
          val database: SQLiteDatabase? = BaseApplication.getDatabase(true)
          // uwid and modify_time both come from server time: a server time of 5000 gives uwid
          // "c5000" and modify_time 5. A null database skips the insert without error.
          database?.execSQL(
            "replace into table_add_dictation_word_record(uid,uwid,parent_lesson_id,lesson_id,word,def,audio_url,status,state,modify_time) VALUES(?,?,?,?,?,?,?,?,?,?);",
            arrayOf<Any?>(
              WelderexAppAccountApi.getCurrentLoginUserUid(),
              "c" + WelderexAppEnvApi.getServertime(),
              parentLessonId,
              lessonId,
              wordText,
              defText,
              audioUrl,
              1,
              1,
              WelderexAppEnvApi.getServertime() / 1000,
            ),
          )
        } catch (e: Exception) {
          // Database errors are logged and clear loading, like a failed upload.
          WelderexLogApi.exception(DictationWordRecordDao.tag, e)
          // Returning here releases the lock and skips the final true post.
          viewModel.isLoading.postValue(false)
          return
        }
      }
    }
    // Reached after an insert, after a null database, or when lessonId was empty.
    viewModel.isLoading.postValue(true)
  }
}
