/*
 * Gathers the app's server calls in one companion object, and most of them follow one shape. A
 * JSON body is built from the signed-in account (uid and auth only when uid is neither empty nor
 * "0"), the client id and common parameters, and it is posted to a URL stamped with the current
 * timestamp. Most paths check the call limiter and then the privacy-agreement flag before sending,
 * and record the call only when a reply came back. A state -1 reply feeds the server time to clock
 * calibration and is not used. Failures mostly come back as a state -17 bean carrying the
 * no-network text.
 */
package cn.telleto.android.digitize.repo.network

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoCollectionImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.AppUrls
import welderex.hub.CallLimiter
import welderex.hub.FamiliarWordRepo
import welderex.hub.FavoriteCollectionDao
import welderex.hub.SyncVersionRepo
import welderex.hub.TimeSyncer
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.repo.database.impl.LearningDbRepo
import welderex.hub.DictationRepository
import welderex.hub.DictationSyncHelper
import welderex.hub.KeyProvider
import welderex.hub.SyncManager
import welderex.hub.getStarStatementSetForSync2
import welderex.hub.handleStarSyncData
import welderex.hub.BookmarkRepo
import welderex.hub.ClipboardRepo
import welderex.hub.LessonUserDataRepo
import welderex.hub.RobotChatRepo
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import welderex.hub.DictationLock
import welderex.hub.LocalRecordRepo
import android.annotation.SuppressLint
import cn.telleto.android.digitize.pojo.SplitWordNlpBean
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppTranslationDescInfo
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.squareup.moshi.JsonAdapter
import welderex.hub.ApiRequestHelper
import welderex.hub.RequestAddrs
import welderex.hub.RequestConfig
import welderex.hub.RequestErrors
import welderex.hub.RequestMessages
import java.util.ArrayList
import java.util.Locale
import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.HomeModulePriceRequestInfo
import cn.telleto.android.digitize.pojo.UpdateBean
import welderex.hub.AppContainer
import welderex.hub.EventTracker
import welderex.hub.GsonProvider
import welderex.hub.ModuleConfigStore
import welderex.hub.PayUrls
import welderex.hub.buildServiceUrl
import welderex.hub.logRequestException
import welderex.hub.showPromptToast
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.HomeModuleStructInfo
import com.welderex.framework.api.WelderexAppLexiconApi
import welderex.hub.CmsRequestParams
import welderex.hub.RequestBeanMessages
import welderex.hub.RequestErrorLogger
import welderex.hub.RequestHelper
import welderex.hub.RequestUrlBuilder
import welderex.hub.ServerRequestParams
import welderex.hub.TrackEvent
import android.text.TextUtils
import cn.telleto.android.digitize.pojo.CikuBaoBean
import welderex.hub.BeanMessageUtils
import welderex.hub.DbAccessLock
import welderex.hub.PinyinTokenizer
import welderex.hub.PreferenceDelegate
import welderex.hub.RequestCore
import welderex.hub.UrlBuilder
import welderex.hub.VersionUtils
import org.json.JSONArray
import cn.telleto.android.digitize.pojo.HtmlBean
import cn.telleto.android.digitize.pojo.ProductResourceInfo
import welderex.hub.AudioCache
import welderex.hub.ApiSigner
import welderex.hub.ProductResourceTable
import welderex.hub.getResString
import cn.telleto.android.digitize.pojo.PaperBookUrlBean
import cn.telleto.android.digitize.repo.database.api.DBLessonApi
import com.welderex.framework.api.WelderexAppAuthApi
import welderex.hub.AudioAssets
import welderex.hub.AccountStore
import welderex.hub.DailyFreeQuota
import welderex.hub.UrlFactory
import cn.telleto.android.digitize.pojo.SvgDataBean
import cn.telleto.android.digitize.pojo.UInfo
import welderex.hub.ActivityRepository
import welderex.hub.ConfigRepository
import welderex.hub.CouponRepository
import welderex.hub.GroupRepository
import welderex.hub.StringSplitter
import welderex.hub.getStarTotalCount2
import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.pojo.DictationTaskInfo
import cn.telleto.android.digitize.pojo.GroupInfo
import cn.telleto.android.digitize.pojo.GroupMemberInfo
import cn.telleto.android.digitize.pojo.LimitBean
import cn.telleto.android.digitize.pojo.SyncVersion
import welderex.hub.AppStrings
import welderex.hub.DictationTaskDao
import cn.telleto.android.digitize.pojo.PricePageBean
import welderex.hub.AppConfig
import welderex.hub.PromotionRepo
import welderex.hub.ProductResourceCache
import androidx.annotation.WorkerThread
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.pojo.SuggestRequestBean
import cn.telleto.android.digitize.pojo.WordExtraInfo
import welderex.hub.DictCache
import org.json.JSONException

/**
 * Carries no instance state. Every request method lives in the companion object Actions, and the
 * class body otherwise only nests the PlaybackProgress callback interface, so callers use
 * NetworkApi.method or NetworkApi.Actions.method.
 */
@SuppressLint("CheckResult")
@StabilityInferred(parameters = 0)
class NetworkApi {

    /**
     * TTS播放进度
     */
    interface PlaybackProgress {

        /**
         * 播放进度
         */
        fun progress(progress: Float, time: Long)
    }


    companion object Actions {

        /**
         * Resolved on first read to the class's simple name and then reused. Every tag accessor
         * near the end of the companion (getLogTag, LOG_TAG, TAG_API, logTag, logTag()) reads this
         * value, so all of them log under one tag.
         */
        @JvmField
        val lazyHolder = lazy { NetworkApi::class.java.simpleName }

        /**
         * Sends the local data of the given types to the server (action "msync") and stores
         * the data the server returns. Returns true once one of the types has been synced.
         */
        fun syncWithServer(cid: String?, types: IntArray): Boolean {
            // The account is read once and reused for every type. uid and auth go into the body
            // only for a signed-in user, but the type branches below dereference uid with !!, so
            // those branches need a signed-in account. The two callers shown, getFilesByUwids and
            // startFullupdate, check isLogin() before calling.
            val appAccountInfo = WelderexAppAccountApi.getLoginUserInfo()
            val jobj = JSONObject()
            if (appAccountInfo != null && !appAccountInfo.uid.isNullOrEmpty() && appAccountInfo.uid != "0") {
                jobj.put("uid", appAccountInfo.uid)
                jobj.put("auth", appAccountInfo.auth)
            }
            // cid may be null here. With org.json, put(name, null) removes the key instead of
            // storing a null, so a null cid sends no cid field.
            jobj.put("cid", cid)
            jobj.put("action", "msync")
            AppUrls.urlFactory.addCommonParams(jobj)
            // cdata collects one entry per type name. It is attached to the body inside each
            // branch, so a types array holding only unsupported values sends a body without any
            // cdata field.
            var cdata = JSONObject()
            // Only the values 1 and 5 add outgoing data. Any other value is skipped here and only
            // takes part in the import of the reply further down. One example is 6, which
            // startFullupdate passes.
            types.forEach {
                when(it) {
                    // Type 1 sends three collections in one request: the type-1 favourites, the
                    // type-6 set, and the familiar-word map stored under the type-3 name.
                    1 -> {
                        val name = FavoriteCollectionDao.getTypeName(1)
                        val postilInfo = FavoriteCollectionDao.buildFavoriteJson(1, appAccountInfo!!.uid!!)
                        cdata.put(name, postilInfo)

                        val wrongsetName = FavoriteCollectionDao.getTypeName(6)
                        val wrongsetInfo = FavoriteCollectionDao.buildFavoriteJson(6, appAccountInfo.uid!!)
                        cdata.put(wrongsetName, wrongsetInfo)

                        val memoName = FavoriteCollectionDao.getTypeName(3)
                        val uid = appAccountInfo.uid!!
                        val familiarInfo = JSONObject()
                        try {
                            val familiarData = JSONObject()
                            // The version stored for the type-3 sync type and this user becomes
                            // the _ver value that travels with the familiar-word map.
                            var version = SyncVersionRepo.getSyncInfo(
                                SyncVersionRepo.getSyncType(FavoriteCollectionDao.getTypeName(3)), uid
                            ).version
                            // A version without a timestamp prefix gets the current one
                            if (!version.toString().contains("|")) {
                                // For example, a stored version 42 becomes "<ts>|42" with the
                                // current timestamp in front. A version that already contains "|"
                                // is sent unchanged, so the server receives a pair with a
                                // separator in either case.
                                version = WelderexAppEnvApi.ts + "|" + version
                            }
                            familiarData.put("_ver", version)
                            val database: SQLiteDatabase? = BaseApplication.getInstance().getDatabase(false)
                            // Every familiar-word row of this user is read except rows whose state
                            // is "0". The three columns are read back by position: uwid, then
                            // level, then modify_time.
                            val cursor: Cursor? = database?.rawQuery(
                                "select uwid,level,modify_time from table_familiar where uid=? and state!=?;",
                                arrayOf(uid, "0")
                            )
                            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                cursor!!.moveToFirst()
                                while (!cursor.isAfterLast) {
                                    val uwid = cursor.getInt(0)
                                    val level = cursor.getInt(1)
                                    val modifyTime = cursor.getLong(2)
                                    // Each word is keyed by its uwid as text, and its value is
                                    // "modifyTime|level". For example, uwid 1005 at level 2 with
                                    // modify_time 12345 gives the entry "1005": "12345|2".
                                    familiarData.put(uwid.toString(), String.format("%s|%s", modifyTime, level))
                                    cursor.moveToNext()
                                }
                            }
                            WelderexAppDBApi.closeCursor(cursor)
                            // The word map is nested under the literal key "50004" inside the
                            // type-3 entry. If anything in the try throws, the exception is logged
                            // and the entry below is still added, holding whatever was put before
                            // the failure.
                            familiarInfo.put("50004", familiarData)
                        } catch (e: Exception) {
                            WelderexLogApi.exception(FamiliarWordRepo.tag, e)
                        }
                        cdata.put(memoName, familiarInfo)

                        // Putting the same cdata object again on later iterations does no harm:
                        // the key points at the one object, which keeps growing.
                        jobj.put("cdata", cdata)
                    }
                    5 -> {
                        val name = FavoriteCollectionDao.getTypeName(5)
                        val postilInfo = FavoriteCollectionDao.buildFavoriteJson(5, appAccountInfo!!.uid!!)
                        cdata.put(name, postilInfo)

                        jobj.put("cdata", cdata)
                    }
                }
            }
            // The URL embeds the current timestamp. A state -1 reply below is logged as a large
            // local time deviation and answered with a clock adjustment.
            val destUrl = AppUrls.urlFactory.buildDatacenterUrl("folder.php?", WelderexAppEnvApi.ts)
            val requestData = jobj.toString()
            // Request only when the call limit and the privacy agreement allow it
            var response: String? = null
            // Three cases leave response null: an empty URL, a call refused by CallLimiter.check,
            // or a user who has not agreed to the privacy policy. Each is only logged, and the
            // method then returns false without any import.
            if (!destUrl.isNullOrEmpty()) {
                if (!CallLimiter.check(destUrl)) {
                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$destUrl")
                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                    // An empty reply is treated like no reply. It leaves response null, so the
                    // call is not recorded and nothing is parsed.
                    val sdata = WelderexRequestClient.requestNetData(destUrl, requestData, true, true)
                    if (!sdata.isNullOrEmpty()) {
                        response = sdata
                    }
                    if (response != null) {
                        // The call is recorded with the limiter only after a non-empty reply, so
                        // failed requests do not count as calls.
                        CallLimiter.onCalled(destUrl)
                    }
                } else {
                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$destUrl")
                }
            }
            if (!response.isNullOrEmpty()) {
                var isDataSyncd = false
                // A reply that is not valid JSON throws here. syncWithServer has no catch of its
                // own, so that exception reaches the caller; both callers shown wrap the call in a
                // try.
                val jResp = JSONObject(response)
                val state = jResp.optInt("state")
                if (state == 1 && !jResp.isNull("sdata")) {
                    val sdata = jResp.getJSONObject("sdata")
                    // Types are imported in array order until one import reports true, and the
                    // remaining types are then not imported. For types [1, 5], if the type-1
                    // import returns true, the type-5 part of sdata is left unused in this pass.
                    types.forEach {
                        if (!isDataSyncd) {
                            isDataSyncd = DaoCollectionImpl.syncServerData(it, appAccountInfo!!.uid!!, sdata)
                        }
                    }
                    if (isDataSyncd) {
                        // true tells the caller that an import succeeded. getFilesByUwids and
                        // startFullupdate respond to it with one more pass.
                        return true
                    }
                } else if (state == -1) {
                    val serverTime = jResp.optString("servertime")
                    // Only the clock is adjusted. No retry is made here and false is returned, so
                    // the caller decides whether to call again.
                    TimeSyncer.adjust(serverTime)
                    WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                }
            }
            return false
        }

        /**
         * 网络请求相关方法
         */
        /**
         * 同步指定学习数据类型的数据
         *
         * @param dataTypes 需要同步的数据类型
         * @return 是否同步成功
         */
        fun syncLearningData(vararg dataTypes: Int): Boolean {
            // Every failure inside, including a reply that is not JSON or a requested key missing
            // from sdata, ends in the catch at the bottom and yields false.
            try {
                //uid为空 或者0
                val appAccountInfo = WelderexAppAccountApi.loginUserInfo ?: return false
                if (appAccountInfo.uid.isNullOrEmpty() || appAccountInfo.uid == "0") {
                    return false
                }
                val json = JSONObject()
                json.put("uid", appAccountInfo.uid)
                json.put("auth", appAccountInfo.auth)
                // Without a client id no request is made: false is returned before any payload is
                // built and before the start broadcast is sent.
                val cidString = getCid()
                if (cidString.isNullOrEmpty()) {
                    return false
                }
                json.put("cid", cidString)
                json.put("action", "mixsync")
                AppUrls.addCommonParams(json)
                // dtype is fixed to the text "8012". The same literal appears in the word-review
                // key and in both broadcast action names below.
                json.put("dtype", "8012")
                val cdata = JSONObject()
                // Each requested type adds one cdata entry under KeyProvider.key(name). The import
                // loop rebuilds the same key from the same name, so both halves address the same
                // sdata field. Types with no branch add nothing, for example 15 from
                // startFullupdate, as do repeated types beyond the first, because put overwrites.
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
                            // Bookmarks take the uid as an Int. uid is non-null here, so toInt()
                            // runs and throws NumberFormatException for a non-numeric uid. The
                            // outer catch turns that into false for the whole sync.
                            cdata.put(key, BookmarkRepo.build(appAccountInfo.uid?.toInt() ?: 0, key))
                        }

                        12 -> {
                            val key = KeyProvider.key("teachingmaterial")
                            // This user's local sync data is cleaned before the version JSON is
                            // built, so the payload shows the state after cleaning. The same uid
                            // toInt() conversion as for bookmarks applies.
                            SyncManager.cleanSyncData(appAccountInfo.uid!!)
                            cdata.put(key, SyncManager.buildVersionJson((appAccountInfo.uid!!).toInt(), key))
                        }

                        13 -> {
                            // The name passed to KeyProvider is "word_review_" plus the dtype,
                            // which is "word_review_8012" before the provider derives the key from
                            // it.
                            val key = KeyProvider.key(StringBuilder().append("word_review_").append("8012").toString())
                            cdata.put(key, LearningDbRepo.LearningQueries.buildSyncPayload(appAccountInfo.uid!!, key))
                        }

                        4 -> {
                            // Type 4 uses the key derived from an empty name. The reply is read
                            // back under that same key, and pullSyncData derives its tag from an
                            // empty name as well.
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
                // The whole outgoing cdata is logged at error level on each call, after every type
                // has been built.
                WelderexLogApi.error(LOG_TAG + "learningData: ", cdata.toString())
                json.put("cdata", cdata)

                // The start broadcast is sent before the request, even if the request is then
                // skipped or fails. Only the success path below sends a second broadcast. It
                // carries the login state its listeners read (only a signed-in user syncs).
                val intent = Intent("cn.dict.android.digitize.8012.sync.start.data.receiver")
                    .putExtra(BaseActivity.EXTRA_LOGIN_STATUS, true)
                LocalBroadcastManager.getInstance(BaseApplication.getApplication()).sendBroadcast(intent)

                // The URL is built through AppUrls.buildUrl for user.php. mixSync and pullSyncData
                // reach the same page name through urlFactory.buildDatacenterUrl.
                val url = AppUrls.buildUrl("user.php?", WelderexAppEnvApi.ts)
                val requestData = json.toString()
                var result: String? = null
                if (!url.isNullOrEmpty()) {
                    // The gate order is the same as in the other requests: the limiter first, then
                    // the privacy agreement. Either refusal leaves result null, the method falls
                    // through to false, and the start broadcast has already gone out.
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
                    val resultJSON = JSONObject(result)
                    val state = resultJSON.optInt("state")
                    // A reply counts only with state 1 and a non-null sdata. State 1 without
                    // sdata, and any state other than -1, return false without the second
                    // broadcast.
                    if (state == 1 && !resultJSON.isNull("sdata")) {
                        val sdata = resultJSON.getJSONObject("sdata")
                        if (sdata != null) {

                            WelderexLogApi.error(LOG_TAG + "sdata: ", sdata.toString())

                            // getJSONObject throws if the server left out a requested key. That
                            // stops the remaining imports and the success broadcast, and the catch
                            // returns false. Imports that ran before the missing key stay applied.
                            for (type in dataTypes) {
                                when (type) {
                                    9 -> {
                                        val key = KeyProvider.key("clipboard64")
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
                                        SyncManager.saveSyncData(appAccountInfo.uid!!, key, sdata.getJSONObject(key))
                                    }

                                    13 -> {
                                        val key = KeyProvider.key(StringBuilder().append("word_review_").append("8012").toString())
                                        LearningDbRepo.LearningQueries.importSyncPayload(appAccountInfo.uid!!, key, sdata.getJSONObject(key))
                                    }

                                    4 -> {
                                        val key = KeyProvider.key("")
                                        DictationSyncHelper.saveMemberData("8012", (appAccountInfo.uid).toString(), sdata.getJSONObject(key), key)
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
                        // Sent only after every requested type has been imported. Its receivers
                        // therefore run with the server data already saved locally.
                        val intent = Intent("cn.dict.android.digitize.8012.sync.common.data.receiver")
                        LocalBroadcastManager.getInstance(BaseApplication.getApplication()).sendBroadcast(intent)
                        return true
                    } else if (state == -1) {
                        val servertime = resultJSON.optString("servertime")
                        // Only the clock is adjusted. No repeat request is made here and the
                        // method returns false.
                        TimeSyncer.adjust(servertime)
                        WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LOG_TAG, e)
            }
            return false
        }

        // Syncs the logged-in user's dictation records with the server and applies the returned data.
        fun mixSync(dtypeId: String, integers: Array<Int>) {
            // Returns nothing: success or failure shows only in the saved data and the logs. Every
            // exception, whether from parsing, a uid conversion or a missing reply key, is logged
            // by the catch at the bottom.
            try {
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                val baseParams = JSONObject()
                var response: String?
                var jsonObject: JSONObject
                // A guest, uid "0", a missing client id or a null response each end the method
                // before anything is saved.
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
                    // dtype comes from the caller, and every user tag below embeds it. For
                    // example, dtypeId "8012" gives tags built from "history_tx_8012",
                    // "word_tx_8012", "tx_8012", "history_yx_8012" and "wrongset_8012".
                    baseParams.put("dtype", dtypeId)
                    val cdata = JSONObject()
                    // Type 1 sends three sets (history_tx, word_tx and tx), type 2 sends the
                    // history_yx set, and type 3 sends the wrong set. Other values add nothing,
                    // and a repeated type overwrites its own entries.
                    for (i in integers) {
                        when (i) {
                            1 -> {
                                val historyTxUserTag: String = SyncVersionRepo.instance.userTag("history_tx_" + dtypeId)
                                // The tx builders take the uid as an Int. A non-numeric uid throws
                                // here, and the whole sync ends in the catch with no request sent.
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
                    // The request goes through onRequestServerDataCall instead of the inline
                    // limiter and privacy checks used by most other methods. A null reply returns
                    // at once.
                    response = WelderexAppRequestApi.onRequestServerDataCall(url, baseParams.toString())
                    if (response != null){
                        jsonObject = JSONObject(response)
                    } else{
                        return
                    }
                } else {
                    return
                }
                // Reached only with a parsed reply, because every branch of the block above that
                // leaves jsonObject unassigned returns first.
                val state = jsonObject.optInt("state")
                if (state == 1) {
                    if (!jsonObject.isNull("sdata")) {
                        val sdata = jsonObject.optJSONObject("sdata")
                        if (sdata != null) {
                            // The reply is imported for the same types in the same order. Each tag
                            // is rebuilt from the same dtypeId, so the key read from sdata matches
                            // the key written into cdata. A missing tag throws and stops the later
                            // imports.
                            for (i in integers) {
                                when (i) {
                                    1 -> {
                                        val historyTxUserTag: String = SyncVersionRepo.instance.userTag("history_tx_" + dtypeId)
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
                    val servertime = jsonObject.optString("servertime")
                    // Calibration only. Nothing is retried, so the caller has to call mixSync
                    // again to resend.
                    TimeSyncer.instance.calibrate(servertime)
                    WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }

        /**
         * Fetches dictation member data for one dtype with action "sync", saves it and notifies
         * listeners. Like mixSync it returns nothing and logs every exception. A guest, uid "0" or
         * a missing client id ends it before any request.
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
                    // The tag derived from an empty name is used both to build cdata and to save
                    // the reply, so the request and the save refer to the same sync tag.
                    val syncDataUserTag = SyncVersionRepo.instance.userTag("")
                    baseParams.put(
                        "cdata",
                        DictationSyncHelper.buildMemberJson(loginUserInfo.uid.toString(), dtype, syncDataUserTag)
                    )
                    val url: String = AppUrls.urlFactory.buildDatacenterUrl("user.php?", WelderexAppEnvApi.getTs())
                    // A null or empty reply returns before parsing, so nothing is saved and no
                    // broadcast is sent.
                    val response: String? = WelderexAppRequestApi.onRequestServerDataCall(url, baseParams.toString())
                    if (response.isNullOrEmpty()) {
                        return
                    }
                    val jsonObject = JSONObject(response)
                    val state = jsonObject.optInt("state")
                    // Only state 1 with a non-null sdata leads to the save and the broadcast. Any
                    // other state ends the method with nothing saved and no broadcast.
                    if (state == 1) {
                        if (!jsonObject.isNull("sdata")) {
                            val sdata = jsonObject.getJSONObject("sdata")
                            if (sdata != null) {
                                DictationSyncHelper.saveMemberData(
                                    dtype,
                                    loginUserInfo.uid.toString(),
                                    sdata,
                                    syncDataUserTag
                                )
                            }
                            //发送一个广播，做事件通知
                            val intent = Intent("cn.dict.android.digitize.8012.sync.common.data.receiver")
                            // The broadcast is sent after saveMemberData returns, so its receivers
                            // run after the member data has been saved. It uses the same action as
                            // the success broadcast of syncLearningData.
                            val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(BaseApplication.applicationHolder.getApplication())
                            localBroadcastManager.sendBroadcast(intent)
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }

        @SuppressLint("CheckResult")
        fun translateGeneral(source: String?): AppTranslationInfo {
            // The lambda only adds the source text. It runs after the common parameters, so a
            // "text" key set by them would be replaced.
            val request: (JSONObject) -> Unit = { cdata -> cdata.put("text", source) }
            val jsonAddr: String? =
                RequestAddrs.makeJsonRequestAddr(WelderexAppEnvApi, RequestConfig, "cms.", "translateGeneral.php?")
            // The run block yields either a parsed reply whose state is not -1, or a new bean with
            // state -17 and the no-network prompt; it has no other exit.
            val result: AppTranslationDescInfo = run {
                try {
                    WelderexLogApi.debug(
                        ApiRequestHelper.tag(),
                        "jsonBeanRequest() T::class.java=${AppTranslationDescInfo::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    // A guest request carries no uid, auth or mob. The translation still goes
                    // ahead with the client id alone.
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                    val cid = ApiRequestHelper.clientId()
                    // Without a client id no request is made, and the block falls through to the
                    // failure bean.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        RequestConfig.appendCommonParams(cdataJson)
                        request(cdataJson)
                        val cdata = cdataJson.toString()
                        val response: AppTranslationDescInfo? = when {
                            jsonAddr.isNullOrEmpty() -> null
                            !ApiRequestHelper.onApiCallLimitedCheck(jsonAddr) -> {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$jsonAddr")
                                null
                            }
                            !WelderexAppEnvApi.isAgreeWelderexProtocol() -> {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$jsonAddr")
                                null
                            }
                            else -> {
                                val bean: AppTranslationDescInfo? =
                                    if ((AppTranslationDescInfo::class.java as Class<*>) == ByteArray::class.java) {
                                        val buffer = WelderexRequestClient.requestNetBuffer(jsonAddr, cdata, true, true)
                                        buffer as? AppTranslationDescInfo
                                    } else {
                                        val sdata = WelderexRequestClient.requestNetData(jsonAddr, cdata, true, true)
                                        if (sdata.isNullOrEmpty()) {
                                            null
                                        } else if ((AppTranslationDescInfo::class.java as Class<*>) == String::class.java) {
                                            sdata as? AppTranslationDescInfo
                                        } else {
                                            try {
                                                if (sdata.isEmpty()) {
                                                    null
                                                } else {
                                                    val parsed = runCatching {
                                                        val adapter: JsonAdapter<AppTranslationDescInfo> =
                                                            WelderexAppJsonApi.moshi.adapter(AppTranslationDescInfo::class.java).nullSafe()
                                                        adapter.fromJson(sdata)
                                                    }
                                                    parsed.exceptionOrNull()?.let { e ->
                                                        WelderexLogApi.exception(
                                                            "WelderexAppJsonApi", e,
                                                            "fromJson() jsonStr=$sdata type=${AppTranslationDescInfo::class.java}"
                                                        )
                                                    }
                                                    parsed.getOrNull()
                                                }
                                            } catch (e: Exception) {
                                                WelderexLogApi.eLog("${ApiRequestHelper.tag()}->requestServerData() url=$jsonAddr cdata=$cdata sdata=$sdata")
                                                WelderexLogApi.exception(ApiRequestHelper.tag(), e)
                                                null
                                            }
                                        }
                                    }
                                if (bean != null) {
                                    // Only a parsed bean is recorded with the limiter. A reply
                                    // that fails to parse leaves no record of the call.
                                    ApiRequestHelper.recordApiCall(jsonAddr)
                                }
                                bean
                            }
                        }
                        if (response is AppBaseRequestBean) {
                            // Any state other than -1 is returned from the block as the result,
                            // error states included. Only -1 falls through after setting the
                            // server time, so it ends as the -17 failure bean.
                            if (response.state != -1) return@run response
                            // 本地时间异常，使用服务器时间校准
                            WelderexAppEnvApi.servertime = response.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$jsonAddr).")
                        }
                    }
                } catch (e: Exception) {
                    RequestErrors.logRequestException(ApiRequestHelper, WelderexLogApi, e)
                }
                // 请求失败时返回带错误状态的对象
                val failed = AppTranslationDescInfo::class.java.newInstance() as AppBaseRequestBean
                failed.state = -17
                RequestMessages.setPromptMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, failed)
                failed as AppTranslationDescInfo
            }

            var transText: String? = null
            // isSuccess is read from the first reply. When it is false, neither the translation
            // fetch nor the split runs, and the method returns the first reply's state and msg
            // with no target text or words.
            if (result.isSuccess) {
                // 读取构造的url地址
                val transUrl = result.url
                if (!transUrl.isNullOrEmpty()) {
                    try {
                        // The translation URL is fetched with an empty body and both flags false.
                        // The reply's "Code" is only logged, and "Data"."Translated" becomes the
                        // text. Any failure, including a non-JSON reply, leaves transText null and
                        // so skips the split.
                        WelderexAppRequestApi.stringRequest(result.url!!, "", false, false).let { response ->
                            response?.let { jsonText ->
                                val jsonData = JSONObject(jsonText)
                                jsonData.optString("Code").run {
                                    WelderexLogApi.nLog("translateInfo() trans url=${result.url} code=$this")
                                }
                                transText = jsonData.optJSONObject("Data")?.optString("Translated")
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(logTag(), e)
                    }
                }
            }

            var words: ArrayList<AppTranslationInfo.SplitInfo>? = null
            if (!transText.isNullOrEmpty()) {
                // Joins source and translation with one space. A null source contributes an empty
                // string, which gives for example " привет".
                val combinedSentence = "${source ?: ""} ${transText ?: ""}"

                // true when neither text contains the other, ignoring case, or when source is
                // null. Example: source "Hello world" with translation "hello" gives false, so
                // only the source is split. Source "cat" with translation "кошка" gives true, so
                // "cat кошка" is split.
                val nlpFilterRules =
                    source == null
                        || (!source.lowercase(Locale.ROOT).contains(transText!!.lowercase(Locale.ROOT))
                        && !transText!!.lowercase(Locale.ROOT).contains(source.lowercase(Locale.ROOT)))
                val textSentence = if (nlpFilterRules) combinedSentence else source

                val splitRequest: (JSONObject) -> Unit = { cdata -> cdata.put("text", textSentence) }
                val splitAddr: String? =
                    RequestAddrs.makeJsonRequestAddr(WelderexAppEnvApi, RequestConfig, "cms.", "welderexNlp.php?")
                // 执行分词操作
                val splitResult: SplitWordNlpBean = run {
                    try {
                        WelderexLogApi.debug(
                            ApiRequestHelper.tag(),
                            "jsonBeanRequest() T::class.java=${SplitWordNlpBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                        )
                        val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                        val cdataJson = JSONObject()
                        if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                        val cid = ApiRequestHelper.clientId()
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            RequestConfig.appendCommonParams(cdataJson)
                            splitRequest(cdataJson)
                            val cdata = cdataJson.toString()
                            val response: SplitWordNlpBean? = when {
                                splitAddr.isNullOrEmpty() -> null
                                !ApiRequestHelper.onApiCallLimitedCheck(splitAddr) -> {
                                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$splitAddr")
                                    null
                                }
                                !WelderexAppEnvApi.isAgreeWelderexProtocol() -> {
                                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$splitAddr")
                                    null
                                }
                                else -> {
                                    val bean: SplitWordNlpBean? =
                                        if ((SplitWordNlpBean::class.java as Class<*>) == ByteArray::class.java) {
                                            val buffer = WelderexRequestClient.requestNetBuffer(splitAddr, cdata, true, true)
                                            buffer as? SplitWordNlpBean
                                        } else {
                                            val sdata = WelderexRequestClient.requestNetData(splitAddr, cdata, true, true)
                                            if (sdata.isNullOrEmpty()) {
                                                null
                                            } else if ((SplitWordNlpBean::class.java as Class<*>) == String::class.java) {
                                                sdata as? SplitWordNlpBean
                                            } else {
                                                try {
                                                    if (sdata.isEmpty()) {
                                                        null
                                                    } else {
                                                        val parsed = runCatching {
                                                            val adapter: JsonAdapter<SplitWordNlpBean> =
                                                                WelderexAppJsonApi.moshi.adapter(SplitWordNlpBean::class.java).nullSafe()
                                                            adapter.fromJson(sdata)
                                                        }
                                                        parsed.exceptionOrNull()?.let { e ->
                                                            WelderexLogApi.exception(
                                                                "WelderexAppJsonApi", e,
                                                                "fromJson() jsonStr=$sdata type=${SplitWordNlpBean::class.java}"
                                                            )
                                                        }
                                                        parsed.getOrNull()
                                                    }
                                                } catch (e: Exception) {
                                                    WelderexLogApi.eLog("${ApiRequestHelper.tag()}->requestServerData() url=$splitAddr cdata=$cdata sdata=$sdata")
                                                    WelderexLogApi.exception(ApiRequestHelper.tag(), e)
                                                    null
                                                }
                                            }
                                        }
                                    if (bean != null) {
                                        ApiRequestHelper.recordApiCall(splitAddr)
                                    }
                                    bean
                                }
                            }
                            if (response is AppBaseRequestBean) {
                                if (response.state != -1) return@run response
                                // 本地时间异常，使用服务器时间校准
                                WelderexAppEnvApi.servertime = response.servertime?.toLongOrNull() ?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$splitAddr).")
                            }
                        }
                    } catch (e: Exception) {
                        RequestErrors.logRequestException(ApiRequestHelper, WelderexLogApi, e)
                    }
                    // 请求失败时返回带错误状态的对象
                    val failed = SplitWordNlpBean::class.java.newInstance() as AppBaseRequestBean
                    failed.state = -17
                    RequestMessages.setPromptMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, failed)
                    failed as SplitWordNlpBean
                }

                splitResult.apply {
                    // 1. 标记每个单词是否为词组
                    if (state == 1) {
                        // A suggestion is marked as a phrase when its word contains a space: "ice
                        // cream" is a phrase, "ice" is not. The marking only runs for state 1.
                        suggest?.forEach { item ->
                            item.word?.apply {
                                item.isPhrases = this.contains(" ")
                            }
                        }
                    }

                    // 2. 封装数据结构
                    words = suggest?.takeIf {
                        it.isNotEmpty()
                    }?.let { list ->
                        ArrayList<AppTranslationInfo.SplitInfo>().apply {
                            list.forEach {
                                // Each suggestion is copied field by field (word, pos, isPhrases,
                                // uwid) into the SplitInfo type that the translation result
                                // carries.
                                val entry = AppTranslationInfo.SplitInfo()
                                entry.word = it.word
                                entry.pos = it.pos
                                entry.isPhrases = it.isPhrases
                                entry.uwid = it.uwid
                                add(entry)
                            }
                        }
                    }
                }
            }

            val translation = AppTranslationInfo()
            // state and msg come from the translation reply, not from the split, so a failed split
            // does not change the reported state.
            translation.state = result.state  // 读取状态字段
            translation.msg = result.msg      // 读取Msg字段
            translation.data = AppTranslationInfo.TranslationData().apply {
                targetText = transText     // 翻译文字
                // source here is the language reported by the first reply, not the input text.
                this.source = result.lang
                splitlist = words          // 分词内容
            }
            return translation
        }

        @JvmStatic
        fun checkUpdate(blockActivity: BaseActivity?) {
            try {
                var updateBean: UpdateBean? = null
                val appAccount = WelderexAppAccountApi.loginUserInfo
                val jObj = JSONObject()
                if (appAccount != null && !appAccount.uid.isNullOrEmpty() && appAccount.uid != "0") {
                    jObj.put("uid", appAccount.uid)
                    jObj.put("auth", appAccount.auth)
                }
                // Without a client id the check is skipped without any log entry.
                val appImei = getCid()
                if (appImei.isNullOrEmpty()) {
                    return
                }
                jObj.put("cid", appImei)
                // Uses appendClientParams for the shared fields, and no action field is sent,
                // unlike the sync calls.
                AppUrls.appendClientParams(jObj)

                val strUrl = AppUrls.buildDatacenterUrl("update.php?", WelderexAppEnvApi.ts)
                val cdata = jObj.toString()
                if (!strUrl.isNullOrEmpty()) {
                    if (!CallLimiter.onApiCallLimitedCheck(strUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$strUrl")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$strUrl")
                    } else {
                        // UpdateBean is neither ByteArray nor String, so the reply goes through
                        // Moshi. A parse failure is logged and leaves updateBean null.
                        val beanClass: Class<*> = UpdateBean::class.java
                        if (beanClass == ByteArray::class.java) {
                            val buffer = WelderexRequestClient.requestNetBuffer(strUrl, cdata, true, true)
                            updateBean = buffer as? UpdateBean
                        } else {
                            val sdata = WelderexRequestClient.requestNetData(strUrl, cdata, true, true)
                            if (!sdata.isNullOrEmpty()) {
                                if (beanClass == String::class.java) {
                                    updateBean = sdata as? UpdateBean
                                } else {
                                    try {
                                        val result = runCatching {
                                            WelderexAppJsonApi.moshi.adapter(UpdateBean::class.java).nullSafe().fromJson(sdata)
                                        }
                                        result.exceptionOrNull()?.let {
                                            WelderexLogApi.exception(
                                                "WelderexAppJsonApi", it,
                                                "fromJson() jsonStr=$sdata type=${UpdateBean::class.java}"
                                            )
                                        }
                                        updateBean = result.getOrNull()
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog(CallLimiter.getTag() + "->requestServerData() url=" + strUrl + " sdata=" + sdata)
                                        WelderexLogApi.exception(CallLimiter.getTag(), e)
                                    }
                                }
                            }
                        }
                        // Recorded with the limiter only when a bean was parsed.
                        if (updateBean != null) {
                            CallLimiter.recordApiCall(strUrl)
                        }
                    }
                }
                if (updateBean != null) {
                    // States other than 1 and -1 are ignored without logging.
                    if (updateBean.state == 1) {
                        TimeSyncer.onUpdateResult(blockActivity, updateBean)
                    } else if (updateBean.state == -1) {
                        TimeSyncer.setServerTime(updateBean.servertime)
                        WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }
        }

        @JvmStatic
        fun updateHomeModulePrice2() {
            WelderexLogApi.debug(getLogTag(), "updateHomeModulePrice()")
            // A delegated property backed by EventTracker with the key "090" and default "".
            // Reading it supplies the md5 that is sent; the assignment at the end writes the new
            // value through the delegate.
            var dataMd5 by EventTracker("090", "")
            val fillParams: (JSONObject) -> Unit = { cdata ->
                cdata.put("md5", dataMd5)
            }
            // The URL is built once, before the request, from the pay host and price_details.php.
            val strUrl = buildServiceUrl(WelderexAppEnvApi, PayUrls, "pay.", "price_details.php?")

            // The labelled run request@ returns either a parsed bean whose state is not -1, or a
            // new bean with state -17 after showPromptToast with the no-network string.
            val responseData: HomeModulePriceRequestInfo = run request@{
                try {
                    WelderexLogApi.debug(
                        CallLimiter.getTag(),
                        "jsonBeanRequest() T::class.java=${HomeModulePriceRequestInfo::class.java}" +
                            " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val appAccount = WelderexAppAccountApi.loginUserInfo
                    val cdataJson = JSONObject()
                    if (appAccount != null && !appAccount.uid.isNullOrEmpty() && appAccount.uid != "0") {
                        cdataJson.put("uid", appAccount.uid)
                        cdataJson.put("auth", appAccount.auth)
                        cdataJson.put("mob", appAccount.mobile)
                    }
                    val cid = CallLimiter.getClientId()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        PayUrls.appendPayParams(cdataJson)
                        // fillParams runs after the pay parameters, so md5 is added last and
                        // replaces any md5 they set.
                        fillParams(cdataJson)
                        val cdata = cdataJson.toString()
                        var result: HomeModulePriceRequestInfo? = null
                        if (!strUrl.isNullOrEmpty()) {
                            if (!CallLimiter.onApiCallLimitedCheck(strUrl)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$strUrl")
                            } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$strUrl")
                            } else {
                                val beanClass: Class<*> = HomeModulePriceRequestInfo::class.java
                                if (beanClass == ByteArray::class.java) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(strUrl, cdata, true, true)
                                    result = buffer as? HomeModulePriceRequestInfo
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(strUrl, cdata, true, true)
                                    if (!sdata.isNullOrEmpty()) {
                                        if (beanClass == String::class.java) {
                                            result = sdata as? HomeModulePriceRequestInfo
                                        } else {
                                            try {
                                                val parsed = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(HomeModulePriceRequestInfo::class.java)
                                                        .nullSafe().fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi", it,
                                                        "fromJson() jsonStr=$sdata type=${HomeModulePriceRequestInfo::class.java}"
                                                    )
                                                }
                                                result = parsed.getOrNull()
                                            } catch (e: Exception) {
                                                WelderexLogApi.eLog(CallLimiter.getTag() + "->requestServerData() url=" + strUrl + " sdata=" + sdata)
                                                WelderexLogApi.exception(CallLimiter.getTag(), e)
                                                result = null
                                            }
                                        }
                                    }
                                }
                                if (result != null) {
                                    CallLimiter.recordApiCall(strUrl)
                                }
                            }
                        }
                        // A state -1 bean only sets the server time and then falls through, past
                        // the catch, to the failure bean.
                        if (result is AppBaseRequestBean) {
                            if (result.state != -1) {
                                return@request result
                            }
                            WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$strUrl).")
                        }
                    }
                } catch (e: Exception) {
                    logRequestException(CallLimiter, WelderexLogApi, e)
                }
                // No usable response: hand back an empty bean flagged as a network failure
                val defaultData = HomeModulePriceRequestInfo::class.java.newInstance()
                val bean = defaultData as AppBaseRequestBean
                bean.state = -17
                showPromptToast(AppBaseApplication.instance, R.string.hub_prompt_no_network, bean)
                defaultData
            }

            // Only state 1 changes stored data. The -17 fallback leaves configs and md5 untouched,
            // so the next call sends the previous md5 again.
            if (responseData.state == 1) {
                if (!responseData.purchasable_items.isNullOrEmpty()) {

                    responseData.purchasable_items?.let { purchasable_items ->
                        val dtypeMap = kotlin.collections.hashMapOf<String, Any?>()
                        val gson = GsonProvider.gson()

                        var loadDataMap: MutableMap<String, String>? = null
                        // Null entries are skipped. loadDataMap is created lazily, so a map with
                        // only null entries makes no loadData call. Both maps share keys: dtypeMap
                        // holds each item's dtype and loadDataMap its Gson JSON.
                        for (key in purchasable_items.keys) {
                            val info = responseData.purchasable_items!![key]
                            if (info != null) {
                                if (loadDataMap == null) {
                                    loadDataMap = kotlin.collections.hashMapOf()
                                }
                                val strData = gson.toJson(info)

                                loadDataMap[key] = strData
                                dtypeMap[key] = info.dtype
                            }
                        }
                        if (loadDataMap != null) {
                            ModuleConfigStore.loadData(dtypeMap, loadDataMap)
                        }
                    }
                }

                if (!responseData.ctypes.isNullOrEmpty()) {
                    val ctypes = responseData.ctypes!!
                    // wx_pay_support is set when ctypes contains any of the three names wxpay,
                    // nowwxpay or vivowxpay; qr_pay_support follows qrpay. Both flags are stored
                    // as the text "true" or "false", and only when ctypes is non-empty.
                    val hasWxPay = ctypes.contains("wxpay") || ctypes.contains("nowwxpay") || ctypes.contains("vivowxpay")
                    AppContainer.putConfig("0", "wys_ehhe_8012", "wx_pay_support", hasWxPay.toString())
                    val hasQrPay = ctypes.contains("qrpay")
                    AppContainer.putConfig("0", "wys_ehhe_8012", "qr_pay_support", hasQrPay.toString())
                }

                // A reply without md5 stores "", so the next request sends an empty md5.
                dataMd5 = responseData.md5 ?: ""
            }
        }

        /**
         * Lazily resolves to the companion object itself, so helper and Actions refer to the same
         * object.
         */
        val helper: Actions by lazy { Actions }

        @JvmStatic
        fun updateHomeModuleStructInfo(): Boolean {
            WelderexLogApi.info(getLogTag(), "updateHomeModuleStructInfo()")
            val requestUrl = RequestUrlBuilder.buildUrl(WelderexAppEnvApi, CmsRequestParams, "cms.", "combine_update.php?")
            var response: HomeModuleStructInfo? = null
            try {
                WelderexLogApi.debug(
                    RequestHelper.getLogTag(),
                    "jsonBeanRequest() T::class.java=${HomeModuleStructInfo::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                val requestJson = JSONObject()
                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    requestJson.put("uid", loginUserInfo.uid)
                    requestJson.put("auth", loginUserInfo.auth)
                    requestJson.put("mob", loginUserInfo.mobile)
                }
                // Without a client id no request is made. response stays null, and the state -17
                // fallback makes the method return false.
                val cid = RequestHelper.getCid()
                if (!cid.isNullOrEmpty()) {
                    requestJson.put("cid", cid)
                    CmsRequestParams.appendCommonParams(requestJson)
                    val cdataJson = requestJson.toString()
                    // The chain returns null for an empty URL, a limiter refusal or a missing
                    // privacy agreement. Only the privacy-agreed branch sends the request and
                    // parses the reply.
                    val bean: HomeModuleStructInfo? = if (requestUrl.isNullOrEmpty()) {
                        null
                    } else if (!RequestHelper.onApiCallLimitedCheck(requestUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$requestUrl")
                        null
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        val sdata = WelderexRequestClient.requestNetData(requestUrl, cdataJson, true, true)
                        val parsed = if (sdata.isNullOrEmpty()) {
                            null
                        } else {
                            try {
                                val result = runCatching {
                                    WelderexAppJsonApi.moshi.adapter(HomeModuleStructInfo::class.java).nullSafe().fromJson(sdata)
                                }
                                result.exceptionOrNull()?.let {
                                    WelderexLogApi.exception(
                                        "WelderexAppJsonApi",
                                        it,
                                        "fromJson() jsonStr=$sdata type=${HomeModuleStructInfo::class.java}"
                                    )
                                }
                                result.getOrNull()
                            } catch (e: Exception) {
                                WelderexLogApi.eLog("${RequestHelper.getLogTag()}->requestServerData() url=$requestUrl sdata=$sdata")
                                WelderexLogApi.exception(RequestHelper.getLogTag(), e)
                                null
                            }
                        }
                        if (parsed != null) {
                            RequestHelper.recordApiCall(requestUrl)
                        }
                        parsed
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$requestUrl")
                        null
                    }
                    if (bean != null) {
                        // A state -1 bean only sets the server time. response stays null, so the
                        // method returns false.
                        if (bean.state != -1) {
                            response = bean
                        } else {
                            // State -1: local clock is off, calibrate against the server time
                            WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$requestUrl).")
                        }
                    }
                }
            } catch (e: Exception) {
                RequestErrorLogger.log(RequestHelper, WelderexLogApi, e)
            }
            // The fallback exists so the state check below has a bean to read. With state -17 that
            // check fails and the method returns false.
            val eResult = response ?: HomeModuleStructInfo::class.java.newInstance().also {
                it.state = -17
                RequestBeanMessages.setMessage(AppBaseApplication, R.string.hub_prompt_no_network, it)
            }
            if (eResult.state == 1) {
                val gson = GsonProvider.get()
                // The reading block is stored as Gson JSON under data_home_struct_reading when
                // present and non-empty.
                eResult.reading?.apply {
                    val readingJson = gson.toJson(this)
                    if (!readingJson.isNullOrEmpty()) {
                        TrackEvent.setMoreData("0", "wys_ehhe_8012", "data_home_struct_reading", readingJson.toString())
                    }
                }

                if (eResult.items?.isNotEmpty() == true) {
                    val saveModuleViewIds = HashMap<String, String>()
                    val saveModuleViewGrants = HashMap<String, Any?>()
                    // Items without a dtype are skipped entirely: they get no download and are
                    // left out of the saved intro info.
                    eResult.items?.keys?.forEach { key ->
                        eResult.items?.get(key)?.let { info ->
                            if (!info.dtype.isNullOrEmpty()) {
                                // Categories "0" and "1" download the file at dlurl and cache its
                                // UTF-8 text per dtype. Category "7" deletes the installed lexicon
                                // "<id>.reading". Every other category is only saved.
                                when (info.category) {
                                    "0", "1" -> {
                                        if (!info.dlurl.isNullOrEmpty()) {
                                            try {
                                                val dependData =
                                                    WelderexAppRequestApi.downloadFileRequest(info.dlurl)
                                                WelderexLogApi.nLog(
                                                    "updateHomeModuleStructInfo() find new version dtype=${info.dtype} dlurl=${info.dlurl} status=${dependData != null}"
                                                )
                                                // A failed download logs status=false and leaves the
                                                // previously cached list for that dtype in place.
                                                if (dependData != null) {
                                                    val cacheData = String(
                                                        dependData,
                                                        Charsets.UTF_8
                                                    )
                                                    TrackEvent.setMoreData(
                                                        "0",
                                                        "wys_ehhe_8012",
                                                        "data_home_lesson_resource_list_${info.dtype}",
                                                        cacheData.toString()
                                                    )
                                                }
                                            } catch (e: Exception) {
                                                WelderexLogApi.exception(getLogTag(), e)
                                            }
                                        }
                                    }
                                    "7" -> {
                                        WelderexAppLexiconApi.deleteInstalledLexicon("${info.id}.reading")
                                    }
                                }
                                // Every item that has a dtype is saved under its item key as Gson
                                // JSON, and its grant goes into a second map under the same key.
                                val viewJsonStr = gson.toJson(info)
                                saveModuleViewIds[key] = viewJsonStr
                                saveModuleViewGrants[key] = info.grant
                            }
                        }
                    }

                    // saveModuleIntroInfo is called once, after the loop, with the grants and
                    // views maps together.
                    if (saveModuleViewIds.size > 0) {
                        WelderexLogApi.nLog("updateHomeModuleStructInfo() saveModuleIntroInfo key=${saveModuleViewIds.keys}")
                        ModuleConfigStore.saveModuleIntroInfo(
                            saveModuleViewGrants,
                            saveModuleViewIds
                        )
                    }
                }
                // The section order the home grid lists the lesson sections in, and the sections'
                // modules. Stored after the items, as a stored structure is read as complete.
                eResult.order?.let {
                    TrackEvent.setMoreData("0", "wys_ehhe_8012", "data_home_struct_order", gson.toJson(it))
                }
                eResult.lesson?.apply {
                    val lessonJson = gson.toJson(this)
                    if (!lessonJson.isNullOrEmpty()) {
                        TrackEvent.setMoreData("0", "wys_ehhe_8012", "data_home_struct_id", lessonJson.toString())
                    }
                }

                // true even when some downloads failed; only the reply state decides the result.
                return true
            }
            return false
        }

        @JvmStatic
        fun sendNoticeAction(action: String, noticeId: String): BaseRequestBean {
            try {
                val info = WelderexAppAccountApi.getLoginUserInfo()
                val requestJson = JSONObject()
                if (info != null && !info.uid.isNullOrEmpty() && info.uid != "0") {
                    requestJson.put("uid", info.uid)
                    requestJson.put("auth", info.auth)
                }
                val cid = getCid()
                if (cid.isNullOrEmpty()) {
                    return BaseRequestBean(
                        -17,
                        BaseApplication.instance.getString(R.string.no_network)
                    )
                }
                requestJson.put("cid", cid)
                // atype and dtype are sent as the number 8012, not as text.
                requestJson.put("atype", 8012)
                requestJson.put("dtype", 8012)
                requestJson.put("action", action)
                // A noticeId of "" or "0" sends no notice field.
                if (noticeId.isNotEmpty() && noticeId != "0") {
                    requestJson.put("notice", noticeId)
                }
                ServerRequestParams.appendCommonParams(requestJson)
                val requestUrl = ServerRequestParams.buildRequestUrl("personal_data.php?", WelderexAppEnvApi.ts)
                val cdataJson = requestJson.toString()
                var sdata: String? = null
                if (!requestUrl.isNullOrEmpty()) {
                    if (!RequestHelper.onApiCallLimitedCheck(requestUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$requestUrl")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$requestUrl")
                    } else {
                        val response = WelderexRequestClient.requestNetData(requestUrl, cdataJson, true, true)
                        if (!response.isNullOrEmpty()) {
                            sdata = response
                        }
                        if (sdata != null) {
                            RequestHelper.recordApiCall(requestUrl)
                        }
                    }
                }
                if (!sdata.isNullOrEmpty()) {
                    val responseJson = JSONObject(sdata)
                    // Any state that is present, including -1, is returned as it is; this method
                    // does not adjust the clock.
                    if (!responseJson.isNull("state")) {
                        val eResult = BaseRequestBean(responseJson.optInt("state"), responseJson.optString("msg"))
                        // client_data becomes sdata as text. optString yields "" when the field is
                        // missing.
                        eResult.sdata = responseJson.optString("client_data")
                        return eResult
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }
            return BaseRequestBean(-17, BaseApplication.instance.getString(R.string.no_network))
        }

        /**
         * 以激活码请求 pay 接口。
         *
         * @param grant 可为null，不为null时作为 grants 提交。
         * @param params 附加的请求参数，可为null。
         * */
        fun requestBeanWithCode(grant: String?, code: String, params: Map<String, String>?): BaseRequestBean {
            // grant becomes a one-element grants array. Each params entry is copied into cdata
            // after code, so a params key named "code" or "grants" replaces that field.
            val fillCdata: (JSONObject) -> Unit = { cdata ->
                if (null != grant) {
                    JSONArray().let {
                        it.put(grant)
                        cdata.put("grants", it)
                    }
                }
                cdata.put("code", code)
                params?.let {
                    for (key in it.keys) {
                        cdata.put(key, it[key])
                    }
                }
            }
            val url = UrlBuilder.build(WelderexAppEnvApi, RequestHelper, "pay.", "activate.php?")
            // The block is typed Any?, but its only exits are a parsed BaseRequestBean or the
            // failure bean created from BaseRequestBean, so the final cast succeeds.
            val response: Any? = run {
                try {
                    WelderexLogApi.debug(
                        RequestCore.logTag,
                        "jsonBeanRequest() T::class.java=" + BaseRequestBean::class.java.toString() + " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val cdataJson = JSONObject()
                    // A guest or an account with uid "0" sends neither uid, auth nor mob.
                    WelderexAppAccountApi.loginUserInfo?.let { acc ->
                        if (acc.uid.isNullOrEmpty() || acc.uid == "0") {
                            // 未登录或登陆异常。
                        } else {
                            cdataJson.put("uid", acc.uid)
                            cdataJson.put("auth", acc.auth)
                            cdataJson.put("mob", acc.mobile)
                        }
                    }
                    val cid = RequestCore.cid
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        RequestHelper.appendCommonParams(cdataJson)
                        fillCdata(cdataJson)
                        val cdata = cdataJson.toString()

                        val bean: Any? = if (url.isNullOrEmpty()) {
                            null
                        } else if (!RequestCore.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                            val beanClass: Class<*> = BaseRequestBean::class.java
                            // BaseRequestBean is neither ByteArray nor String, so the Moshi branch
                            // runs.
                            val data: Any? = if (beanClass == ByteArray::class.java) {
                                WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? BaseRequestBean
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (sdata.isNullOrEmpty()) {
                                    null
                                } else if (beanClass == String::class.java) {
                                    (sdata as Any) as? BaseRequestBean
                                } else {
                                    try {
                                        val jsonApi = WelderexAppJsonApi
                                        if (!sdata.isNullOrEmpty()) {
                                            runCatching {
                                                jsonApi.moshi.adapter(BaseRequestBean::class.java).nullSafe().fromJson(sdata)
                                            }.onFailure {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi",
                                                    it,
                                                    "fromJson() jsonStr=" + sdata + " type=" + BaseRequestBean::class.java.toString()
                                                )
                                            }.getOrNull()
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog(RequestCore.logTag + "->requestServerData() url=" + url + " cdata=" + cdata + " sdata=" + sdata)
                                        WelderexLogApi.exception(RequestCore.logTag, e)
                                        null
                                    }
                                }
                            }
                            if (data != null) {
                                // This path records the call through RequestCore.onApiCalled,
                                // while most other methods use CallLimiter.recordApiCall.
                                RequestCore.onApiCalled(url)
                            }
                            data
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the exampleco privacy policy. url=$url")
                            null
                        }

                        // A parsed bean with state -1 is not returned: the server time is set and
                        // the failure bean follows.
                        if (bean is AppBaseRequestBean) {
                            if (bean.state != -1) {
                                return@run bean
                            }
                            // 本地时间异常，以服务端时间校准
                            WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                            val u = "abnormal local time and calibrationTime(request() url=$url)."
                            WelderexLogApi.nLog(u)
                        }
                    }
                } catch (e: Exception) {
                    RequestErrorLogger.log(RequestCore, WelderexLogApi, e)
                }
                // 请求失败时返回无网络状态的 bean
                val failed = BaseRequestBean::class.java.newInstance() as AppBaseRequestBean
                failed.state = -17
                BeanMessageUtils.setMessage(
                    AppBaseApplication.appContext,
                    R.string.hub_prompt_no_network,
                    failed
                )
                failed
            }
            return response as BaseRequestBean
        }

        fun downloadFile(storeUrl: String?, savePath: String?): String? {
            // Returns null for an empty URL or path without calling the download.
            if (storeUrl.isNullOrEmpty() || savePath.isNullOrEmpty()) {
                return null
            }
            return try {
                // Returns whatever downloadFileRequest returns for the URL and path; an exception
                // is logged and gives null.
                WelderexAppRequestApi.downloadFileRequest(storeUrl, savePath)
            } catch (e: Exception) {
                WelderexLogApi.exception(
                    getLogTag(),
                    e
                )
                null
            }
        }

        /**
         * download data
         * @param storeUrl 待下载的目标文件
         * @return 返回byte数组，如果failed，返回null
         * */
        fun downloadBytes(storeUrl: String?): ByteArray? {
            // Unlike downloadFile, exceptions from the download reach the caller.
            // downloadProductResources3 catches them around its call.
            if (storeUrl.isNullOrEmpty()) {
                return null
            }
            return WelderexAppRequestApi.downloadFileRequest(storeUrl)
        }

        /**
         * 加载词库宝数据
         * */
        fun loadCikuBao(): CikuBaoBean {
            // Same request shape as requestBeanWithCode, aimed at cikubao.php with no extra
            // fields. The resulting bean, success or failure, goes through parseOfflineData before
            // it is returned, and a state -17 bean makes no database change there.
            val url = UrlBuilder.build(WelderexAppEnvApi, RequestHelper, "cms.", "cikubao.php?")
            val response: Any? = run {
                try {
                    WelderexLogApi.debug(
                        RequestCore.logTag,
                        "jsonBeanRequest() T::class.java=" + CikuBaoBean::class.java.toString() + " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val cdataJson = JSONObject()
                    WelderexAppAccountApi.loginUserInfo?.let { acc ->
                        if (acc.uid.isNullOrEmpty() || acc.uid == "0") {
                            // 未登录或登陆异常。
                        } else {
                            cdataJson.put("uid", acc.uid)
                            cdataJson.put("auth", acc.auth)
                            cdataJson.put("mob", acc.mobile)
                        }
                    }
                    val cid = RequestCore.cid
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        RequestHelper.appendCommonParams(cdataJson)
                        val cdata = cdataJson.toString()

                        val bean: Any? = if (url.isNullOrEmpty()) {
                            null
                        } else if (!RequestCore.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                            val beanClass: Class<*> = CikuBaoBean::class.java
                            val data: Any? = if (beanClass == ByteArray::class.java) {
                                WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? CikuBaoBean
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (sdata.isNullOrEmpty()) {
                                    null
                                } else if (beanClass == String::class.java) {
                                    (sdata as Any) as? CikuBaoBean
                                } else {
                                    try {
                                        val jsonApi = WelderexAppJsonApi
                                        if (!sdata.isNullOrEmpty()) {
                                            runCatching {
                                                jsonApi.moshi.adapter(CikuBaoBean::class.java).nullSafe().fromJson(sdata)
                                            }.onFailure {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi",
                                                    it,
                                                    "fromJson() jsonStr=" + sdata + " type=" + CikuBaoBean::class.java.toString()
                                                )
                                            }.getOrNull()
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog(RequestCore.logTag + "->requestServerData() url=" + url + " cdata=" + cdata + " sdata=" + sdata)
                                        WelderexLogApi.exception(RequestCore.logTag, e)
                                        null
                                    }
                                }
                            }
                            if (data != null) {
                                RequestCore.onApiCalled(url)
                            }
                            data
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the exampleco privacy policy. url=$url")
                            null
                        }

                        if (bean is AppBaseRequestBean) {
                            if (bean.state != -1) {
                                return@run bean
                            }
                            // 本地时间异常，以服务端时间校准
                            WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                            val u = "abnormal local time and calibrationTime(request() url=$url)."
                            WelderexLogApi.nLog(u)
                        }
                    }
                } catch (e: Exception) {
                    RequestErrorLogger.log(RequestCore, WelderexLogApi, e)
                }
                // 请求失败时返回无网络状态的 bean
                val failed = CikuBaoBean::class.java.newInstance() as AppBaseRequestBean
                failed.state = -17
                BeanMessageUtils.setMessage(
                    AppBaseApplication.appContext,
                    R.string.hub_prompt_no_network,
                    failed
                )
                failed
            }
            val bean = response as CikuBaoBean
            parseOfflineData(bean)
            return bean
        }

        /**
         * 解析离线数据
         * @param cikuBaoBean 解析完成的对象
         * */
        private fun parseOfflineData(cikuBaoBean: CikuBaoBean) {
            val bean = cikuBaoBean

            // A state 1 reply with packages is handled in two stages. First all rows are written
            // in one transaction under DbAccessLock; then the downloaded packages are compared
            // with their installed versions.
            if (bean.state == 1) {
                val list = bean.packages
                if (!list.isNullOrEmpty()) {
                    synchronized(DbAccessLock) {
                        val size = list.size
                        if (size > 0) {
                            BaseApplication.openDatabase(true)
                            val database: SQLiteDatabase? = BaseApplication.openDatabase(true)
                            var cursor: Cursor? = null
                            try {
                                database?.beginTransaction()
                                for (d in list) {
                                    // Packages missing an id or a packagename are skipped in both
                                    // stages.
                                    if (d.id.isNullOrEmpty() || d.packagename.isNullOrEmpty()) {
                                        continue
                                    }
                                    // An app resource (OCR trained data …) is kept in the resource
                                    // table the screens that use it offer its download from.
                                    if (!d.dtype.isNullOrEmpty()) {
                                        // replace into overwrites a row that conflicts on the
                                        // table's unique key. These packages skip the
                                        // offline-package table.
                                        database?.execSQL(
                                            "replace into table_app_res_info (dtype,packagename,id,v,client_ver,size) values (?,?,?,?,?,?);",
                                            arrayOf(d.dtype, d.packagename, d.id, d.v, d.client_ver, d.size)
                                        )
                                        continue
                                    }
                                    //全列查询
                                    val sql =
                                        "select * from table_offline_package_info where id=? and packagename=?;"
                                    cursor = database?.rawQuery(
                                        sql,
                                        arrayOf(d.id!!, d.packagename!!)
                                    )

                                    // A new package is inserted with ver from the reply and
                                    // localver "1.0.0". For an existing package only ver is
                                    // updated, so its localver is kept.
                                    if (!WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                        //新增词库
                                        val sqlInsert =
                                            "insert into table_offline_package_info (id,packagename,word,summary,ver,localver,size) values (?,?,?,?,?,?,?);"

                                        database?.execSQL(
                                            sqlInsert, arrayOf(
                                                d.id,
                                                d.packagename,
                                                d.word,
                                                d.summary,
                                                d.v,
                                                "1.0.0",
                                                d.size
                                            )
                                        )
                                    } else {
                                        //update
                                        val sqlUpdate =
                                            "update table_offline_package_info set ver=? where id=? and packagename=?;"
                                        database?.execSQL(
                                            sqlUpdate,
                                            arrayOf(d.v, d.id, d.packagename)
                                        )
                                    }
                                    // The cursor is closed on each iteration before the next query
                                    // reassigns it; the finally closes the last one.
                                    WelderexAppDBApi.closeCursor(cursor)
                                }
                                // Reached only when no statement threw. commitTransaction runs in
                                // the finally on both paths.
                                database?.setTransactionSuccessful()
                            } catch (e: Exception) {
                                WelderexLogApi.exception(
                                    DbAccessLock.tag,
                                    e
                                )
                            } finally {
                                WelderexAppDBApi.closeCursor(cursor)
                                WelderexAppDBApi.commitTransaction(database)
                            }
                        }
                    }


                    for (d in list) {
                        if (d.packagename.isNullOrEmpty() || d.id.isNullOrEmpty()) {
                            continue
                        }
                        // Only packages already downloaded are compared. dictKey is the version
                        // key read for the installed package.
                        if (PinyinTokenizer.isDownloaded(d.packagename!!)) {
                            // 如果本地有数据
                            val dictKey = PinyinTokenizer.fetchVersionKey(d.id!!, d.packagename!!)
                            if (TextUtils.isEmpty(d.v) || TextUtils.isEmpty(dictKey) || d.v == null || dictKey == null) {
                                continue
                            }
                            // A positive compare result is the update case. A missing v or key
                            // skips this package.
                            if (VersionUtils.compare(d.v!!, dictKey) > 0) {
                                //有更新包
                                var dic by PreferenceDelegate<String>("offline_pkg_version_${d.id}", "")
                                // Both branches here return, so at most one package per call
                                // reaches the event, and the packages after it are not examined.
                                if (dic.isNotEmpty() && VersionUtils.compare(d.v!!, dic) <= 0) {
                                    return
                                }
                                EventTracker.onEvent(
                                    "086_1",
                                    true
                                )
                                // Stored after the event, so a repeat call with the same v stops
                                // at the check above instead of tracking again.
                                dic = d.v!!
                                return
                            }
                        }
                    }
                }
            }
        }

        /**
         * The textbook list: sends the md5 of each stored book structure and stores the ones the
         * server sends back ({dtype: {"md5", "data": {book id: book}}}) in table_product_list_info,
         * where the dictation shelf, the unit lists and the word index read them. The first commit
         * names no request for it; action "productlist" on datacenter/product.php is chosen here.
         * A dtype with an "id" names its word package (the books' lessons and their words, "<id>.adgz"
         * on the download host): it is downloaded and installed by LexiconUpdateInstaller, and the
         * structure is stored only once it is, so a failed download is asked for at the next sync.
         */
        fun updateProductList() {
            // The md5 map is sent under "md5" with dtype "0" and url null, so requestDtypeData
            // builds the datacenter URL from product.php.
            val md5s = JSONObject(cn.telleto.android.digitize.repo.database.api.DatabaseApi.bookStructureMd5s() as Map<*, *>)
            val response = requestDtypeData("0", null, "productlist", JSONObject().put("md5", md5s), "product.php?")
            // requestDtypeData returns the reply's html as msg for state 1. Anything else, or an
            // empty html, ends here without changes.
            if (response.state != 1 || response.msg.isNullOrEmpty()) return
            try {
                val products = JSONObject(response.msg!!)
                // One installer instance serves all dtypes. It is invoked with the file name and
                // its Boolean result decides whether the structure is saved.
                val install = welderex.hub.LexiconUpdateInstaller(products, null)
                for (dtype in products.keys()) {
                    val product = products.getJSONObject(dtype)
                    val lexicon = product.optString("id")
                    if (lexicon.isNotEmpty()) {
                        val file = "$lexicon.adgz"
                        val saved = WelderexAppRequestApi.downloadFileRequest(file, com.welderex.framework.api.WelderexAppFileApi.getFileStoragePath("download/") + file)
                        // A failed download or install skips saving this dtype's structure, and
                        // the loop goes on with the next dtype.
                        if (saved == null || !install(file)) continue
                    }
                    // getJSONObject("data") throws when a product has no data. That ends the whole
                    // loop in the catch and skips loadBookMap.
                    cn.telleto.android.digitize.repo.database.api.DatabaseApi.saveBookStructure(
                        dtype, product.optString("md5"), product.getJSONObject("data").toString())
                }
                // The book map is reloaded once, after all dtypes, not once per saved structure.
                cn.telleto.android.digitize.repo.database.api.DatabaseApi.loadBookMap()
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }
        }

        fun getCid(): String? {
            // A thin wrapper. Callers treat a null or empty result as having no client id and skip
            // their request.
            return WelderexAppRequestApi.getCid()
        }

        /**
         * Posts jsonObject to either the given url or the datacenter page base_url and parses an
         * HtmlBean. jsonObject is modified: uid, auth, cid, action, common params and dtype are
         * added. State 1 returns a bean with the html as msg, other states except -1 return the
         * HtmlBean itself, and everything else returns -17 with the no-network text.
         */
        fun requestDtypeData(
            dtypeId: String,
            url: String?,
            action: String?,
            jsonObject: JSONObject,
            base_url: String?
        ): BaseRequestBean {
            try {
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                if (loginUserInfo != null) {
                    val uid = loginUserInfo.uid ?: ""
                    if (uid.isNotEmpty() && uid != "0") {
                        // uid and auth are written into the caller's object, so a reused
                        // JSONObject keeps them.
                        jsonObject.put("uid", loginUserInfo.uid)
                        jsonObject.put("auth", loginUserInfo.auth)
                    }
                }
                val cid = getCid()
                if (cid.isNullOrEmpty()) {
                    val noNetworkRequestBean = BaseRequestBean(
                        -17,
                        BaseApplication.getApplication().getString(R.string.no_network)
                    )
                    return noNetworkRequestBean
                }
                jsonObject.put("cid", cid)

                if (action != null) {
                    jsonObject.put("action", action)
                }
                ApiSigner.addCommonParams(jsonObject)
                // dtype is put after the common params, so it replaces any dtype they added.
                jsonObject.put("dtype", dtypeId)

                val currentTime = WelderexAppEnvApi.ts
                // An empty url selects the datacenter URL built from base_url and the current
                // timestamp.
                val requestUrl = if (url.isNullOrEmpty()) {
                    ApiSigner.buildDatacenterUrl(base_url.toString(), currentTime)
                } else {
                    if (url.isNullOrEmpty()) {
                        val noNetworkRequestBean = BaseRequestBean(
                            -17,
                            BaseApplication.getApplication().getString(R.string.no_network)
                        )
                        return noNetworkRequestBean
                    }
                    // A given url gets the version parameters appended with the same timestamp.
                    ApiSigner.appendVersionParams(url, currentTime)
                }

                val requestData = jsonObject.toString()
                var htmlBean: HtmlBean? = null
                if (!requestUrl.isNullOrEmpty()) {
                    if (!CallLimiter.onApiCallLimitedCheck(requestUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$requestUrl")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$requestUrl")
                    } else {
                        val serverData = WelderexRequestClient.requestNetData(requestUrl, requestData, true, true)
                        if (!serverData.isNullOrEmpty()) {
                            try {
                                // Parse the response with the shared Moshi instance
                                val result = runCatching {
                                    WelderexAppJsonApi.moshi.adapter(HtmlBean::class.java).nullSafe().fromJson(serverData)
                                }
                                val error = result.exceptionOrNull()
                                if (error != null) {
                                    WelderexLogApi.exception(
                                        "WelderexAppJsonApi", error,
                                        "fromJson() jsonStr=$serverData type=${HtmlBean::class.java}"
                                    )
                                }
                                htmlBean = result.getOrNull()
                            } catch (e: Exception) {
                                WelderexLogApi.eLog("${CallLimiter.tag}->requestServerData() url=$requestUrl sdata=$serverData")
                                WelderexLogApi.exception(CallLimiter.tag, e)
                            }
                        }
                        if (htmlBean != null) {
                            CallLimiter.recordApiCall(requestUrl)
                        }
                    }
                }
                if (htmlBean != null) {
                    // HtmlBean is returned as a BaseRequestBean for states other than 1 and -1, so
                    // it is a subtype of it.
                    when (htmlBean.state) {
                        1 -> {
                            return BaseRequestBean(1, htmlBean.html)
                        }
                        -1 -> {
                            // 本地时间偏差较大，校准时间重新请求
                            TimeSyncer.sync(htmlBean.servertime)
                            WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                        }
                        else -> {
                            return htmlBean
                        }
                    }
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(getLogTag(), ex)
            }
            val serverRequestNetError = BaseRequestBean(-17, BaseApplication.getResString(R.string.no_network))
            return serverRequestNetError
        }

        fun requestExchangeGrant(action: String): BaseRequestBean {
            // Posts the action to exchangegrant.php. State 1 returns a bean without a message, and
            // any other state returns its msg. State -1, after the clock adjustment, returns -17
            // like every failure.
            try {
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                val jsonObject = JSONObject()
                if (loginUserInfo != null) {
                    val uid = loginUserInfo.uid ?: ""
                    if (uid.isNotEmpty() && uid != "0") {
                        jsonObject.put("uid", loginUserInfo.uid)
                        jsonObject.put("auth", loginUserInfo.auth)
                    }
                }
                val cid = getCid()
                if (cid.isNullOrEmpty()) {
                    val noNetworkRequestBean = BaseRequestBean(
                        -17,
                        BaseApplication.getApplication().getString(R.string.no_network)
                    )
                    return noNetworkRequestBean
                }
                // An empty action sends no action field.
                if (action.isNotEmpty()) {
                    jsonObject.put("action", action)
                }
                jsonObject.put("cid", cid)
                ApiSigner.addCommonParams(jsonObject)
                var requestUrl = ApiSigner.buildGrantUrl("exchangegrant.php?", WelderexAppEnvApi.ts)
                val requestData = jsonObject.toString()
                var serverData: String? = null
                if (!requestUrl.isNullOrEmpty()) {
                    if (!CallLimiter.onApiCallLimitedCheck(requestUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$requestUrl")
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        val responseData = WelderexRequestClient.requestNetData(requestUrl, requestData, true, true)
                        if (!responseData.isNullOrEmpty()) {
                            serverData = responseData
                        }
                        if (serverData != null) {
                            CallLimiter.recordApiCall(requestUrl)
                        }
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$requestUrl")
                    }
                }
                if (!serverData.isNullOrEmpty()) {
                    val json = JSONObject(serverData)
                    if (!json.isNull("state")) {
                        val state = json.optInt("state")
                        val msg = json.optString("msg")
                        val servertime = json.optString("servertime")
                        when (state) {
                            -1 -> {
                                TimeSyncer.sync(servertime)
                                WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                            }
                            1 -> return BaseRequestBean(1, null)
                            else -> return BaseRequestBean(state, msg)
                        }
                    }
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(getLogTag(), ex)
            }
            val serverRequestNetError = BaseRequestBean(-17, BaseApplication.getResString(R.string.no_network))
            return serverRequestNetError
        }

        fun downloadProductResources3(dtypeId: String) {
            // Downloads the images and other files listed in the stored resource record for one
            // dtype, skipping files already cached in AudioCache. Failures are only logged, and
            // the method returns nothing.
            val gson = welderex.hub.GsonProvider.get()
            val urlList = java.util.ArrayList<String>()
            var productResourceInfo: ProductResourceInfo? = null
            val bean = ProductResourceTable.queryEntityByRawId(dtypeId)
            if (bean != null && !TextUtils.isEmpty(bean.data)) {
                productResourceInfo =
                    gson.fromJson<ProductResourceInfo>(bean.data, ProductResourceInfo::class.java)
            }

            if (productResourceInfo != null) {
                if (productResourceInfo.others != null && productResourceInfo.others!!.isNotEmpty()) {
                    for (other in productResourceInfo.others!!) {
                        //以####分割拼接dtypeId和文件名
                        val jsonObj = "$dtypeId####$other"
                        // For dtype "8012" and the file "a.png" the entry is "8012####a.png"; the
                        // loop below splits it back into these two parts.
                        urlList.add(jsonObj)
                    }
                }
                if (productResourceInfo.images != null && productResourceInfo.images!!.isNotEmpty()) {
                    for (other in productResourceInfo.images!!) {
                        //以####分割拼接dtypeId和文件名
                        val jsonObj = "$dtypeId####$other"
                        urlList.add(jsonObj)
                    }
                }
            }
            WelderexLogApi.error(getLogTag(), "downloadProductResources size: " + urlList.size)
            for (url in urlList) {
                if (!url.contains("####")) continue
                // A file name that itself contains "####" splits into more than two parts and is
                // skipped.
                val array = url.split("####")
                if (array.size != 2) continue
                val dtypeFilePath = array[0]
                val fn = array[1]
                // A non-empty cached copy means no download. An empty byte array counts as
                // missing.
                var downloadBytes: ByteArray? = AudioCache.read(dtypeFilePath, fn)
                if (downloadBytes != null && downloadBytes.isNotEmpty()) continue
                downloadBytes = try {
                    // The file name is the URL passed to downloadBytes. The dtype is used only as
                    // the first AudioCache key.
                    Actions.downloadBytes(fn)
                } catch (e: Exception) {
                    WelderexLogApi.exception(getLogTag(), e)
                    null
                }
                if (downloadBytes == null || downloadBytes.isEmpty()) {
                    //下载失败，提示
                    WelderexLogApi.uLog("资源更新失败:$fn")
                    val msg = "$fn : download failed"
                    WelderexLogApi.error(getLogTag(), msg)
                } else {
                    //下载成功，保存到AudioCache
                    AudioCache.save(dtypeFilePath, fn, downloadBytes)
                }
            }
        }

        /**
         * 网络接口
         */
        /**
         * 获取图片
         * @param imgMd5 图片MD5
         * @param localName 本地图片文件名（不含扩展名）
         * @param checkQuota 是否先检查使用权限
         * @return 书本图片地址Bean
         */
        fun getImgUrl(imgMd5: String, localName: String?, checkQuota: Boolean): PaperBookUrlBean? {
            return try {
                // With checkQuota the lookup needs either the authorization for "2051072" or a
                // free trial left for 140. Otherwise it returns a bean built from "6" without
                // reading any cache.
                if (checkQuota) {
                    if (!DailyFreeQuota.isAuthorized("2051072", true) &&
                        !DailyFreeQuota.hasFreeTrialLeft(140, "wys_ehhe_8012", null)
                    ) {
                        return PaperBookUrlBean("6")
                    }
                }
                val file = AudioAssets.getInstance().getAudioFile(".image")
                // A null localName throws here, and the catch returns "-1".
                val fileName = localName!! + ".png"
                // Lookup order: the local .png in the .image file, then AudioCache under
                // images/<md5>, then the network. The first hit is returned.
                val sdata = file?.read(fileName)
                if (sdata != null) {
                    return PaperBookUrlBean(sdata)
                }
                val key = "images/$imgMd5"
                val obj = AudioCache.get("8012", key)
                if (obj != null) {
                    return PaperBookUrlBean(obj)
                } else if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication())) {
                    return PaperBookUrlBean("-1")
                }
                // The env client id is used first; getCid is the fallback.
                var cid: String? = WelderexAppEnvApi.getClientId()
                if (cid.isNullOrEmpty()) {
                    cid = getCid()
                }
                if (cid.isNullOrEmpty()) {
                    return PaperBookUrlBean("-1")
                }
                val requestJson = JSONObject()
                requestJson.put("cid", cid)
                val userInfo = AccountStore.getCurrentAccount()
                if (!userInfo.getUid().isNullOrEmpty() && "0" != userInfo.getUid()) {
                    requestJson.put("uid", userInfo.getUid())
                    requestJson.put("auth", userInfo.getAuth())
                }
                requestJson.put("q", imgMd5)
                UrlFactory.addCommonParams(requestJson)
                val appGrant = WelderexAppEnvApi.getAppGrant()
                // A cert from the order of the app grant switches to payimg.php and sends the
                // cert. Without a cert, centerimg.php is used.
                val cert = if (!appGrant.isNullOrEmpty()) {
                    WelderexAppAuthApi.getOrderInfo(appGrant)?.getCert()
                } else {
                    null
                }
                val url: String?
                if (!cert.isNullOrEmpty()) {
                    requestJson.put("cert", cert)
                    url = UrlFactory.buildCmsUrl("payimg.php?", WelderexAppEnvApi.getTs())
                } else {
                    url = UrlFactory.buildCcmsUrl("centerimg.php?", WelderexAppEnvApi.getTs())
                }
                val cdata = requestJson.toString()
                var jsonObject: PaperBookUrlBean? = null
                if (!url.isNullOrEmpty()) {
                    if (!CallLimiter.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        if (PaperBookUrlBean::class.java == ByteArray::class.java) {
                            val bytes = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                            jsonObject = bytes as? PaperBookUrlBean
                        } else {
                            val response = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            if (!response.isNullOrEmpty()) {
                                if (PaperBookUrlBean::class.java == String::class.java) {
                                    jsonObject = response as? PaperBookUrlBean
                                } else {
                                    try {
                                        if (!response.isNullOrEmpty()) {
                                            val result = runCatching {
                                                WelderexAppJsonApi.getMoshi()
                                                    .adapter(PaperBookUrlBean::class.java)
                                                    .nullSafe()
                                                    .fromJson(response)
                                            }
                                            result.exceptionOrNull()?.let {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi", it,
                                                    "fromJson() jsonStr=" + response + " type=" + PaperBookUrlBean::class.java
                                                )
                                            }
                                            jsonObject = result.getOrNull()
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog(
                                            CallLimiter.getTag() + "->requestServerData() url=" + url + " sdata=" + response
                                        )
                                        WelderexLogApi.exception(CallLimiter.getTag(), e)
                                    }
                                }
                            }
                        }
                        if (jsonObject != null) {
                            CallLimiter.recordApiCall(url)
                        }
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                    }
                }
                if (jsonObject != null) {
                    // Any negative state, not only -1, is handled as a clock problem here.
                    if (jsonObject.state < 0) {
                        // 时间校准
                        if (!jsonObject.servertime.isNullOrEmpty()) {
                            val servertime = jsonObject.servertime
                            // servertime is non-empty here. toLong throws on non-numeric text, and
                            // the outer catch then returns "-1".
                            WelderexAppEnvApi.setServertime(servertime?.toLong() ?: WelderexAppEnvApi.getServertime())
                        }
                        // A negative state means the server rejected the request time. After the
                        // clock is adjusted, the whole lookup is repeated once with the same
                        // arguments, so the quota check runs again when checkQuota is true.
                        if (imgUrlRetrying.get() == true) {
                            // The flag is thread-local, so there is at most one extra attempt per
                            // thread. A negative state during the retry returns "-1", and the
                            // finally clears the flag for the next lookup.
                            return PaperBookUrlBean("-1")
                        }
                        imgUrlRetrying.set(true)
                        try {
                            return getImgUrl(imgMd5, localName, checkQuota) // 再次请求接口
                        } finally {
                            imgUrlRetrying.set(false)
                        }
                    }
                    val state = jsonObject.state
                    // Other states, such as 0 or 3, come back as their number in text; state 3
                    // gives a bean built from "3".
                    if (state != 1) {
                        return PaperBookUrlBean(state.toString())
                    }
                    // The image bytes are fetched from img_url, cached under images/<md5> for
                    // "8012", and returned. A failed fetch falls through to "-1".
                    val buf = WelderexAppRequestApi.downloadFileRequest(jsonObject.img_url)
                    if (buf != null) {
                        AudioCache.addBook("8012", "images/$imgMd5", buf)
                        jsonObject.imageBuffer = buf
                        return PaperBookUrlBean(buf)
                    }
                }
                PaperBookUrlBean("-1")
            } catch (e: Exception) {
                WelderexLogApi.exception(LOG_TAG, e)
                PaperBookUrlBean("-1")
            }
        }

        fun syncUserInfos(dtype: String?, uids: JSONArray?) {
            // Fetches the name and head of the given uids with action "mget" and saves each into
            // the lesson database under dtype. Returns nothing.
            try {
                val reqObj = JSONObject()
                val loginInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                reqObj.put("dtype", dtype)
                if (loginInfo != null && !loginInfo.getUid().isNullOrEmpty() && "0" != loginInfo.getUid()) {
                    reqObj.put("uid", loginInfo.getUid())
                    reqObj.put("auth", loginInfo.getAuth())
                }
                val cid = getCid()
                if (!cid.isNullOrEmpty()) {
                    reqObj.put("cid", cid)
                } else {
                    return
                }
                reqObj.put("uids", uids)
                reqObj.put("action", "mget")
                UrlFactory.addCommonParams(reqObj)
                val baseUrl = UrlFactory.buildUcUrl(WelderexAppEnvApi.getTs())
                val cdata = reqObj.toString()
                var buf: String? = null
                if (!baseUrl.isNullOrEmpty()) {
                    if (!CallLimiter.onApiCallLimitedCheck(baseUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$baseUrl")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$baseUrl")
                    } else {
                        // String does not equal ByteArray but does equal String, so the raw reply
                        // text is used without Moshi.
                        if (String::class.java == ByteArray::class.java) {
                            val bytes = WelderexRequestClient.requestNetBuffer(baseUrl, cdata, true, true)
                            buf = bytes as? String
                        } else {
                            val response = WelderexRequestClient.requestNetData(baseUrl, cdata, true, true)
                            if (!response.isNullOrEmpty()) {
                                if (String::class.java == String::class.java) {
                                    buf = response
                                } else {
                                    try {
                                        if (!response.isNullOrEmpty()) {
                                            val result = runCatching {
                                                WelderexAppJsonApi.getMoshi()
                                                    .adapter(String::class.java)
                                                    .nullSafe()
                                                    .fromJson(response)
                                            }
                                            result.exceptionOrNull()?.let {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi", it,
                                                    "fromJson() jsonStr=" + response + " type=" + String::class.java
                                                )
                                            }
                                            buf = result.getOrNull()
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog(
                                            CallLimiter.getTag() + "->requestServerData() url=" + baseUrl + " sdata=" + response
                                        )
                                        WelderexLogApi.exception(CallLimiter.getTag(), e)
                                    }
                                }
                            }
                        }
                        if (buf != null) {
                            CallLimiter.recordApiCall(baseUrl)
                        }
                    }
                }
                if (buf != null) {
                    val jsonObject = JSONObject(buf)
                    val state = jsonObject.optInt("state")
                    val type = jsonObject.isNull("sdata")
                    if (state == 1 && !type) {
                        val sdata = jsonObject.optJSONObject("sdata")
                        // sdata maps each uid to a JSON text. Entries with an empty key or value
                        // are skipped.
                        val keys = sdata.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val data = sdata.getString(key)
                            if (key.isNullOrEmpty()) continue
                            if (data.isNullOrEmpty()) continue
                            val untilJson = JSONObject(data)
                            DBLessonApi.saveUserInfo(
                                dtype,
                                "$key",
                                untilJson.optString("name"), untilJson.optString("head")
                            )
                        }
                    } else if (state == -1) {
                        // 时间校准
                        val serverTime = jsonObject.optString("servertime")
                        TimeSyncer.applyServerTime(serverTime)
                        WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LOG_TAG, e)
            }
        }

        fun loadSvg(c: String?, forceServer: Boolean): String? {
            // Returns the cached SVG for c unless it is empty or forceServer is set. When the
            // server fetch fails, the cached text is returned, which may be null.
            if (c == null) return null
            var svg: String? = null
            try {
                val key = "svgs/${c}"
                // The cached pair gives the md5 and the SVG text. The md5 is sent along only when
                // present.
                val pair = ConfigRepository.getResource(key)
                val md5 = pair?.first
                svg = pair?.second
                if (!(svg.isNullOrEmpty()) && !forceServer) {
                    return svg
                }
                val fillParams: (JSONObject) -> Unit = { b ->
                    b.put("env", "appwebview")
                    if (!md5.isNullOrEmpty()) {
                        b.put("md5", md5)
                    }
                    b.put("q", c)
                }
                val url = AppUrls.buildUrl("cms.", "getsvg.php?", WelderexAppEnvApi.getTs())
                var response: SvgDataBean? = null
                try {
                    WelderexLogApi.debug(
                        CallLimiter.getRequestTag(),
                        "jsonBeanRequest() T::class.java=${SvgDataBean::class.java}" +
                                " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdata = JSONObject()
                    if (loginUserInfo != null) {
                        if (!(loginUserInfo.uid.isNullOrEmpty()) && loginUserInfo.uid != "0") {
                            cdata.put("uid", loginUserInfo.uid)
                            cdata.put("auth", loginUserInfo.auth)
                            cdata.put("mob", loginUserInfo.mobile)
                        }
                    }
                    val cid = CallLimiter.getClientId()
                    if (!cid.isNullOrEmpty()) {
                        cdata.put("cid", cid)
                        AppUrls.appendBaseParams(cdata)
                        fillParams(cdata)
                        val cdataJson = cdata.toString()
                        var result: SvgDataBean? = null
                        if (!url.isNullOrEmpty()) {
                            // This method uses checkApiCallLimit, while most others use
                            // onApiCallLimitedCheck.
                            if (!CallLimiter.checkApiCallLimit(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                val sdata = WelderexRequestClient.requestNetData(url, cdataJson, true, true)
                                if (!sdata.isNullOrEmpty()) {
                                    try {
                                        val parsed = runCatching {
                                            WelderexAppJsonApi.moshi.adapter(SvgDataBean::class.java).nullSafe()
                                                .fromJson(sdata)
                                        }
                                        parsed.exceptionOrNull()?.let { tr ->
                                            WelderexLogApi.exception(
                                                "WelderexAppJsonApi",
                                                tr,
                                                "fromJson() jsonStr=$sdata type=${SvgDataBean::class.java}"
                                            )
                                        }
                                        result = parsed.getOrNull()
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog(
                                            CallLimiter.getRequestTag() + "->requestServerData() url=" + url +
                                                    " cdata=" + cdataJson + " sdata=" + sdata
                                        )
                                        WelderexLogApi.exception(CallLimiter.getRequestTag(), e)
                                    }
                                }
                                if (result != null) {
                                    CallLimiter.recordApiCall(url)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            }
                        }
                        if (result != null) {
                            if (result.state != -1) {
                                response = result
                            } else {
                                // The server rejected the local time: adopt the server's time
                                WelderexAppEnvApi.setServertime(result.servertime?.toLongOrNull() ?: 0L)
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(CallLimiter.getRequestTag(), e)
                }
                // Any failed request is reported as a missing network connection
                val bean = response ?: SvgDataBean::class.java.newInstance().apply {
                    state = -17
                    msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                }
                // A state 1 bean without svg keeps the cached text. A bean with svg overwrites the
                // cache with its md5 and UTF-8 bytes.
                if (bean.state == 1) {
                    if (!bean.svg.isNullOrEmpty()) {
                        ConfigRepository.saveResource(
                            "svgs/${c}",
                            bean.md5,
                            bean.svg!!.toByteArray()
                        )
                        svg = bean.svg
                    }
                }
                return svg
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }
            return svg
        }

        /**
         * A per-thread flag. get() is null until the first set, and null == true is false, so the
         * first attempt on each thread goes ahead.
         */
        private val imgUrlRetrying = ThreadLocal<Boolean>()

        fun getLogTag(): String {
            return lazyHolder.value
        }

        // The parts of this class read the tag under these names too.
        private val LOG_TAG get() = getLogTag()
        private val TAG_API get() = getLogTag()
        private val logTag: String
            @JvmName("logTagValue") get() = getLogTag()
        fun logTag() = getLogTag()

        fun syncGroupUsers() {
            // Collects the distinct master ids of groups with dtype "5011" whose state is not "3",
            // then fetches their name and head with action "mget" and saves each as a UInfo.
            val userIds = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.getInstance().openDatabase(false)
                cursor =
                    db?.rawQuery(
                        "select distinct master_id FROM table_group_info WHERE dtype=? and state!=?;",
                        arrayOf("5011", "3")
                    )
                val exists = WelderexAppDBApi.isCursorNotEmpty(cursor)
                if (exists) {
                    cursor!!.moveToFirst()
                    var masterId: String?
                    while (!cursor.isAfterLast) {
                        masterId =
                            cursor.getString(cursor.getColumnIndex("master_id"))
                        if (!TextUtils.isEmpty(masterId)) {
                            userIds.add(masterId!!)
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DictationSyncHelper.tag, e)
                // A read error clears the partial ids, so no request is sent.
                userIds.clear()
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            if (userIds.isEmpty()) {
                return
            }
            try {
                val cdata = JSONObject()

                val loginAccount = WelderexAppAccountApi.getLoginUserInfo()
                if (loginAccount != null) {
                    if (!(loginAccount.uid.isNullOrEmpty()) && !("0".equals(loginAccount.uid))) {
                        cdata.put("uid", loginAccount.uid)
                        cdata.put("auth", loginAccount.auth)
                    }
                }
                val cid = getCid()
                if (cid.isNullOrEmpty()) return
                cdata.put("cid", "" + cid)

                val uidsJson = JSONArray()
                for (item in userIds) {
                    uidsJson.put(item)
                }
                cdata.put("uids", uidsJson)
                cdata.put("action", "mget")
                ActivityRepository.addCommonParams(cdata)
                // dtype is put after the common params, so it replaces any dtype they added.
                cdata.put("dtype", "5011")
                val url = ActivityRepository.ucApi(WelderexAppEnvApi.getTs())
                val cdataJson = cdata.toString()
                var response: String? = null
                if (!url.isNullOrEmpty()) {
                    if (!CallLimiter.checkApiCallLimit(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                    } else {
                        val sdata = WelderexRequestClient.requestNetData(url, cdataJson, true, true)
                        if (!sdata.isNullOrEmpty()) {
                            response = sdata
                        }
                        if (response != null) {
                            CallLimiter.recordApiCall(url)
                        }
                    }
                }
                if (!response.isNullOrEmpty()) {
                    val json = JSONObject(response)
                    val state = json.optInt("state")
                    if (state == 1 && !json.isNull("sdata")) {
                        val sdata = json.optJSONObject("sdata")
                        val it = sdata.keys()
                        it.forEach { key ->
                            val userInfoStr = sdata.getString(key)
                            if (key.isNotEmpty() && !userInfoStr.isNullOrEmpty()) {
                                val userInfoJson = JSONObject(userInfoStr)
                                val uInfo = UInfo().apply {
                                    name = userInfoJson.optString("name")
                                    head = userInfoJson.optString("head")
                                    user_id = key
                                }
                                // Saves are serialized on GroupRepository's monitor, so other code
                                // locking the same object waits for each save.
                                synchronized(GroupRepository) {
                                    DictationSyncHelper.saveUserInfo(uInfo)
                                }
                            }
                        }
                    } else if (state == -1) {
                        val ts = json.optString("servertime")
                        TimeSyncer.applyServerTime(ts)
                        WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }
        }

        fun requestWebPhp(url: String): String? {
            // Replays a web page request through the app. The last path segment without its query
            // selects the page, and the query parameters become cdata.
            try {
                WelderexLogApi.info(getLogTag(), "getWebPhpRequest:$url")
                val startURLPath = url.lastIndexOf("/")
                // Example: "a/b/hdapplottery.php?k=v" gives rPath "hdapplottery.php" and the host
                // "coupon."; any other page goes to "datacenter.".
                var rPath = url.substring(startURLPath + 1)
                if (rPath.contains("?")) {
                    rPath = rPath.substring(0, rPath.indexOf("?"))
                }

                val map = StringSplitter.parseQueryParams(url)
                val cdata: JSONObject
                if (map.size > 0) {
                    val paramsStr = map["params"]
                    // A "params" query value is parsed as the JSON base. The loop below also
                    // copies every query parameter as text, "params" included.
                    cdata = if (paramsStr != null) JSONObject(paramsStr) else JSONObject()
                } else {
                    cdata = JSONObject()
                }
                val host = if (rPath == "hdapplottery.php") "coupon." else "datacenter."
                // Without query parameters, the star total and the check-in day count are sent
                // instead.
                if (map.isEmpty()) {
                    val vipDays = getStarTotalCount2()
                    val signDays = WelderexAppEnvApi.getTotalCheckInDays()
                    cdata.put("starNum", vipDays)
                    cdata.put("signDay", signDays)
                } else {
                    map.keys.forEach { paramName ->
                        cdata.put(paramName, map[paramName])
                    }
                }

                val appPromotionInfo = CouponRepository.getPromotionInfo(9)
                // Adds the nid of promotion info 9. A null promotion removes nid through
                // put(null).
                cdata.put("nid", appPromotionInfo?.nid)

                return WelderexAppRequestApi.stringRequest(
                    host,
                    "$rPath?",
                    { b ->
                        cdata.keys().forEach { key ->
                            b.put(key.toString(), cdata[key])
                        }
                    }
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }
            // Errors return "", while a null body from stringRequest is returned as it is.
            return ""
        }

        /**
         * 获取群信息, members=false时返回群的详细信息, 否则加入该群
         */
        @JvmStatic
        fun requestGroupInfo(dtypeId: String, group_id: String, members: Boolean): BaseRequestBean {
            try {
                val json = JSONObject()
                val uinfo = WelderexAppAccountApi.getLoginUserInfo()
                if (uinfo != null && !uinfo.uid.isNullOrEmpty() && uinfo.uid != "0") {
                    json.put("uid", uinfo.uid)
                    json.put("auth", uinfo.auth)
                }
                val cid: String? = getCid()

                if (cid.isNullOrEmpty()) {
                    val no_network = BaseApplication.applicationHolder.getApplication().getString(R.string.no_network)
                    return BaseRequestBean(-17, no_network)
                }
                json.put("cid", cid)
                // members true sends "join"; false sends "baseinfo" plus the list of fields to
                // return.
                json.put("action", if (members) "join" else "baseinfo")
                json.put("group", group_id)

                if (!members) {
                    val fields = JSONArray()
                    fields.put("if_class_t")
                    fields.put("if_grade_t")
                    fields.put("if_province_t")
                    fields.put("if_school_t")
                    fields.put("if_county_t")
                    fields.put("if_city_t")
                    fields.put("admin")
                    fields.put("jj")
                    fields.put("mc")
                    json.put("fields", fields)
                }

                AppUrls.addCommonParams(json)
                json.put("dtype", dtypeId)

                val dataUrl = AppUrls.buildDatacenterUrl("group.php?", WelderexAppEnvApi.ts)
                val jsonParams = json.toString()
                // 请求受调用次数限制，且需用户已同意隐私协议
                var response: String? = null
                if (!dataUrl.isNullOrEmpty()) {
                    if (!CallLimiter.onApiCallLimitedCheck(dataUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$dataUrl")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$dataUrl")
                    } else {
                        val sdata = WelderexRequestClient.requestNetData(dataUrl, jsonParams, true, true)
                        if (!sdata.isNullOrEmpty()) {
                            response = sdata
                        }
                        if (response != null) {
                            CallLimiter.recordApiCall(dataUrl)
                        }
                    }
                }
                val resultData: String? = response
                if (resultData != null) {
                    val result = JSONObject(resultData)
                    val state = result.optInt("state")
                    val msg = result.optString("msg")
                    when (state) {
                        1 -> {
                            //更新信息
                            if (members) {
                                //成员信息插入群成员表
                                val memInfo = GroupMemberInfo()
                                memInfo.status = 0
                                memInfo.modify_time = WelderexAppEnvApi.ts
                                // The member row needs a signed-in account: it stores this user
                                // with status 0 and modify_time ts.
                                memInfo.member_id = uinfo!!.uid
                                memInfo.group_id = group_id
                                memInfo.dtype = dtypeId.toInt()
                                DictationSyncHelper.saveMemberInfo(memInfo)
                                return BaseRequestBean(1, msg)
                            } else {
                                //同步群信息时，保存部分数据
                                val gdata = result.optJSONObject("sdata")
                                // State 1 without an entry for group_id falls through the when to
                                // the -17 result.
                                if (!gdata.isNull(group_id)) {
                                    //如果包含了版本标识,保存
                                    if (!gdata.isNull("_ver")) {
                                        val verStr = gdata.optString("_ver")
                                        if (verStr != null && verStr.contains("|")) {
                                            val repo = SyncVersionRepo
                                            val tagName = repo.groupTag(group_id, uinfo!!.uid!!)
                                            val version = SyncVersion()
                                            // indexOf("|", 6) searches from index 6. For
                                            // "1234567|8" the result is "8". If the only "|" lies
                                            // before index 6, indexOf returns -1 and the whole
                                            // string is kept.
                                            version.version = verStr.substring(verStr.indexOf("|", 6) + 1)
                                            version.serverTag = tagName
                                            version.modify_date = WelderexAppEnvApi.ts
                                            version.uid = uinfo.uid!!
                                            repo.saveVersion(version)
                                        }
                                    }
                                    val jsonInfo = gdata.getJSONObject(group_id)
                                    val class_t = jsonInfo.optString("if_class_t")
                                    val grade_t = jsonInfo.optString("if_grade_t")
                                    val province_t1 = jsonInfo.optString("if_province_t")
                                    val school_t = jsonInfo.optString("if_school_t")
                                    val county_t = jsonInfo.optString("if_county_t")
                                    val city_t = jsonInfo.optString("if_city_t")
                                    val admin = jsonInfo.optString("admin")
                                    val for_join = jsonInfo.optString("jj")
                                    val member_count = jsonInfo.optString("mc")
                                    val groupInfo = GroupInfo()
                                    groupInfo.group_id = group_id
                                    // Each field follows the same "prefix|value" rule. A value
                                    // without "|" leaves the group field unset.
                                    if (school_t != null && school_t.contains("|")) {
                                        groupInfo.school = (school_t.substring(school_t.indexOf("|", 6) + 1))
                                    }
                                    if (grade_t != null && grade_t.contains("|")) {
                                        groupInfo.grade = (grade_t.substring(grade_t.indexOf("|", 6) + 1))
                                    }
                                    if (class_t != null && class_t.contains("|")) {
                                        groupInfo.classes = (class_t.substring(class_t.indexOf("|", 6) + 1))
                                    }
                                    if (province_t1 != null && province_t1.contains("|")) {
                                        groupInfo.province = (province_t1.substring(province_t1.indexOf("|", 6) + 1))
                                    }
                                    if (county_t != null && county_t.contains("|")) {
                                        groupInfo.count = (county_t.substring(county_t.indexOf("|", 6) + 1))
                                    }
                                    if (city_t != null && city_t.contains("|")) {
                                        groupInfo.city = (city_t.substring(city_t.indexOf("|", 6) + 1))
                                    }
                                    if (admin != null && admin.contains("|")) {
                                        groupInfo.master_id = (admin.substring(admin.indexOf("|", 6) + 1))
                                    }
                                    if (for_join != null && for_join.contains("|")) {
                                        // jj and mc are parsed as Int. Without "|", can_join
                                        // defaults to 1 and member_count to 0. A non-numeric tail
                                        // throws, and the method returns -17.
                                        groupInfo.can_join = ((for_join.substring(
                                            for_join.indexOf(
                                                "|",
                                                6
                                            ) + 1
                                        ).toInt()))
                                    } else {
                                        groupInfo.can_join = (1/*默认能加入*/)
                                    }
                                    if (member_count != null && member_count.contains("|")) {
                                        groupInfo.member_count = ((member_count.substring(
                                            member_count.indexOf(
                                                "|",
                                                6
                                            ) + 1
                                        ).toInt()))
                                    } else {
                                        groupInfo.member_count = (0)
                                    }
                                    groupInfo.dtype = dtypeId
                                    groupInfo.state = 0
                                    // modify_time is servertime divided by 1000, while the member
                                    // path stores ts directly.
                                    groupInfo.modify_time = WelderexAppEnvApi.servertime / 1000
                                    DictationSyncHelper.saveGroupInfo(groupInfo)
                                    val bean = BaseRequestBean()
                                    bean.state = 1
                                    bean.sdata = groupInfo
                                    return bean
                                }
                            }
                        }
                        -1 -> {
                            // 需校准本地时间
                            val servertime = result.optString("servertime")
                            TimeSyncer.applyServerTime(servertime)
                            WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")

                            // -1 and every other state return -9999 with the server msg; only -1
                            // adjusts the clock first.
                            return BaseRequestBean(-9999, msg)
                        }
                        else -> return BaseRequestBean(-9999, msg)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
            val no_network = AppStrings.getString(BaseApplication.applicationHolder, R.string.no_network)
            return BaseRequestBean(-17, no_network)
        }

        @JvmStatic
        fun requestLimits() {
            // Fetches the limits for dtype 8215 and applies limited_list. The is_ext() result is
            // tracked under "118".
            try {
                val json = JSONObject()
                val uinfo = WelderexAppAccountApi.getLoginUserInfo()
                if (uinfo != null && !uinfo.uid.isNullOrEmpty() && uinfo.uid != "0") {
                    json.put("uid", uinfo.uid)
                    json.put("auth", uinfo.auth)
                }
                val cid: String? = getCid()

                if (cid.isNullOrEmpty()) {
                    return
                }
                json.put("cid", cid)
                json.put("dtype", 8215)
                AppUrls.addCommonParams(json)

                val dataUrl = AppUrls.buildGrantUrl("limits.php?", WelderexAppEnvApi.ts)
                val jsonParams = json.toString()
                // 请求受调用次数限制，且需用户已同意隐私协议
                var response: LimitBean? = null
                if (!dataUrl.isNullOrEmpty()) {
                    if (!CallLimiter.onApiCallLimitedCheck(dataUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$dataUrl")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$dataUrl")
                    } else {
                        val sdata = WelderexRequestClient.requestNetData(dataUrl, jsonParams, true, true)
                        if (!sdata.isNullOrEmpty()) {
                            try {
                                val parsed = runCatching {
                                    WelderexAppJsonApi.moshi.adapter(LimitBean::class.java).nullSafe().fromJson(sdata)
                                }
                                val error = parsed.exceptionOrNull()
                                if (error != null) {
                                    WelderexLogApi.exception(
                                        "WelderexAppJsonApi", error,
                                        "fromJson() jsonStr=$sdata type=${LimitBean::class.java}"
                                    )
                                }
                                response = parsed.getOrNull()
                            } catch (e: Exception) {
                                WelderexLogApi.eLog("${CallLimiter.tag()}->requestServerData() url=$dataUrl sdata=$sdata")
                                WelderexLogApi.exception(CallLimiter.tag(), e)
                            }
                        }
                        if (response != null) {
                            CallLimiter.recordApiCall(dataUrl)
                        }
                    }
                }
                val result: LimitBean? = response
                result?.let {
                    if (result.state == 1) {
                        TimeSyncer.applyLimits(result.limited_list)
                        EventTracker.track("118", result.is_ext())
                    } else if (result.state == -1) {
                        // 需校准本地时间
                        val servertime = result.servertime
                        TimeSyncer.applyServerTime(servertime)
                        WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }

        /**
         * 同步服务器返回的任务，需要更新本地
         */
        @JvmStatic
        fun saveHomeworkTasks(jsonStr: String, savetasks: ArrayList<DictationTaskInfo>) {
            // Rebuilds each given task from jsonStr, keyed by homework_id, and saves all rebuilt
            // tasks in one saveTasks call. Tasks missing from the JSON or with an empty body are
            // skipped.
            try {
                val json = JSONObject(jsonStr)
                val saves = ArrayList<DictationTaskInfo>()
                for (i in savetasks) {
                    val taskInfo: JSONObject
                    try {
                        // homework_id is cast to String. A missing entry throws, which is logged
                        // and skips only this task.
                        taskInfo = json.getJSONObject(i.homework_id as String)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(logTag, e)
                        continue
                    }
                    val dictations = taskInfo.getJSONArray("body")
                    if (dictations.length() <= 0)
                        continue
                    val task = DictationTaskInfo()
                    task.homework_id = i.homework_id
                    task.title = taskInfo.optString("title")
                    task.start = (taskInfo.optLong("start"))
                    task.deadline = (taskInfo.optLong("deadline"))
                    task.maker = (taskInfo.optString("maker"))
                    task.from = (taskInfo.optString("from"))
                    task.word_quantity = (taskInfo.optInt("word_quantity"))
                    task.phrase_quantity = (taskInfo.optInt("phrase_quantity"))
                    // task_from and group_id come from the passed task, not from the server.
                    task.task_from = (i.task_from)
                    task.group_id = (i.group_id)

                    val dictations_new = ArrayList<DictationDetailInfo>()
                    val len = dictations.length()
                    for (j in 0 until len) {
                        val d = dictations.getJSONObject(j)
                        val detail = DictationDetailInfo()
                        detail.word = d.optString("word")
                        detail.pinyin = d.optString("pinyin")
                        detail.task_id = d.optString("homework_id")
                        detail.lesson = d.optString("lesson")
                        detail.audio_url = d.optString("audio_url")
                        detail.isword = d.optInt("isword")
                        //词语的笔顺
                        val bishun_json = d.optJSONObject("bishun")
                        val audioFiles = d.optJSONArray("audio_files")
                        // audio_files replace audio_url only when audio_url was non-empty and the
                        // array has entries. Each file becomes a "z" audio URL, joined with
                        // trailing commas: files a and b give "<urlA>,<urlB>,".
                        if (!detail.audio_url.isNullOrEmpty() && audioFiles != null && audioFiles.length() > 0) {
                            var audioUrlBuilder: StringBuilder? = null
                            for (a in 0 until audioFiles.length()) {
                                val f = audioFiles.getString(a)
                                if (!f.isNullOrEmpty()) {
                                    val ff = AppUrls.buildAudioUrl("z", f)
                                    WelderexLogApi.error(logTag, "audioUrl: $ff")
                                    if (audioUrlBuilder == null) {
                                        audioUrlBuilder = StringBuilder()
                                    }
                                    audioUrlBuilder.append(ff).append(",")
                                }
                            }
                            audioUrlBuilder?.let {
                                detail.audio_url = (it.toString())
                            }
                        }
                        if (bishun_json != null && bishun_json.length() > 0) {
                            // 逐个读取笔顺数据的值，结果不保存
                            val keys = bishun_json.keys()
                            while (keys.hasNext()) {
                                bishun_json.getString(keys.next())
                            }
                        }
                        dictations_new.add(detail)
                    }
                    task.body = (dictations_new)
                    saves.add(task)
                }
                if (!saves.isEmpty()) {
                    DictationTaskDao.saveTasks(saves)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }

        }

        // Builds and sends the price page, chaju statistic and click word requests, and starts the download
        // of product resources.
        @Suppress("DEPRECATION")
        fun downloadProductResources2(dtype: String?) {
            if (dtype == null)
                return

            // "pages" maps to "8012", "npages" to each promotion's mainnid if positive and
            // otherwise its nid, and "hongbaopages" to "1". Any other type gives an empty list.
            val dtypeIds = ArrayList<String>()

            when(dtype) {
                "pages" -> {
                    dtypeIds.add("8012")
                }

                "npages" -> {
                    PromotionRepo.getNPages()?.let {
                        for (item in it) {
                            if ((item.condition?.mainnid ?: 0) > 0) {
                                dtypeIds.add(item.condition!!.mainnid.toString())
                            } else {
                                dtypeIds.add(item.nid.toString())
                            }
                        }
                    }
                }

                "hongbaopages" -> {
                    dtypeIds.add("1")
                }

                else -> {

                }
            }

            // 每种内购页，都要更新一下
            requestPricePage(dtype, dtypeIds)

            // The price page request runs first, also for an unknown type with an empty list.
            // Resources are then downloaded for each id, in order.
            for (item in dtypeIds) {
                WelderexLogApi.error(getLogTag(), "downloadProductResources() dtype=${item}")
                downloadProductResources3(item)
            }
        }


        fun requestPricePage(pageType: String, dtypeIds: List<String>) {
            // Sends, under the page type key, each dtype id with the md5 of its cached resource
            // info, or else of the bundled <id>_md5 asset, or else "".
            try {
                // 获取登录用户信息
                val accountInfo = WelderexAppAccountApi.loginUserInfo
                val cdata = JSONObject()
                // 用户信息
                if (accountInfo != null && !accountInfo.uid.isNullOrEmpty() && accountInfo.uid != "0") {
                    cdata.put("uid", accountInfo.uid)
                    cdata.put("auth", accountInfo.auth)
                }

                // 客户端标识
                val cid = getCid()
                if (cid.isNullOrEmpty())
                    return
                cdata.put("cid", cid)

                // 页面号
                val dtypes = JSONObject().apply {
                    var info: ProductResourceInfo?
                    var md5: String?
                    for (item in dtypeIds) {
                        md5 = null
                        info = ProductResourceCache.getCacheResource(item)
                        if (info == null) {
                            // 未缓存时，从本地读取
                            val contents = AppConfig.instance.getAssetReader(".purchases")?.getAssetFile("${item}_md5")
                            if (contents != null) {
                                md5 = String(contents, Charsets.UTF_8)
                            }
                        } else {
                            md5 = info.md5
                        }

                        // For id "8012" with no cache and no asset the entry is "8012": "".
                        put(item, if (md5.isNullOrEmpty()) "" else md5)
                    }
                }
                cdata.put(pageType, dtypes)

                AppUrls.addCommonParams(cdata)

                val url = AppUrls.buildPayUrl("price_page.php?", WelderexAppEnvApi.ts)
                val data = cdata.toString()
                var bean: PricePageBean? = null

                if (!url.isNullOrEmpty()) {
                    if (!CallLimiter.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the acme privacy policy. url=$url")
                    } else {
                        val sdata = WelderexRequestClient.requestNetData(url, data, true, true)
                        if (!sdata.isNullOrEmpty()) {
                            try {
                                val result = runCatching {
                                    WelderexAppJsonApi.moshi.adapter(PricePageBean::class.java).nullSafe().fromJson(sdata)
                                }
                                result.exceptionOrNull()?.let {
                                    WelderexLogApi.exception("WelderexAppJsonApi", it,
                                        "fromJson() jsonStr=$sdata type=${PricePageBean::class.java}")
                                }
                                bean = result.getOrNull()
                            } catch (e: Exception) {
                                WelderexLogApi.eLog("${CallLimiter.getLogTag()}->requestServerData() url=$url cdata=$data sdata=$sdata")
                                WelderexLogApi.exception(CallLimiter.getLogTag(), e)
                            }
                        }
                        if (bean != null) {
                            CallLimiter.recordApiCall(url)
                        }
                    }
                }

                if (bean != null) {
                    if (bean.state == 1) {
                        // State 1 beans go to TimeSyncer.applyBean. Other states except -1 are
                        // dropped.
                        TimeSyncer.applyBean(bean)
                    } else if (bean.state == -1) {
                        TimeSyncer.syncServerTime(bean.servertime)
                        WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }
        }

        fun requestChajuStatistic(dtype: String?, type: String, q: String, qs: ArrayList<String>?): ByteArray? {
            // Returns the raw response bytes of getchajustatistic.php, or null when there is no
            // client id, the call is refused or the request fails.
            try {
                // 获取登录用户信息
                val accountInfo = WelderexAppAccountApi.loginUserInfo
                val cdata = JSONObject()
                // 用户信息
                if (accountInfo != null && !accountInfo.uid.isNullOrEmpty() && accountInfo.uid != "0") {
                    cdata.put("uid", accountInfo.uid)
                    cdata.put("auth", accountInfo.auth)
                }

                // 客户端标识
                val cid = getCid()
                if (cid.isNullOrEmpty())
                    return null

                cdata.put("cid", cid)
                // A null dtype sends the number 8012; a given dtype is sent as text.
                cdata.put("dtype", dtype ?: 8012)

                // A null qs throws, and the catch returns null. An empty qs sends the single q;
                // otherwise the list is sent as qs and q is not sent.
                if (qs!!.isEmpty()) {
                    cdata.put("q", q)
                } else {
                    val array = JSONArray()
                    for (item in qs) {
                        array.put(item)
                    }

                    cdata.put("qs", array)
                }

                cdata.put("type", type)

                AppUrls.addCommonParams(cdata)

                val url = AppUrls.buildCmsUrl("getchajustatistic.php?", WelderexAppEnvApi.ts)
                val data = cdata.toString()
                var bean: ByteArray? = null

                if (!url.isNullOrEmpty()) {
                    if (!CallLimiter.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the acme privacy policy. url=$url")
                    } else {
                        // The bytes are not parsed, so a state -1 reply is not calibrated here and
                        // reaches the caller unchanged.
                        bean = WelderexRequestClient.requestNetBuffer(url, data, true, true)
                        if (bean != null) {
                            CallLimiter.recordApiCall(url)
                        }
                    }
                }

                return bean
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }

            return null
        }

        fun requestClickWord(uwid: String?, prev: String?, next: String?): ByteArray? {
            // Same gates and byte result as requestChajuStatistic, for getclickword.php. A null
            // prev or next is removed by put.
            try {
                // 获取登录用户信息
                val accountInfo = WelderexAppAccountApi.loginUserInfo
                val cdata = JSONObject()
                // 用户信息
                if (accountInfo != null && !accountInfo.uid.isNullOrEmpty() && accountInfo.uid != "0") {
                    cdata.put("uid", accountInfo.uid)
                    cdata.put("auth", accountInfo.auth)
                }

                // 客户端标识
                val cid = getCid()
                if (cid.isNullOrEmpty())
                    return null

                cdata.put("cid", cid)

                cdata.put("env", "appwebview")
                cdata.put("uwid", uwid)
                cdata.put("prev", prev)
                cdata.put("next", next)
                // 目前固定为8215
                cdata.put("dtype", 8215)

                AppUrls.addCommonParams(cdata)

                val url = AppUrls.buildCmsUrl("getclickword.php?", WelderexAppEnvApi.ts)
                val data = cdata.toString()
                var bean: ByteArray? = null

                if (!url.isNullOrEmpty()) {
                    if (!CallLimiter.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the acme privacy policy. url=$url")
                    } else {
                        bean = WelderexRequestClient.requestNetBuffer(url, data, true, true)
                        if (bean != null) {
                            CallLimiter.recordApiCall(url)
                        }
                    }
                }

                return bean
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }

            return null
        }

        /**
         * 联想词查询，返回服务端原始数据
         * @param wfrom String
         * @param searchtype String?
         * @return ByteArray?
         */
        @WorkerThread
        fun getSuggestList(wfrom: String, searchtype: String?): ByteArray? {
            // Returns the reply text as UTF-8 bytes, unless it is state -1, which adjusts the
            // clock and returns null.
            try {
                val userInfo = WelderexAppAccountApi.getLoginUserInfo()
                val cdata = JSONObject()
                if (userInfo != null && !userInfo.uid.isNullOrEmpty() && userInfo.uid != "0") {
                    cdata.put("uid", userInfo.uid)
                    cdata.put("auth", userInfo.auth)
                }
                val cid = getCid()
                if (cid.isNullOrEmpty()) {
                    return null
                }
                cdata.put("cid", cid)
                cdata.put("dtype", "8215")
                cdata.put("env", "appwebview")
                cdata.put("q", wfrom)
                if (!searchtype.isNullOrEmpty()) {
                    cdata.put("searchtype", searchtype)
                }
                //添加公参
                AppUrls.addCommonParams(cdata)

                val url = AppUrls.buildPayUrl("paywebsugg.php?", WelderexAppEnvApi.getTs())
                // requestServerData<String> is used here instead of the inline limiter and privacy
                // checks.
                val sdata = WelderexAppRequestApi.requestServerData<String>(url, cdata.toString())
                if (!sdata.isNullOrEmpty()) {
                    val json = JSONObject(sdata!!)
                    val state = json.optInt("state")
                    val servertime = json.optString("servertime")
                    if (state == -1) {
                        //修改时间的偏差
                        TimeSyncer.setServerTime(servertime)
                        return null
                    } else {
                        return sdata.toByteArray(Charsets.UTF_8)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG_API, e)
            }
            return null
        }

        /**
         * 短语建议云端接口
         */
        @WorkerThread
        fun getPhraseList(key: String): SuggestRequestBean? {
            // searchtype is fixed to "phrase" and the reply is parsed as a SuggestRequestBean.
            // State -1 yields null after calibration; any other bean is returned.
            try {
                val userInfo = WelderexAppAccountApi.getLoginUserInfo()
                val cdata = JSONObject()
                if (userInfo != null && !userInfo.uid.isNullOrEmpty() && userInfo.uid != "0") {
                    cdata.put("uid", userInfo.uid)
                    cdata.put("auth", userInfo.auth)
                }
                val cid = getCid()
                if (cid.isNullOrEmpty()) {
                    return null
                }
                cdata.put("cid", cid)
                cdata.put("dtype", 8215)
                cdata.put("env", "appwebview")
                cdata.put("q", key)
                cdata.put("searchtype", "phrase")
                //添加公参
                AppUrls.addCommonParams(cdata)
                val url = AppUrls.buildPayUrl("paywebsugg.php?", WelderexAppEnvApi.getTs())
                val bean = WelderexAppRequestApi.requestServerData<SuggestRequestBean>(url, cdata.toString())
                if (bean != null && bean.state == -1) {
                    //修改时间的偏差
                    TimeSyncer.setServerTime(bean.servertime)
                    return null
                }
                return bean
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG_API, e)
                return null
            }
        }

        /**
         * 查单词与附加信息
         */
        @WorkerThread
        fun getWord(wordExtraInfo: WordExtraInfo?): BaseRequestBean {
            // The cache is keyed by uwid and gtype. Its md5 is sent so that an unchanged entry can
            // be confirmed by the server.
            val wordData = DictCache.loadWordData(wordExtraInfo!!.word_uwid.orEmpty(), wordExtraInfo.gtype)
            var lastMd5: String? = null
            if (wordData != null) {
                lastMd5 = wordData.md5
                WelderexLogApi.nLog("缓存查词:" + wordExtraInfo.word_uwid + " md5:" + lastMd5)
                //缓存未过期且有数据时直接使用缓存
                if (!wordData.cacheDataOverdue && !wordData.wordData.isNullOrEmpty()) {
                    wordData.state = 1
                    return wordData
                }
            }

            if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.application2)) {
                return BaseRequestBean(-17, BaseApplication.application2.getString(R.string.no_network))
            }
            val userInfo = WelderexAppAccountApi.getLoginUserInfo()
            val cdata = JSONObject()
            if (userInfo != null && !userInfo.uid.isNullOrEmpty() && userInfo.uid != "0") {
                cdata.put("uid", userInfo.uid)
                cdata.put("auth", userInfo.auth)
            }
            val cid = getCid()
            if (cid.isNullOrEmpty()) {
                return BaseRequestBean(-17, BaseApplication.application2.getString(R.string.no_network))
            }
            cdata.put("cid", cid)
            cdata.put("q", wordExtraInfo.word_uwid)
            cdata.put("dtype", "8012")
            cdata.put("style", "dict")
            if (!lastMd5.isNullOrEmpty()) {
                cdata.put("md5", lastMd5)
            }

            // Authorization for order "2051072" switches to paydict.php and adds grant and cert;
            // otherwise centerdict.php is used.
            var isAuth = false
            val order = WelderexAppAuthApi.getOrderInfo("2051072")
            isAuth = WelderexAppAuthApi.isAuthorize(order, true)
            if (isAuth) {
                //请求网络 已授权
                WelderexLogApi.nLog("有权限网络查词(多字):" + wordExtraInfo.word_uwid)
                cdata.put("grant", "2051072")
                cdata.put("cert", order!!.cert)
            } else {
                //请求网络 未授权
                WelderexLogApi.nLog("无权限网络查词(多字):" + wordExtraInfo.word_uwid)
            }
            //公共参数
            AppUrls.addCommonParams(cdata)

            val currentTS = WelderexAppEnvApi.getTs()
            val url: String
            if (isAuth) {
                url = AppUrls.buildPayUrl("paydict.php?", currentTS)
            } else {
                url = AppUrls.buildDatacenterUrl("centerdict.php?", currentTS)
            }
            val requestData = cdata.toString()
            val sdata = WelderexAppRequestApi.requestServerData<String>(url, requestData)

            if (!sdata.isNullOrEmpty()) {
                try {
                    val json = JSONObject(sdata!!)
                    val md5 = json.optString("md5")
                    val state = json.optInt("state")
                    val msg = json.optString("msg")
                    val servertime = json.optString("servertime")
                    when (state) {
                        -1 -> {
                            TimeSyncer.setServerTime(servertime)
                            WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                        }
                        1 -> {
                            // daily_limits, when present, updates free limit 103.
                            val remaining = json.has("daily_limits")
                            if (remaining) {
                                val dailyLimits = json.optInt("daily_limits")
                                DailyFreeQuota.saveFreeLimit(103, dailyLimits)
                            }
                            val detail = json.optJSONObject("detail")
                            // A non-empty detail replaces the cache with the new data and md5. An
                            // empty detail reuses the cached entry only when the server md5 equals
                            // the cached one.
                            if (detail != null && detail.length() > 0) {
                                val detailStr = detail.toString()
                                val wordData = DictData()
                                wordData.wordData = detailStr
                                wordData.uwid = wordExtraInfo.word_uwid
                                wordData.key = ""
                                wordData.dataVer = ""
                                wordData.md5 = md5
                                wordData.dtypeId = wordExtraInfo.gtype
                                DictCache.saveWordData(wordData)
                                if (!wordData.wordData.isNullOrEmpty()) {
                                    wordData.state = 1
                                    return wordData
                                }
                            } else {
                                // If the md5 differs or nothing was cached, state 1 with an empty
                                // detail falls through to -17.
                                if (wordData != null && lastMd5 != null && lastMd5 == md5) {
                                    DictCache.saveWordData(wordData)
                                    if (!wordData.wordData.isNullOrEmpty()) {
                                        val detailStr = wordData.wordData
                                        wordData.wordData = detailStr
                                        wordData.state = 1
                                        return wordData
                                    }
                                }
                            }
                        }
                        // Server states 2 to 6 map to -12 to -16, that is the state minus 14, each
                        // with the server msg.
                        2 -> return BaseRequestBean(-12, msg)
                        3 -> return BaseRequestBean(-13, msg)
                        4 -> return BaseRequestBean(-14, msg)
                        5 -> return BaseRequestBean(-15, msg)
                        6 -> return BaseRequestBean(-16, msg)
                    }
                } catch (e: JSONException) {
                    // Only JSONException is caught here; other exceptions reach the caller.
                    WelderexLogApi.exception(TAG_API, e)
                }
            }
            return BaseRequestBean(-17, BaseApplication.application2.getString(R.string.no_network))
        }

        /**
         * 按ID批量与服务端同步数据
         * @param idarray IntArray?
         * @return BaseRequestBean
         */
        @Synchronized
        fun getFilesByUwids(idarray: IntArray?): BaseRequestBean {
            // @Synchronized locks the companion, so this method and startFullupdate do not
            // overlap.
            try {
                val cid = getCid()
                if (!cid.isNullOrEmpty()) {
                    if (WelderexAppAccountApi.isLogin()) {
                        // A null idarray throws, and the method returns -17. When the first pass
                        // imported something, a second pass runs and 1 is returned without
                        // checking the second result. A first pass that imported nothing returns
                        // -17.
                        val isOk = syncWithServer(cid, idarray!!)
                        if (isOk) {
                            syncWithServer(cid, idarray!!)
                            return BaseRequestBean(1, null)
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG_API, e)
            }

            return BaseRequestBean(-17, BaseApplication.application2.getString(R.string.no_network))
        }

        /**
         * 启动全部更新
         */
        @Synchronized
        fun startFullupdate() {
            try {
                val cid = getCid()
                if (!cid.isNullOrEmpty()) {
                    if (WelderexAppAccountApi.isLogin()) {
                        //最多同步2次
                        val commonUrwidArray = intArrayOf(1, 5, 6)
                        // Types 1, 5 and 6 are sent. Only 1 and 5 add data, while all three can be
                        // imported.
                        var cloud = syncWithServer(cid, commonUrwidArray)
                        if (cloud) {
                            syncWithServer(cid, commonUrwidArray)
                        }
                        // The learning sync runs whether or not the first sync imported anything;
                        // 15 matches no branch.
                        val uwidArray = intArrayOf(13, 12, 10, 9, 15, 16, 17, 18, 19, 20, 21)
                        syncLearningData(*uwidArray)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG_API, e)
            }
            BaseRequestBean(-17, BaseApplication.application2.getString(R.string.no_network))
        }
    }
}
