/*
 * Runs when the user answers the dialog that confirms correcting the selected wrong words. Any
 * button except the negative one rewrites each selected word's score row in the local table, then
 * makes the activity reload its list. Only words that already have a row for this user, dtype
 * 5011, task and lesson are rewritten, and the rest are skipped.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.content.DialogInterface
import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DictationLock

class DeleteWrongWordsDialogHandler(private val activity: DictationWrongWordsActivity) : (DialogInterface?, Int) -> Unit {
  override operator fun invoke(dialog: DialogInterface?, which: Int) {
    dialog?.dismiss()
    when (which) {
      DialogInterface.BUTTON_NEGATIVE -> {
        // 取消
      }
      else -> {
        // 确定
        val selectedDetails = activity.mViewModel.getSelectedDetails()
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid().toInt()
        // Holding the lock keeps each score read and its rewrite from interleaving with other code
        // that synchronizes on the same lock object.
        synchronized(DictationLock.lock) {
          if (selectedDetails != null && selectedDetails.size > 0) {
            try {
              BaseApplication.databaseHelper.prepare()
              val db = BaseApplication.openDatabase(true)
              if (db != null) {
                val currentTime =  WelderexAppEnvApi.getTs()
                selectedDetails.forEach { 
                  val cursor: Cursor = db.rawQuery("select score from table_dictation_word_score_info where uid=? and dtype=? and task_id=? and lesson=? and word_key=?;",
                      arrayOf(uid.toString(), "5011", it.task_id, it.lesson, it.word))
                  if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // 订正
                    cursor.moveToFirst()
                    val score = cursor.getInt(cursor.getColumnIndex("score"))
                    // Keeps bits 0, 2 and 3 of the old score, sets bit 1 and drops all higher
                    // bits. For example, a score of 21 (binary 10101) becomes 7 (binary 0111).
                    val v = score and 1 or (
                        (score shr 2 and 1) shl 2
                    ) or 2 or (
                        (score shr 3 and 1) shl 3
                    )
                    // Writes the row back with the new score, state 2 and the timestamp taken once
                    // before the loop.
                    db.execSQL(
                        "replace into table_dictation_word_score_info(uid,dtype,task_id,score,word_key,lesson,is_word,state,modify_time) values (?,?,?,?,?,?,?,?,?);",
                        arrayOf(uid, "5011", it.task_id, v, it.word, it.lesson, it.isword, 2, currentTime)
                    )
                  }
                  WelderexAppDBApi.closeCursor(cursor)
                }
              }
            } catch (e: Exception) {
              // An exception stops the remaining words and is logged, and the list below is still
              // reloaded.
              WelderexLogApi.exception(DictationLock.logTag, e)
            }
          }
        }
        // If the reloaded list comes back empty, the activity's list observer hides the right
        // button and closes the page.
        activity.loadData()
        if (activity.mViewModel.dataList.isNullOrEmpty()) {
        }
      }
    }
  }
}
