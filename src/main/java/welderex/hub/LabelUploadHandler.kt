/*
 * Collects analytics labels on a looper thread and uploads them in batches. Messages 101 and 102
 * store one label or an array of labels in LabelStore and keep a running count in
 * AnalyticsTracker. Once the count reaches 50, they queue message 103. Message 103 uploads only
 * while appLabelStatus is 2, which message 1031 sets and 1030 replaces with 1. Each 103 run
 * schedules another one five minutes later, so uploads repeat until the status changes.
 */
package welderex.hub

import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

import org.json.JSONArray

class LabelUploadHandler(
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            101 -> {
                val label: String? = msg.obj as? String
                // The label is stored with the server time, not the device clock.
                if (AnalyticsTracker.debugEnabled) WelderexLogApi.info(AnalyticsTracker.tag(), "addLabel() label=$label")

                LabelStore.addLabel(WelderexAppEnvApi.servertime,
                    label
                )

                // For example, the 50th single label queues 103 at once. A 102 batch can
                // overshoot, so a count of 48 plus 5 labels also queues it at 53.
                AnalyticsTracker.labelCount++
                if (AnalyticsTracker.labelCount >= 50) {
                    sendEmptyMessage(103)
                }
            }
            102 -> {
                val labels: Array<String>? = msg.obj as? Array<String>
                if (labels != null) {
                    LabelStore.addLabels(*labels)
                    AnalyticsTracker.labelCount += labels.size

                    if (AnalyticsTracker.labelCount >= 50) {
                        sendEmptyMessage(103)
                    }
                }
            }
            103 -> {

                WelderexLogApi.info(AnalyticsTracker.tag(), "do uploadAppLabels() appLabelStatus=" +
                                AnalyticsTracker.appLabelStatus
                )
                // With any other status the message is ignored and no further 103 is scheduled.
                // Uploading resumes only when a label reaches the threshold again.
                if (AnalyticsTracker.appLabelStatus == 2) {
                    // Any queued 103 is removed before the next one is scheduled 300000 ms (five
                    // minutes) ahead, so only one timed upload is pending. The count resets before
                    // the upload, whatever its result.
                    removeMessages(103)
                    sendEmptyMessageDelayed(103, 300000L)
                    AnalyticsTracker.labelCount = 0

                    val labelUploadTask: (JSONArray) -> Boolean = { cdata ->
                        WelderexAppRequestApi.uploadAppStatisticData(cdata)
                    }
                    val timestamps = MutableRef<ArrayList<*>>()
                    val uploadLabels = MutableRef<JSONArray>()
                    var cursor: Cursor? = null
                    var lastSid: Long? = null
                    try {
                        val database = LabelDatabase.getDatabase(false)
                        if (database != null) {
                            // At most 500 rows are read, oldest sid first, so a large backlog
                            // drains over several runs.
                            cursor = database.rawQuery(
                                "select ts,label,sid from table_framework_aus_0000 order by sid ASC limit 500;",
                                arrayOf<String>()
                            )
                        }
                        // The reader fills both refs from the cursor. lastSid is taken from the
                        // final row to bound the later delete.
                        val reader = LabelCursorReader(timestamps, uploadLabels)
                        if (cursor != null) {
                            if (cursor.count > 0) {
                                reader.invoke(cursor)
                                if (cursor.moveToLast()) {
                                    lastSid = cursor.getLong(2)
                                }
                            }
                            cursor.close()
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(UploadState.tag(), e)
                    }

                    // If the database was unavailable, the query failed or no rows existed, the
                    // array ref stays empty and nothing is sent.
                    val uploadData = uploadLabels.value
                    if (uploadData != null) {
                        val uploadRet = labelUploadTask(uploadData)
                        if (uploadRet) {
                            val uploadedTs = timestamps.value
                            // 上传成功后删除已上传的标签
                            synchronized(UploadState) {
                                // Rows are deleted only after a successful upload. A failed upload
                                // leaves them for the next run.
                                if (!uploadedTs.isNullOrEmpty() && lastSid != null) {
                                    try {
                                        val database = LabelDatabase.getDatabase(true)
                                        // Rows are matched by sid, so only the rows read for this
                                        // upload are deleted.
                                        val sql = "delete from table_framework_aus_0000 where sid <= ?;"
                                        database?.execSQL(sql, arrayOf<Any?>(lastSid))
                                    } catch (e: Exception) {
                                        WelderexLogApi.exception(UploadState.tag(), e)
                                    }
                                }
                            }
                        }
                        WelderexLogApi.nLog(UploadState.tag() + "->uploadLabels() limit=500 uploadRet=" + uploadRet)
                    } else {
                        WelderexLogApi.nLog(UploadState.tag() + "->uploadLabels() limit=500 no labels")
                    }
                }
            }
            // Status 1 turns off the 103 upload path.
            1030 -> AnalyticsTracker.appLabelStatus = 1
            1031 -> AnalyticsTracker.appLabelStatus = 2
        }
    }
}
