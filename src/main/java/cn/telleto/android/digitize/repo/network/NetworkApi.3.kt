package cn.telleto.android.digitize.repo.network

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppUrls
import welderex.hub.DictationLock
import welderex.hub.DictationSyncHelper
import welderex.hub.LocalRecordRepo
import welderex.hub.SyncVersionRepo
import welderex.hub.TimeSyncer
import org.json.JSONObject

object NetworkApi {

    // Syncs the logged-in user's dictation records with the server and applies the returned data.
    object Actions {

        /**
         * Sends local dictation data for each requested kind and saves what the server returns for
         * the same kinds. Kinds are 1 (history, word and homework tx), 2 (history_yx) and 3
         * (wrongset), and any other value is ignored. Every failure is caught and logged, never
         * thrown.
         */
        fun mixSync(dtypeId: String, integers: Array<Int>) {
            try {
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                val baseParams = JSONObject()
                var response: String?
                var jsonObject: JSONObject
                // A missing user, an empty uid or uid "0" counts as logged out, and nothing is
                // sent.
                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && !(loginUserInfo.uid == "0")) {
                    baseParams.put("uid", loginUserInfo.uid)
                    baseParams.put("auth", loginUserInfo.auth)
                    val cid = getCid()
                    if (cid.isNullOrEmpty()) {
                        return
                    }
                    baseParams.put("cid", cid)
                    baseParams.put("action", "mixsync")
                    AppUrls.urlFactory.addCommonParams(baseParams)
                    baseParams.put("dtype", dtypeId)
                    val cdata = JSONObject()
                    // If a kind is repeated, its keys in cdata are overwritten with the same
                    // values, but the reply loop below saves that kind again.
                    for (i in integers) {
                        when (i) {
                            1 -> {
                                val historyTxUserTag: String = SyncVersionRepo.instance.userTag("history_tx_" + dtypeId)
                                // toInt() throws on a non-numeric uid. The catch then drops the
                                // whole sync before any request is made.
                                cdata.put(historyTxUserTag, DictationLock.instance.historyTx(loginUserInfo.uid!!.toInt(), dtypeId,historyTxUserTag))
                                val wordTxUserTag: String = SyncVersionRepo.instance.userTag("word_tx_" + dtypeId)
                                cdata.put(wordTxUserTag, DictationLock.instance.wordTx(loginUserInfo.uid!!.toInt(), dtypeId,wordTxUserTag))
                                val txUserTag: String = SyncVersionRepo.instance.userTag("tx_" + dtypeId)
                                cdata.put(txUserTag, DictationLock.instance.homeworkTx(loginUserInfo.uid!!.toInt(), dtypeId,txUserTag))
                            }
                            2 -> {
                                val fillibilityUserTag: String = SyncVersionRepo.instance.userTag("history_yx_" + dtypeId)
                                cdata.put(fillibilityUserTag, LocalRecordRepo.instance.getFillibility(loginUserInfo.uid!!, dtypeId,fillibilityUserTag))
                            }
                            3 -> {
                                val wrongSetUserTag: String = SyncVersionRepo.instance.userTag("wrongset_$dtypeId")
                                cdata.put(wrongSetUserTag, LocalRecordRepo.instance.getWrongset(loginUserInfo.uid!!, dtypeId,wrongSetUserTag))
                            }
                        }
                    }
                    baseParams.put("cdata", cdata)
                    // The timestamp from WelderexAppEnvApi.getTs() goes into the URL, so a skewed
                    // local clock can lead to state -1 below.
                    val url: String = AppUrls.urlFactory.buildDatacenterUrl("user.php?", WelderexAppEnvApi.getTs())
                    response = WelderexAppRequestApi.onRequestServerDataCall(url, baseParams.toString())
                    if (response != null){
                        // An empty but non-null response makes JSONObject throw, and the catch
                        // ends the sync.
                        jsonObject = JSONObject(response)
                    } else{
                        return
                    }
                } else {
                    return
                }
                // optInt gives 0 when "state" is missing, so neither branch runs.
                val state = jsonObject.optInt("state")
                if (state == 1) {
                    if (!jsonObject.isNull("sdata")) {
                        val sdata = jsonObject.optJSONObject("sdata")
                        if (sdata != null) {
                            for (i in integers) {
                                when (i) {
                                    1 -> {
                                        val historyTxUserTag: String = SyncVersionRepo.instance.userTag("history_tx_" + dtypeId)
                                        // Keys are rebuilt with the same userTag prefixes as the
                                        // request so they match the server's echo. getJSONObject
                                        // throws on a missing key, which stops the remaining kinds
                                        // while kinds already saved stay saved.
                                        val historyTxJson = sdata.getJSONObject(historyTxUserTag)
                                        DictationLock.instance.saveHistoryTx(dtypeId, loginUserInfo.uid,historyTxJson,historyTxUserTag)
                                        val wordTxUserTag: String = SyncVersionRepo.instance.userTag("word_tx_" + dtypeId)
                                        val wordTxJson = sdata.getJSONObject(wordTxUserTag)
                                        DictationLock.instance.saveWordTx(dtypeId, loginUserInfo.uid,wordTxJson,wordTxUserTag)
                                        val homeworkTxUserTag: String = SyncVersionRepo.instance.userTag("tx_" + dtypeId)
                                        val homeworkTxJson = sdata.getJSONObject(homeworkTxUserTag)
                                        DictationLock.instance.saveHomeworkTx(dtypeId, loginUserInfo.uid,homeworkTxJson,homeworkTxUserTag)
                                    }
                                    2 -> {
                                        val fillibilityUserTag: String = SyncVersionRepo.instance.userTag("history_yx_" + dtypeId)
                                        val fillibilityJson = sdata.getJSONObject(fillibilityUserTag)
                                        LocalRecordRepo.instance.saveFillibility(dtypeId, loginUserInfo.uid!!,fillibilityJson,fillibilityUserTag)
                                    }
                                    3 -> {
                                        val wrongSetUserTag: String = SyncVersionRepo.instance.userTag("wrongset_$dtypeId")
                                        val wrongsetJson = sdata.getJSONObject(wrongSetUserTag)
                                        LocalRecordRepo.instance.saveWrongset(dtypeId, loginUserInfo.uid!!, wrongsetJson,wrongSetUserTag)
                                    }
                                }
                            }
                        }
                    }
                } else if (state == -1) {
                    // The clock is only calibrated here and the request is not resent by this
                    // method. A later call builds its URL with the corrected time.
                    val servertime = jsonObject.optString("servertime")
                    TimeSyncer.instance.calibrate(servertime)
                    WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }

        /**
         * Pulls the shared sync data for one dtype and then tells local listeners that it changed.
         */
        fun pullSyncData(dtype: String) {
            try {
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                val baseParams = JSONObject()
                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && !(loginUserInfo.uid == "0")) {
                    baseParams.put("uid", loginUserInfo.uid)
                    baseParams.put("auth", loginUserInfo.auth)
                    val cid = getCid()
                    if (cid.isNullOrEmpty()) {
                        return
                    }
                    baseParams.put("cid", cid)
                    baseParams.put("action", "sync")
                    AppUrls.urlFactory.addCommonParams(baseParams)
                    baseParams.put("dtype", dtype)
                    // The same tag is used both to build cdata and to save the reply, so the two
                    // stay paired.
                    val syncDataUserTag = SyncVersionRepo.instance.userTag("")
                    baseParams.put(
                        "cdata",
                        DictationSyncHelper.getSyncData(loginUserInfo.uid.toString(), dtype, syncDataUserTag)
                    )
                    val url: String = AppUrls.urlFactory.buildDatacenterUrl("user.php?", WelderexAppEnvApi.getTs())
                    val response: String? = WelderexAppRequestApi.onRequestServerDataCall(url, baseParams.toString())
                    // Unlike mixSync, an empty response also returns quietly here instead of
                    // failing in the JSON parser.
                    if (response.isNullOrEmpty()) {
                        return
                    }
                    val jsonObject = JSONObject(response)
                    val state = jsonObject.optInt("state")
                    if (state == 1) {
                        if (!jsonObject.isNull("sdata")) {
                            val sdata = jsonObject.getJSONObject("sdata")
                            if (sdata != null) {
                                DictationSyncHelper.saveSyncData(
                                    dtype,
                                    loginUserInfo.uid.toString(),
                                    sdata,
                                    syncDataUserTag
                                )
                            }
                            //发送一个广播，做事件通知
                            val intent = Intent("cn.dict.android.digitize.8012.sync.common.data.receiver")
                            // The broadcast is sent only after saveSyncData returns. Receivers can
                            // therefore read the saved data, and a failed save skips the
                            // broadcast.
                            val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(BaseApplication.applicationHolder.getApplication())
                            localBroadcastManager.sendBroadcast(intent)
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }
    }

}
