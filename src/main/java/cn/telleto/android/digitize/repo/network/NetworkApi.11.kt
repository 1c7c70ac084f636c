package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.pojo.DictationTaskInfo
import cn.telleto.android.digitize.pojo.GroupInfo
import cn.telleto.android.digitize.pojo.GroupMemberInfo
import cn.telleto.android.digitize.pojo.LimitBean
import cn.telleto.android.digitize.pojo.SyncVersion
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient

import welderex.hub.AppStrings
import welderex.hub.AppUrls
import welderex.hub.CallLimiter
import welderex.hub.DictationSyncHelper
import welderex.hub.DictationTaskDao
import welderex.hub.EventTracker
import welderex.hub.SyncVersionRepo
import welderex.hub.TimeSyncer

import org.json.JSONArray
import org.json.JSONObject

class NetworkApi {
    object Actions {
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
                // The members flag picks the action. "join" adds the user to the group, and
                // "baseinfo" fetches the group fields listed below.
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
                // An empty URL skips the request entirely and ends in the -17 result.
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
                            // The call is counted only when a non-empty body came back, so failed
                            // or empty requests do not use up the limit.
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
                                // The join path needs a logged-in user. With no user, the !!
                                // throws and the catch returns -17 even though the server accepted
                                // the join.
                                memInfo.member_id = uinfo!!.uid
                                memInfo.group_id = group_id
                                memInfo.dtype = dtypeId.toInt()
                                DictationSyncHelper.saveMember(memInfo)
                                return BaseRequestBean(1, msg)
                            } else {
                                //同步群信息时，保存部分数据
                                val gdata = result.optJSONObject("sdata")
                                // If the response has no entry for this group, nothing is saved
                                // and control falls through to the -17 result at the end.
                                if (!gdata.isNull(group_id)) {
                                    //如果包含了版本标识,保存
                                    if (!gdata.isNull("_ver")) {
                                        val verStr = gdata.optString("_ver")
                                        if (verStr != null && verStr.contains("|")) {
                                            val repo = SyncVersionRepo
                                            val tagName = repo.groupTag(group_id, uinfo!!.uid!!)
                                            val version = SyncVersion()
                                            // Values come as "prefix|value", and the search for
                                            // "|" starts at index 6. For "abcdef|3.1" the bar is
                                            // at 6 and "3.1" is kept. If no bar sits at or after
                                            // index 6, indexOf gives -1 and substring(0) keeps the
                                            // whole string, so "ab|x" stays "ab|x".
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
                                    // Same "prefix|value" rule as the version tag: the text after
                                    // the first "|" at or after index 6 is kept. A field without
                                    // any "|" is left unset on groupInfo.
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
                                        // toInt throws on a non-numeric value, and the outer catch
                                        // then turns the whole call into the -17 result without
                                        // saving the group.
                                        groupInfo.can_join = ((for_join.substring(
                                            for_join.indexOf(
                                                "|",
                                                6
                                            ) + 1
                                        ).toInt()))
                                    } else {
                                        // A missing or bar-less "jj" counts as joinable.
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
                                    // Scaled by 1000 here, while the member row above takes ts
                                    // unscaled.
                                    groupInfo.modify_time = WelderexAppEnvApi.servertime / 1000
                                    DictationSyncHelper.saveGroup(groupInfo)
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

                            return BaseRequestBean(-9999, msg)
                        }
                        else -> return BaseRequestBean(-9999, msg)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
            // Reached on every path without a result: no URL, limit hit, privacy policy not
            // agreed, empty response, no group entry, or any exception.
            val no_network = AppStrings.getString(BaseApplication.applicationHolder, R.string.no_network)
            return BaseRequestBean(-17, no_network)
        }

        /**
         * Fetches call limits. Every failure, including a missing cid, only logs or returns
         * silently, so callers get no signal.
         */
        @JvmStatic
        fun requestLimits() {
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
                                // Parse errors are caught by runCatching and logged, leaving
                                // response null. An unparseable body is therefore not counted by
                                // recordApiCall.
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
                        // As in requestGroupInfo, only a successfully parsed response counts
                        // against the limit.
                        if (response != null) {
                            CallLimiter.recordApiCall(dataUrl)
                        }
                    }
                }
                val result: LimitBean? = response
                result?.let {
                    if (result.state == 1) {
                        // Limits are applied only on state 1. For state -1 only the clock is
                        // adjusted and the limits are not fetched again here.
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
            try {
                val json = JSONObject(jsonStr)
                val saves = ArrayList<DictationTaskInfo>()
                for (i in savetasks) {
                    val taskInfo: JSONObject
                    try {
                        // A task missing from the JSON, or with a null homework_id, is logged and
                        // skipped without failing the batch.
                        taskInfo = json.getJSONObject(i.homework_id as String)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(logTag, e)
                        continue
                    }
                    // Unlike a missing task, a missing "body" throws to the outer catch. That
                    // drops the whole batch, since saveTasks runs only at the end.
                    val dictations = taskInfo.getJSONArray("body")
                    // Tasks with an empty body are not saved.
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
                    task.task_from = (i.task_from)
                    task.group_id = (i.group_id)

                    val dictations_new = ArrayList<DictationDetailInfo>()
                    val len = dictations.length()
                    for (j in 0 until len) {
                        val d = dictations.getJSONObject(j)
                        val detail = DictationDetailInfo()
                        detail.word = d.optString("word")
                        detail.pinyin = d.optString("pinyin")
                        // Each entry's task_id is read from the entry's own homework_id, not
                        // copied from the task.
                        detail.task_id = d.optString("homework_id")
                        detail.lesson = d.optString("lesson")
                        detail.audio_url = d.optString("audio_url")
                        detail.isword = d.optInt("isword")
                        //词语的笔顺
                        val bishun_json = d.optJSONObject("bishun")
                        val audioFiles = d.optJSONArray("audio_files")
                        // audio_files replaces audio_url only when audio_url is already non-empty.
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
                                    // The result keeps a trailing comma: files ["a","b"] give
                                    // "urlA,urlB,".
                                    audioUrlBuilder.append(ff).append(",")
                                }
                            }
                            // If every file name is empty the builder stays null and the original
                            // audio_url is kept.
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
                // Nothing is written when no task survived, so an empty or fully skipped input
                // leaves stored tasks untouched.
                if (!saves.isEmpty()) {
                    DictationTaskDao.saveTasks(saves)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }

        }
    }
}
