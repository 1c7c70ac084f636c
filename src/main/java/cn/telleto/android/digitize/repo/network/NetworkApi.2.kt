package cn.telleto.android.digitize.repo.network

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.LearningDbRepo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.AppUrls
import welderex.hub.CallLimiter
import welderex.hub.DictationRepository
import welderex.hub.DictationSyncHelper
import welderex.hub.KeyProvider
import welderex.hub.SyncManager
import welderex.hub.TimeSyncer
import welderex.hub.getStarStatementSetForSync2
import welderex.hub.handleStarSyncData
import welderex.hub.BookmarkRepo
import welderex.hub.ClipboardRepo
import welderex.hub.LessonUserDataRepo
import welderex.hub.RobotChatRepo

import org.json.JSONObject

/**
 * 网络请求相关方法
 */
class NetworkApi {

    companion object Actions {
        /**
         * 同步指定学习数据类型的数据
         *
         * @param dataTypes 需要同步的数据类型
         * @return 是否同步成功
         */
        fun syncLearningData(vararg dataTypes: Int): Boolean {
            // Any exception, including a bad JSON reply, a missing key in sdata or a non-numeric
            // uid, ends the sync here and returns false. Types saved before the failure stay
            // saved.
            try {
                //uid为空 或者0
                val appAccountInfo = WelderexAppAccountApi.loginUserInfo ?: return false
                // A uid of "0" is treated like a missing one, so no request is built for it.
                if (appAccountInfo.uid.isNullOrEmpty() || appAccountInfo.uid == "0") {
                    return false
                }
                val json = JSONObject()
                json.put("uid", appAccountInfo.uid)
                json.put("auth", appAccountInfo.auth)
                // Without a cid nothing is sent and the call returns false.
                val cidString = getCid()
                if (cidString.isNullOrEmpty()) {
                    return false
                }
                json.put("cid", cidString)
                json.put("action", "mixsync")
                // dtype is put after the common params, so this value wins if that call set the
                // same name.
                AppUrls.addCommonParams(json)
                json.put("dtype", "8012")
                val cdata = JSONObject()
                // The same dataTypes drive both the request and the reply loop below, and each key
                // must be built the same way in both. Unknown type values are skipped silently. A
                // repeated type puts the same key again, so it is sent once but saved twice.
                for (type in dataTypes) {
                    when (type) {
                        9 -> {
                            val key = KeyProvider.key("clipboard64")
                            cdata.put(key, ClipboardRepo.build(appAccountInfo.uid!!, key))
                        }

                        10 -> {
                            val key = KeyProvider.key("robotchat")
                            cdata.put(key, RobotChatRepo.build(appAccountInfo.uid!!, key))
                        }

                        11 -> {
                            val key = KeyProvider.key("bookmark")
                            // Both this and type 12 parse the uid as Int. A non-numeric uid throws
                            // and the whole sync returns false.
                            cdata.put(key, BookmarkRepo.build(appAccountInfo.uid?.toInt() ?: 0, key))
                        }

                        12 -> {
                            val key = KeyProvider.key("teachingmaterial")
                            cdata.put(key, SyncManager.build((appAccountInfo.uid!!).toInt(), key))
                        }

                        13 -> {
                            // Builds the name "word_review_8012". It must match the key used when
                            // importing at type 13 below.
                            val key = KeyProvider.key(StringBuilder().append("word_review_").append("8012").toString())
                            cdata.put(key, LearningDbRepo.LearningQueries.buildSyncPayload(appAccountInfo.uid!!, key))
                        }

                        4 -> {
                            val key = KeyProvider.key("")
                            cdata.put(key, DictationSyncHelper.buildMemberJson((appAccountInfo.uid).toString(), "8012", key))
                        }

                        17 -> {
                            val key = KeyProvider.key("dictation_lesson_record")
                            cdata.put(key, DictationRepository.lessonRecordPayload(appAccountInfo.uid!!, key))
                        }

                        18 -> {
                            val key = KeyProvider.key("dictation_word_record")
                            cdata.put(key, DictationRepository.wordRecordPayload(appAccountInfo.uid!!, key))
                        }

                        19 -> {
                            val key = KeyProvider.key("dictation_lesson")
                            cdata.put(key, DictationRepository.lessonPayload(appAccountInfo.uid!!, key))
                        }

                        20 -> {
                            val key = KeyProvider.key("dictation_word")
                            cdata.put(key, DictationRepository.wordPayload(appAccountInfo.uid!!, key))
                        }

                        16 -> {
                            val key = KeyProvider.key("lessonuserdata")
                            cdata.put(key, LessonUserDataRepo.build(appAccountInfo.uid!!, key))
                        }

                        21 -> {
                            val key = KeyProvider.key("star_statement")
                            cdata.put(key, getStarStatementSetForSync2(appAccountInfo.uid!!, key))
                        }
                    }
                }
                WelderexLogApi.error(LOG_TAG + "learningData: ", cdata.toString())
                json.put("cdata", cdata)

                // The start broadcast is sent before the request, even if the request is then
                // skipped or fails. Only the success path below sends a second broadcast.
                val intent = Intent("cn.dict.android.digitize.8012.sync.start.data.receiver")
                LocalBroadcastManager.getInstance(BaseApplication.getApplication()).sendBroadcast(intent)

                val url = AppUrls.buildUrl("user.php?", WelderexAppEnvApi.ts)
                val requestData = json.toString()
                var result: String? = null
                // result stays null when the url is empty, the call limiter refuses, or the
                // privacy protocol has not been agreed. The call then returns false.
                if (!url.isNullOrEmpty()) {
                    if (!CallLimiter.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                    } else {
                        val response = WelderexRequestClient.requestNetData(url, requestData, true, true)
                        if (!response.isNullOrEmpty()) {
                            result = response
                        }
                        // 请求成功后记录本次调用
                        if (result != null) {
                            CallLimiter.recordApiCall(url)
                        }
                    }
                }
                if (!result.isNullOrEmpty()) {
                    // A non-JSON reply throws here and is caught below.
                    val resultJSON = JSONObject(result)
                    val state = resultJSON.optInt("state")
                    // Only state 1 with a non-null sdata applies server data. Any other state
                    // returns false.
                    if (state == 1 && !resultJSON.isNull("sdata")) {
                        val sdata = resultJSON.getJSONObject("sdata")
                        if (sdata != null) {

                            WelderexLogApi.error(LOG_TAG + "sdata: ", sdata.toString())

                            for (type in dataTypes) {
                                when (type) {
                                    9 -> {
                                        val key = KeyProvider.key("clipboard64")
                                        // getJSONObject throws if the server omits this key, which
                                        // stops the loop for all later types.
                                        ClipboardRepo.save(appAccountInfo.uid!!, key, sdata.getJSONObject(key))
                                    }

                                    10 -> {
                                        val key = KeyProvider.key("robotchat")
                                        RobotChatRepo.save(appAccountInfo.uid!!, key, sdata.getJSONObject(key))
                                    }

                                    11 -> {
                                        val key = KeyProvider.key("bookmark")
                                        BookmarkRepo.saveBookmark(appAccountInfo.uid!!, key, sdata.getJSONObject(key))
                                    }

                                    12 -> {
                                        val key = KeyProvider.key("teachingmaterial")
                                        SyncManager.save(appAccountInfo.uid!!, key, sdata.getJSONObject(key))
                                    }

                                    13 -> {
                                        val key = KeyProvider.key(StringBuilder().append("word_review_").append("8012").toString())
                                        LearningDbRepo.LearningQueries.importSyncPayload(appAccountInfo.uid!!, key, sdata.getJSONObject(key))
                                    }

                                    4 -> {
                                        val key = KeyProvider.key("")
                                        DictationSyncHelper.saveUserInfo("8012", (appAccountInfo.uid).toString(), sdata.getJSONObject(key), key)
                                    }

                                    17 -> {
                                        val key = KeyProvider.key("dictation_lesson_record")
                                        DictationRepository.saveLessonRecord(appAccountInfo.uid!!, key, sdata.getJSONObject(key))
                                    }

                                    18 -> {
                                        val key = KeyProvider.key("dictation_word_record")
                                        DictationRepository.saveWordRecord(appAccountInfo.uid!!, key, sdata.getJSONObject(key))
                                    }

                                    19 -> {
                                        val key = KeyProvider.key("dictation_lesson")
                                        DictationRepository.saveLesson(appAccountInfo.uid!!, key, sdata.getJSONObject(key))
                                    }

                                    20 -> {
                                        val key = KeyProvider.key("dictation_word")
                                        DictationRepository.saveWord(appAccountInfo.uid!!, key, sdata.getJSONObject(key))
                                    }

                                    16 -> {
                                        val key = KeyProvider.key("lessonuserdata")
                                        LessonUserDataRepo.save(appAccountInfo.uid!!, key, sdata.getJSONObject(key))
                                    }

                                    21 -> {
                                        val key = KeyProvider.key("star_statement")
                                        handleStarSyncData(appAccountInfo.uid!!, key, sdata.getJSONObject(key))
                                    }

                                }
                            }
                        }
                        // Sent only after every requested type has been saved.
                        val intent = Intent("cn.dict.android.digitize.8012.sync.common.data.receiver")
                        LocalBroadcastManager.getInstance(BaseApplication.getApplication()).sendBroadcast(intent)
                        return true
                    } else if (state == -1) {
                        val servertime = resultJSON.optString("servertime")
                        TimeSyncer.adjust(servertime)
                        WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LOG_TAG, e)
            }
            return false
        }

    }
}
