/*
 * Submits a dictation homework result for a DetailViewModel task, but only when the task passes
 * local checks. invoke screens the task using two local database lookups: the number of history
 * rows, and whether the task's end_time has not yet passed. It then calls submit, which builds the
 * request parameters through jsonBeanRequest and sends them through requestServerData. Success
 * means the server answered with state 1. onLoading brackets the network work and onResult
 * receives the outcome, and neither callback fires when invoke returns early.
 */
package welderex.hub

import android.database.Cursor

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictationTaskInfo
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient

import org.json.JSONObject

internal class HomeworkSubmitTask(
  private val task: DetailViewModel,
  private val onLoading: (Boolean) -> Unit,
  private val onResult: (Boolean) -> Unit
) {
  suspend operator fun invoke() {
    val audioUrl = task.audioUrl
    if (audioUrl.isNullOrEmpty() || task.taskInfo == null || !task.isAvailable) {
      return
    }

    // Both defaults apply only to a null audioUrl, which the guard above already rules out.
    // Example: an expired task (unfinished false) with exactly one history row returns without
    // submitting.
    val historyCount = task.audioUrl?.let { queryHistoryCount(it) } ?: 0
    val unfinished = task.audioUrl?.let { queryUnfinished(it) } ?: true
    if (!unfinished && historyCount == 1) {
      return
    }

    if (task.audioTitle == "1") {
      return
    }

    // With status "3", a task that has an audioId is skipped unless exactly one history row
    // exists.
    if (task.audioTitle == "3" && !task.audioId.isNullOrEmpty() && historyCount != 1) {
      return
    }

    val info = task.taskInfo ?: return
    onLoading(true)
    val success = submit(info, historyCount)
    // mixSync runs whether or not the submit succeeded, and it runs before onResult.
    // onLoading(false) comes last.
    NetworkApi.Actions.mixSync("5011", arrayOf(1))
    onResult(success)
    onLoading(false)
  }

  /**
   * Counts history rows for the current uid, dtype "5011" and this task id. Yields 0 when there is
   * no database, the cursor is empty or the query throws.
   */
  private fun queryHistoryCount(taskId: String): Int {
    // This parse sits outside the try, so a toInt failure propagates out of invoke.
    val uid = WelderexAppAccountApi.getCurrentLoginUserUid().toInt()
    var count = 0
    var cursor: Cursor? = null
    try {
      val db = BaseApplication.getInstance().getDatabase(true)
      if (db != null) {
        cursor = db.rawQuery(
          "select count(*) from table_dictation_task_history_info where uid=? and dtype=? and task_id=?;",
          arrayOf(uid.toString(), "5011", taskId)
        )
        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
          cursor!!.moveToFirst()
          count = cursor.getInt(0)
        }
      }
    } catch (e: Exception) {
      WelderexLogApi.exception(DictationLock.TAG, e)
    } finally {
      WelderexAppDBApi.closeCursor(cursor)
    }
    return count
  }

  /**
   * True when the task row's end_time is 0 or not yet past, compared in whole seconds. Example: a
   * clock of 1000999 ms gives 1000 s, so end_time 1000 is true and 999 is false. No row, no
   * database or an error gives false.
   */
  private fun queryUnfinished(taskId: String): Boolean {
    val uid = WelderexAppAccountApi.getCurrentLoginUserUid().toInt()
    var cursor: Cursor? = null
    try {
      val db = BaseApplication.getInstance().getDatabase(true)
      if (db != null) {
        cursor = db.rawQuery(
          "select * from table_dictation_task_info where uid=? and dtype=? and task_id=?;",
          arrayOf(uid.toString(), "5011", taskId)
        )
        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
          cursor!!.moveToFirst()
          val endTime = cursor.getLong(cursor.getColumnIndex("end_time"))
          return endTime == 0L || endTime >= System.currentTimeMillis() / 1000
        }
      }
    } catch (e: Exception) {
      WelderexLogApi.exception(DictationLock.TAG, e)
    } finally {
      WelderexAppDBApi.closeCursor(cursor)
    }
    return false
  }

  /**
   * The result is true only for state 1, so the -17 fallback bean and any thrown exception both
   * yield false.
   */
  private fun submit(tastInfo: DictationTaskInfo, historyCount: Int): Boolean {
    val during = tastInfo.during.toString()
    val homeworkId = tastInfo.homework_id.toString()
    val audioId = task.audioId
    val rightCount = tastInfo.right_count
    val wrongCount = tastInfo.wrong_count
    val status = task.audioTitle.toString()

    val result = runCatching {
      if (status == "1") {
        return@runCatching false
      }
      val user = WelderexAppAccountApi.getLoginUserInfo()
      val url = AppUrls.buildUrl("datacenter.", "homework.php?", WelderexAppEnvApi.getTs())
      val bean = jsonBeanRequest(url) { cdata ->
        user?.uid?.let { cdata.put("uid", it) }
        cdata.put("audio_id", audioId)
        cdata.put("homework_id", homeworkId)
        cdata.put("status", status)
        cdata.put("right_count", rightCount)
        cdata.put("wrong_count", wrongCount)
        cdata.put("during", during)
        cdata.put("count", historyCount)
      }
      WelderexLogApi.error(NetworkApi.Actions.getLogTag(), bean.toString())
      bean.state == 1
    }
    result.exceptionOrNull()?.let {
      WelderexLogApi.error(NetworkApi.Actions.getLogTag(), it.message)
    }
    return result.getOrDefault(false)
  }

  // Never returns null: a missing or rejected response yields a "no network" bean.
  private fun jsonBeanRequest(url: String?, buildParams: (JSONObject) -> Unit): AppBaseRequestBean {
    var bean: AppBaseRequestBean? = null
    try {
      WelderexLogApi.debug(
        ApiRequestHelper.getTag(),
        "jsonBeanRequest() T::class.java=" + AppBaseRequestBean::class.java.toString()
          + " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
      )
      val user = WelderexAppAccountApi.getLoginUserInfo()
      val cdata = JSONObject()
      // Credentials are added only for a logged-in user whose uid is non-empty and not "0".
      if (user != null && (!user.uid.isNullOrEmpty()) && user.uid != "0") {
        cdata.put("uid", user.uid)
        cdata.put("auth", user.auth)
        cdata.put("mob", user.mobile)
      }
      val cid = ApiRequestHelper.getCid()
      // Without a cid, no request is sent and buildParams is never called, so the -17 fallback is
      // returned.
      if (!cid.isNullOrEmpty()) {
        cdata.put("cid", cid)
        AppUrls.addCommonParams(cdata)
        buildParams(cdata)
        val response = requestServerData(url, cdata.toString())
        if (response != null) {
          // A state -1 response is not passed on. After the clock calibration below, the caller
          // receives the -17 fallback instead.
          if (response.state != -1) {
            bean = response
          } else {
            // State -1: the local clock is off, calibrate it with the server time
            WelderexAppEnvApi.setServertime(response.servertime?.toLongOrNull() ?: 0L)
            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
          }
        }
      }
    } catch (e: Exception) {
      WelderexLogApi.exception(ApiRequestHelper.getTag(), e)
    }
    // newInstance needs a public no-argument constructor, which AppBaseRequestBean must provide.
    return bean ?: AppBaseRequestBean::class.java.newInstance().apply {
      state = -17
      msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
    }
  }

  /**
   * Returns null for an empty url, a failed call-limit check, an unaccepted protocol, an empty
   * response body or unparsable JSON.
   */
  private fun requestServerData(url: String?, cdataJson: String): AppBaseRequestBean? {
    if (url.isNullOrEmpty()) {
      return null
    }
    if (!ApiRequestHelper.onApiCallLimitedCheck(url)) {
      WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
      return null
    }
    if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
      WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
      return null
    }
    val sdata = WelderexRequestClient.requestNetData(url, cdataJson, true, true)
    if (sdata.isNullOrEmpty()) {
      return null
    }
    val bean = try {
      val parsed = runCatching {
        WelderexAppJsonApi.getMoshi().adapter(AppBaseRequestBean::class.java).nullSafe().fromJson(sdata)
      }
      parsed.exceptionOrNull()?.let {
        WelderexLogApi.exception(
          "WelderexAppJsonApi",
          it,
          "fromJson() jsonStr=" + sdata + " type=" + AppBaseRequestBean::class.java.toString()
        )
      }
      parsed.getOrNull()
    } catch (e: Exception) {
      WelderexLogApi.eLog(
        ApiRequestHelper.getTag() + "->requestServerData() url=" + url + " cdata=" + cdataJson + " sdata=" + sdata
      )
      WelderexLogApi.exception(ApiRequestHelper.getTag(), e)
      null
    }
    // Only responses that parse into a bean are passed to recordApiCall.
    if (bean != null) {
      ApiRequestHelper.recordApiCall(url)
    }
    return bean
  }
}
