/*
 * Holds static helpers for three jobs: reading `key={value}` result strings, counting
 * combinations, and storing download packages with their slices and servers in SQLite. Dictation
 * homework is seeded and synced through the same database. Package writes hold DbLock.lock and run
 * inside one transaction that WelderexAppDBApi.commitTransaction always ends. Dictation table
 * access holds DictationLock.lock. syncDictationTasks first posts a group sync, then runs the
 * NetworkApi sync actions, then gathers task ids from the homework and history tables. It drops
 * ids already in table_dictation_task_info and fetches the rest from the homework endpoint, saving
 * them through saveHomeworkTasks. The class itself turns down every request and builds a new
 * handler on each factory call.
 */
package welderex.hub

import android.content.ContentValues
import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ChinesePinyinEntity
import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.pojo.DictationTaskInfo
import cn.telleto.android.digitize.pojo.PackageInfo
import cn.telleto.android.digitize.pojo.ServerInfo
import cn.telleto.android.digitize.pojo.SliceInfo
import cn.telleto.android.digitize.repo.network.HomeworkFetchRequest
import cn.telleto.android.digitize.repo.network.NetworkApi
import com.google.android.gms.internal.mlkit_vision_common.b
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase
import java.util.regex.Pattern

class DictationTaskManager : DataSource,
    DataSink {
    /**
     * Returns false for every request, whatever it contains.
     */
    override fun handles(request: Request): Boolean {

        return false
    }

    /**
     * Builds a new ResponseHandler on each call; no instance is kept between calls.
     */
    override fun createResponseHandler(): ErrorHandler {
        return ResponseHandler()
    }

    /**
     * Builds a new FactoryImpl on each call, like createResponseHandler.
     */
    override fun createFactoryHandler(): ErrorHandler {
        return FactoryImpl()
    }


    companion object {

        /**
         * Throws IllegalArgumentException with sd as its message when hd is false, and otherwise
         * returns without effect.
         */
        @JvmStatic
        fun checkArgument(sd: String, hd: Boolean) {
            if (!hd) {
                throw IllegalArgumentException(sd)
            }
        }

        /**
         * Parses a `key={value};key={value}` string into a hash map.
         */
        @JvmStatic
        fun parseResult(resultString: String): HashMap<String, String> {
            // Splits on ";" and then reads each segment alone. For example, "a={1};b={x}" gives
            // a→1 and b→x. A ";" inside a value therefore splits it. A segment with no "={" gives
            // index -1, and substring then throws, which formatResult catches.
            val ret = HashMap<String, String>()
            Pattern.compile(";").split(resultString).forEach {
                val kvIndex = it.indexOf("={")
                // The key is all text before the first "={" in the segment, so keys may not
                // contain "={".
                val k = it.substring(0, kvIndex)
                val vStat = k + "={"
                // k is the segment's own prefix, so this search finds index 0 and the value starts
                // just after the first "={".
                val p = it.indexOf(vStat)
                // The value ends at the last "}" in the segment, so inner braces are kept:
                // "x={a}b}" gives "a}b". A later duplicate key overwrites the earlier one.
                val v = it.substring(p + vStat.length, it.lastIndexOf("}"))
                ret[k] = v
            }
            return ret
        }

        @JvmStatic
        fun formatResult(stack: TraceContext, resultString: String): HashMap<String, String> {
            // The defaults come from the code returned by b.a(6001). They survive only when
            // parseResult throws. On success the parsed map replaces them entirely, so
            // resultStatus and memo are then present only if the input string carries them.
            val code = b.a(6001)
            var ret = HashMap<String, String>()
            ret["resultStatus"] = b.b(code).toString()
            ret["memo"] = b.c(code)
            ret["result"] = ""
            try {
                ret = parseResult(resultString)
            } catch (throwable: Throwable) {
                // The failure is logged against the caller's stack, and the default map is
                // returned.
                TraceLogger.log(stack, "biz", "FormatResultEx", throwable)
            }
            return ret
        }

        @JvmStatic
        fun getAttributeValue(attrs: String, attrKey: String): String {
            try {
                // The "(^|;)" anchor matches the key only at the start or right after ";", so key
                // "b" does not match "ab={1}". Group 2 stops at the first "}". attrKey is placed
                // into the pattern as is, so regex symbols in it change the match. Example: attrs
                // "a={1};b={2}" with key "b" gives "2".
                val matcher = Pattern.compile("(^|;)$attrKey\\=\\{([^\\}]*?)\\}").matcher(attrs)
                if (matcher.find()) {
                    return matcher.group(2)
                }
            } catch (throwable: Throwable) {
                ErrorLogger.log(throwable)
            }
            // "?" is returned both when nothing matches and when compiling or matching throws.
            return "?"
        }


        @JvmStatic
        fun getExternalSdkData(payInfo: String?): String? {
            // Stays null for null input or when no segment has the key externalSdkData.
            var ret: String? = null
            try {
                payInfo?.split(";")?.forEach {
                    // limit = 2 splits only at the first "=", so a value may itself contain "=".
                    // Segments with no "=" are skipped.
                    it.split("=", limit = 2).let { pp ->
                        if (pp.size == 2) {
                            val k = pp[0].trim()
                            val v = pp[1].trim()
                            if (TextUtils.equals(
                                    "externalSdkData",
                                    k
                                ))
                                // Drops the first and last character of the value without checking
                                // that they are braces: "{abc}" gives "abc". A later match
                                // overwrites an earlier one. A value shorter than two characters
                                // throws here, and the catch then returns whatever was found
                                // before.
                                ret = v.substring(1, v.length - 1)
                        }
                    }
                }
            } catch (throwable: Throwable) {
                ErrorLogger.log(throwable)
            }
            return ret
        }


        @JvmStatic
        fun deletePackage(packageType: Int, packageName: String?){
            // A null name returns before taking the lock. An empty name or a negative type returns
            // once inside it.
            if (packageName == null)
                return
            synchronized(DbLock.lock) {
                if (packageName.isEmpty()||packageType < 0) {
                    return
                }
                var db: SQLiteDatabase? = null
                try {
                    BaseApplication.applicationHolder.getApplication2()
                    db = BaseApplication.openDatabase(true)
                    // If openDatabase gives null, every ?. call below is skipped and nothing is
                    // deleted.
                    db?.beginTransaction()
                    // Deletes the package row, its slice rows and its server rows, all matched on
                    // both name and type, inside the one transaction.
                    db?.execSQL("delete from table_package_info "
                            + "where package_name=?" + " and package_type=?", arrayOf(packageName, packageType.toString()))
                    db?.execSQL("delete from table_download_info_slice "
                            + "where slice_package=?" + " and package_type=?", arrayOf(packageName, packageType.toString()))
                    db?.execSQL("delete from table_server_info "
                            + "where server_pack=?" + " and package_type=?", arrayOf(packageName, packageType.toString()))
                    // Reached only when all three deletes succeed. An exception skips it, so the
                    // transaction is not marked successful when commitTransaction runs in finally.
                    db?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(DbLock.logTag(), e)
                } finally {
                    WelderexAppDBApi.commitTransaction(db)
                }
            }
        }

        @JvmStatic
        fun updateSlice(env: String?, pn: String?, values: ContentValues?, type: Int): Boolean {
            synchronized(DbLock.lock) {
                // env is matched against slice_name, and pn against slice_package. Null or empty
                // strings, or a negative type, skip the update and return false.
                if (env != null && env.isNotEmpty() && pn != null && pn.isNotEmpty() && type >= 0) {
                    try {
                        BaseApplication.applicationHolder.getApplication2()
                        val db = BaseApplication.openDatabase(true)
                        // The returned row count is ignored.
                        db?.update("table_download_info_slice", values, "slice_package = ? and package_type = ? and slice_name = ?",
                            arrayOf(pn, type.toString(), env))
                        // true means only that no exception was thrown. It is also returned when
                        // db is null or no row matched.
                        return true
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DbLock.logTag(), e)
                    }
                }
            }
            return false
        }


        @JvmStatic
        fun insertPackage(info: PackageInfo, slices: ArrayList<SliceInfo>?, servers: List<ServerInfo>?): Boolean {
            synchronized(DbLock.lock) {

                // Null lists return false before the database is opened. Empty lists are allowed
                // and store only the package row.
                if (slices == null || servers == null)
                    return false

                var db: SQLiteDatabase? = null
                var result = false

                try {
                    BaseApplication.applicationHolder.getApplication2()
                    db = BaseApplication.openDatabase(true)
                    // The package row, every slice and every server go into one transaction, so a
                    // failing insert leaves none of them marked successful.
                    db?.beginTransaction()
                    db?.execSQL("insert into table_package_info"
                            + "(package_name,download_type,package_extension,"
                            + "package_size,temppath,durl,dsd_url,package_md5,"
                            + "package_crc,package_type)" + " values "
                            + "(?,?,?,?,?,?,?,?,?,?)", arrayOf<Any?>(
                        info.getPackage_name(),
                        info.getDownload_type(),
                        info.getPackage_extension(),
                        info.getPackage_size(),
                        info.getTemppath(),
                        info.getDurl(),
                        info.getDsd_url(),
                        info.getPackage_md5(),
                        info.getPackage_crc(),
                        info.getPackage_type()
                    )
                    )
                    // Slices keep their own package name, but package_type is taken from info for
                    // every row, so all slices share the package's type.
                    for (i in 0 until slices.size) {
                        val slice = slices[i]
                        db?.execSQL("insert into table_download_info_slice"
                                + "(slice_package,slice_name,slice_crc,slice_md5,slice_size,"
                                + "slice_complete_size,slice_ppos,slice_pos,slice_stat,"
                                + "package_type)" + " values "
                                + "(?,?,?,?,?,?,?,?,?,?)", arrayOf<Any?>(
                            slice.getPackage_name(),
                            slice.getSlice_name(),
                            slice.getSlice_crc(),
                            slice.getSlice_md5(),
                            slice.getSlice_size(),
                            slice.getSlice_complete_size(),
                            slice.getSlice_ppos(),
                            slice.getSlice_pos(),
                            slice.getSlice_stat(),
                            info.getPackage_type()
                        )
                        )
                    }
                    // Servers likewise take package_type from info and their package name from the
                    // ServerInfo itself.
                    for (i in 0 until servers.size) {
                        val server = servers[i]
                        db?.execSQL("insert into table_server_info"
                                + "(server_pack,server_url,package_type)" + " values (?,?,?)",
                            arrayOf<Any?>(server.getPackage_name(), server.getServer_url(), info.getPackage_type())
                                )
                    }
                    db?.setTransactionSuccessful()
                    // Set after the success mark. When db is null every ?. call is skipped, so
                    // true is returned although nothing was written.
                    result = true
                } catch (e: Exception) {
                    WelderexLogApi.exception(DbLock.logTag(), e)
                    result = false
                } finally {
                    WelderexAppDBApi.commitTransaction(db)
                }

                return result
            }
        }


        /**
         * Inserts the built-in trial homework when it is not yet stored for the current user.
         */
        @JvmStatic
        fun ensureTrialHomework() {
            // The uid string must parse as Int. toInt throws outside the try and before the lock,
            // so a non-numeric uid ends the call.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid().toInt()
            var found = false
            synchronized(DictationLock.lock) {
                try {
                    BaseApplication.applicationHolder.getApplication2()
                    var exists = true
                    val db: SQLiteDatabase? =
                        BaseApplication.openDatabase(true)
                    if (db != null) {
                        // The trial row is keyed by the current uid, dtype "5011", task_from "1"
                        // and task_id "1".
                        val cr: Cursor? = db.rawQuery(
                            "select * from table_dictation_home_work_info where uid=? and dtype=? and task_from=? and task_id=?;",
                            arrayOf(uid.toString(), "5011", "1", "1")
                        )
                        if (WelderexAppDBApi.isCursorNotEmpty(cr)) {
                            cr!!.moveToFirst()
                        } else {
                            // When the row is missing it is written with hide "1", state 2 and the
                            // current timestamp as modify_time, and exists becomes false.
                            db.execSQL(
                                "replace into table_dictation_home_work_info(uid,dtype,task_id,task_from,hide,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                                arrayOf<Any?>(
                                    uid,
                                    "5011",
                                    "1",
                                    "1",
                                    "1",
                                    2,
                                    WelderexAppEnvApi.getTs()
                                )
                            )
                            exists = false
                        }
                        WelderexAppDBApi.closeCursor(cr)
                        // found is set only when the database opened. If db is null or the query
                        // throws, found stays false.
                        found = exists
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DictationLock.TAG, e)
                }
            }
            // Runs after the lock is released, whenever found is false. That includes the
            // null-database and error cases, not only a newly written row.
            if (!found) {
                val homework = DictationTaskInfo()
                homework.setTask_from("1")
                homework.setHomework_id("1")
                val arrayList: ArrayList<DictationTaskInfo> = ArrayList()
                arrayList.add(homework)
                // The JSON object is keyed by homework id "1", matching the single
                // DictationTaskInfo in arrayList.
                NetworkApi.Actions.saveHomeworkTasks(
                    "{\"1\":{\"body\":[{\"audio_url\":\"https://audio.lexora.example/audio/21003/j/2b48c812/c24da66d0/zuo4_ye4.mp3\",\"bishun\":{\"作\":\"b74b\",\"业\":\"cd18\"},\"homework_id\":1,\"isword\":0,\"lesson\":\"汉字听写\",\"pinyin\":\"zuò_yè\",\"word\":\"作业\"},{\"audio_url\":\"https://audio.lexora.example/audio/21003/j/2b48c812/f389fe823/xie3_zi4.mp3\",\"bishun\":{\"写\":\"611e\",\"字\":\"a467\"},\"homework_id\":1,\"isword\":0,\"lesson\":\"汉字听写\",\"pinyin\":\"xiě_zì\",\"word\":\"写字\"},{\"audio_url\":\"https://audio.lexora.example/audio/21003/j/2b48c812/334260019/xue2_sheng1.mp3\",\"bishun\":{\"学\":\"2584\",\"生\":\"b689\"},\"homework_id\":1,\"isword\":0,\"lesson\":\"汉字听写\",\"pinyin\":\"xué_shēng\",\"word\":\"学生\"},{\"audio_url\":\"https://audio.lexora.example/audio/21003/j/2b48c812/41d54b1c0/lao3_shi1.mp3\",\"bishun\":{\"老\":\"b78a\",\"师\":\"bf0d\"},\"homework_id\":1,\"isword\":0,\"lesson\":\"汉字听写\",\"pinyin\":\"lǎo_shī\",\"word\":\"老师\"},{\"audio_url\":\"https://audio.lexora.example/audio/21003/j/2b48c812/45e7916b0/gui1_fan4.mp3\",\"bishun\":{\"规\":\"5516\",\"范\":\"0b6e\"},\"homework_id\":1,\"isword\":0,\"lesson\":\"汉字听写\",\"pinyin\":\"guī_fàn\",\"word\":\"规范\"}],\"deadline\":\"\",\"from\":\"汉字听写\",\"homework_id\":1,\"maker\":\"Lexora\",\"phrase_quantity\":5,\"start\":\"1505180638\",\"title\":\"听写体验作业\",\"word_quantity\":0}}",
                    arrayList
                )
            }
        }


        /**
         * Syncs group data with the server, then fetches the details of homework
         * that is known locally but not stored in the task table yet.
         */
        @JvmStatic
        fun syncDictationTasks() {
            // Aliased to arrayList below, so rows added to arrayList appear here. It is swapped
            // for emptyList only when the database cannot be opened.
            var items_by_peek: List<DictationTaskInfo?>
            // Started before any network or database work, whether or not the user is logged in.
            NetworkApi.helper.startFullupdate()
            try {
                // The whole group-sync phase is skipped when not logged in, or when no group id
                // exists for dtype "5011". Any exception in it is logged, and the method goes on
                // to the later syncs.
                if (WelderexAppAccountApi.isLogin()) {
                    // Delegated property read from the "studypreference" preference, with -1 when
                    // it is unset.
                    val studyPreference: Int by PreferenceDelegate("studypreference", -1)
                    val account: AppAccountInfo = AccountStore.getAccountInfo()
                    val groupIds: List<String> = GroupRepository.getGroupIds("5011")
                    if (groupIds.isNotEmpty()) {
                        val request = JSONObject()
                        val accountUid = account.uid
                        // uid and auth are sent only when the uid is non-empty and not "0".
                        if (!accountUid.isNullOrEmpty() && account.uid != "0") {
                            request.put("uid", account.uid)
                            request.put("auth", account.auth)
                        }
                        request.put("cid", NetworkApi.Actions.getCid())
                        request.put("action", "msync")
                        AppUrls.addCommonParams(request)
                        request.put("dtype", "5011")
                        val groupsData = JSONObject()
                        // cdata gets one entry per group id, keyed by that id. Each entry is built
                        // by buildHomeworkJson with a tag made from the group id and the current
                        // login uid.
                        for (groupId in groupIds) {
                            val currentUid = WelderexAppAccountApi.getCurrentLoginUserUid()
                            val key = SyncVersionRepo.groupTag(groupId, currentUid)
                            groupsData.put(
                                groupId,
                                DictationSyncHelper.buildHomeworkJson(studyPreference, groupId, account, key)
                            )
                        }
                        request.put("cdata", groupsData)
                        val ts = WelderexAppEnvApi.getTs()
                        val url = AppUrls.buildDatacenterUrl("group.php?", ts)
                        val cdata = request.toString()
                        var response: String? = null
                        // The request is sent only when the URL is non-empty, CallLimiter allows
                        // the call and the protocol has been agreed to. Otherwise a warning is
                        // logged and response stays null.
                        if (!url.isNullOrEmpty()) {
                            if (!CallLimiter.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the lexora privacy policy. url=$url")
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (!sdata.isNullOrEmpty()) {
                                    response = sdata
                                }
                                if (response != null) {
                                    // The call is counted against the limiter only when a
                                    // non-empty answer came back.
                                    CallLimiter.recordApiCall(url)
                                }
                            }
                        }
                        if (!response.isNullOrEmpty()) {
                            val result = JSONObject(response)
                            val state = result.optInt("state")
                            // With state 1, each group in sdata that has a "_ver" field is saved.
                            // State -1 passes servertime to TimeSyncer.adjust. Any other state is
                            // ignored.
                            if (state == 1 && !result.isNull("sdata")) {
                                val sdata = result.getJSONObject("sdata")
                                if (sdata != null) {
                                    val keys = sdata.keys()
                                    while (keys.hasNext()) {
                                        val groupId = keys.next()
                                        val groupData = sdata.getJSONObject(groupId)
                                        if (groupData != null && !groupData.isNull("_ver")) {
                                            // This tag uses account.uid, while the request tags
                                            // used getCurrentLoginUserUid. Both must name the same
                                            // user for the tags to match.
                                            val key = SyncVersionRepo.groupTag(groupId, "${account.uid}")
                                            DictationSyncHelper.saveSyncGroupData(studyPreference, groupData, account, groupId, key)
                                        }
                                    }
                                }
                            } else if (state == -1) {
                                val serverTime = result.optString("servertime")
                                TimeSyncer.adjust(serverTime)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.error(
                    NetworkApi.Actions.getLogTag(),
                    e.message
                )
            }
            // These four calls run in this order every time, whether or not the group phase ran or
            // succeeded.
            NetworkApi.Actions.pullSyncData("5011")

            NetworkApi.Actions.mixSync(
                "5011",
                arrayOf(1)
            )
            NetworkApi.Actions.syncGroupUsers()
            NetworkApi.Actions.checkUpdate(null)
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid().toInt()
            val arrayList = ArrayList<DictationTaskInfo>()
            items_by_peek = arrayList
            // Holds the task ids from the homework table, so history rows can be checked against
            // it.
            val hashSet = HashSet<String>()
            try {
                BaseApplication.applicationHolder.getApplication2()
                val db = BaseApplication.openDatabase(true)
                if (db == null) {
                    items_by_peek = emptyList()
                } else {
                    var cr: Cursor = db
                        .rawQuery(
                            "select * from table_dictation_home_work_info where uid=? and dtype=?;",
                            arrayOf(uid.toString(), "5011")
                        )
                    // Each homework row becomes a DictationTaskInfo with its task_id, task_from
                    // and group_id.
                    if (WelderexAppDBApi.isCursorNotEmpty(cr)) {
                        var idx: Int
                        var tid: String
                        var from: String
                        var gid: String?
                        var i: DictationTaskInfo
                        cr.moveToFirst()
                        while (!cr.isAfterLast()) {
                            idx = cr.getColumnIndex("task_id")
                            tid = cr.getString(idx)
                            idx = cr.getColumnIndex("task_from")
                            from = cr.getString(idx)
                            idx = cr.getColumnIndex("group_id")
                            gid = cr.getString(idx)
                            i = DictationTaskInfo()
                            i.setHomework_id(tid)
                            i.setTask_from(from)
                            i.setGroup_id(gid)
                            arrayList.add(i)
                            hashSet.add(tid)
                            cr.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cr)
                    // Distinct history task ids not seen in the homework table are added with
                    // task_from "1" and no group id. For example, homework ids {1,2} and history
                    // ids {2,3} give the list 1, 2, 3.
                    cr = db.rawQuery(
                        "select distinct task_id from table_dictation_task_history_info where uid=? and dtype=?;",
                        arrayOf(uid.toString(), "5011")
                    )
                    var idx: Int
                    var tid: String
                    if (WelderexAppDBApi.isCursorNotEmpty(cr)) {
                        cr.moveToFirst()
                        while (!cr.isAfterLast()) {
                            idx = cr.getColumnIndex("task_id")
                            tid = cr.getString(idx)
                            if (!hashSet.contains(tid)) {
                                val l = DictationTaskInfo()
                                l.setHomework_id(tid)
                                l.setTask_from("1")
                                arrayList.add(l)
                            }
                            cr.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cr)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DictationLock.TAG, e)
                // An exception clears arrayList. Because items_by_peek aliases it, nothing is
                // fetched afterwards.
                arrayList.clear()
            }
            // Keep only the homework whose details are not stored locally yet
            val list = ArrayList<DictationTaskInfo>()
            // Each item costs one query against table_dictation_task_info, and only items with no
            // stored row are kept. Items with a null id, and items whose query throws, also count
            // as missing and are kept. With the list 1, 2, 3 and task row 1 stored, the result is
            // 2, 3.
            list.addAll(items_by_peek.filter { item ->
                val homeworkId = item?.getHomework_id()
                var exists = false
                if (homeworkId != null) {
                    val currentUid = WelderexAppAccountApi.getCurrentLoginUserUid().toInt()
                    var cursor: Cursor? = null
                    try {
                        BaseApplication.applicationHolder.getApplication2()
                        val db = BaseApplication.openDatabase(true)
                        if (db != null) {
                            cursor = db.rawQuery(
                                "select * from table_dictation_task_info where uid=? and dtype=? and task_id=?;",
                                arrayOf(currentUid.toString(), "5011", homeworkId)
                            )
                            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                cursor.moveToFirst()
                                exists = true
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DictationLock.TAG, e)
                    } finally {
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                }
                !exists
            }.filterNotNull())
            // The homework endpoint is called only when at least one task is missing.
            if (!list.isEmpty()) {
                try {
                    val homeworks =
                        WelderexAppRequestApi.stringRequest(
                            "datacenter.",
                            "homework.php?",
                            HomeworkFetchRequest(list)
                        )
                    if (homeworks != null && !homeworks.isEmpty()) {
                        val result = JSONObject(homeworks)
                        val state = result.optInt("state")
                        result.optString("msg")
                        // With state 1 and assignments present, the assignments are saved against
                        // the requested list and the method returns, even when assignments is an
                        // empty string.
                        if (state == 1 && !result.isNull("assignments")) {
                            val assignments = result.optString("assignments")
                            if (!assignments.isEmpty()) {
                                NetworkApi.Actions.saveHomeworkTasks(
                                    assignments,
                                    list
                                )
                            }
                            return
                        }
                        // State -1 stores servertime as the server time. A non-numeric value
                        // throws in toLong and is caught below.
                        if (state == -1) {
                            val server_time = result.optString("servertime")
                            if (!server_time.isEmpty()) {
                                WelderexAppEnvApi.setServertime(
                                    server_time.toLong()
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(NetworkApi.Actions.getLogTag(), e)
                }
            }
        }


        @JvmStatic
        fun checkArgumentNotNull(elem: Any?) {
            // Throws NullPointerException with a fixed message for null and returns normally for
            // anything else.
            if (elem == null) {
                throw NullPointerException("Argument must not be null")
            }
        }


        /**
         * Combinatorial value of the element widths in [spn], where no element may be
         * wider than [rn].
         */
        @JvmStatic
        fun computeRank(spn: IntArray, rn: Int, repeatable: Boolean): Int {
            // Visits every element but the last. For each width j from 1 up to spn[i]-1 it counts
            // splits of the remaining total cc = total - j over the left elements from i on, and
            // subtracts splits where a later element is wider than rn. Example: spn=[3,1], rn=2:
            // j=1 gives cc=3 and ee=1, minus 1 because 3>2; j=2 gives cc=2 and ee=1; the result is
            // 1.
            var total = spn.sum()
            val n = spn.size
            var i = 0
            var res = 0
            // Element i sets bit i, and the bit is cleared after that element's first inner pass.
            // So mask is zero only from an element's second width on, and only when every earlier
            // element ran its inner loop at least once.
            var mask = 0
            while (i < n - 1) {
                val bit = 1.shl(i)
                mask = mask or bit
                var j = 1
                while (j < spn[i]) {
                    val cc = total - j
                    val left = n - i
                    var ee = combination(cc - 1, left - 2)
                    if (repeatable && mask == 0) {
                        // The repeatable correction applies only when cc leaves at least left-1
                        // for each of the remaining left-1 elements.
                        if (cc - (left - 1) >= left - 1) {
                            ee -= combination(cc - left, left - 2)
                        }
                    }
                    if (left - 1 > 1) {
                        var skip = 0
                        // The range is empty when cc-(left-2) is at most rn. Otherwise each
                        // too-wide width k counts the ways to split cc-k over the rest, and the
                        // sum is multiplied by the n-1-i later elements.
                        for (k in (cc - (left - 2)) downTo rn + 1) {
                            skip += combination(cc - k - 1, left - 3)
                        }
                        ee -= skip * (n - 1 - i)
                    } else if (cc > rn) {
                        ee -= 1
                    }
                    res += ee
                    j++
                    mask = mask and bit.inv()
                }
                // After the loop j equals spn[i] when spn[i] is at least 1. For a width of 0 or
                // less it is still 1, so total then drops by 1.
                total -= j
                i++
            }
            return res
        }


        /**
         * Number of ways to choose [rn] items out of [pn].
         */
        @JvmStatic
        fun combination(pn: Int, rn: Int): Int {
            var n = pn
            // The smaller of rn and pn-rn becomes min, the number of divisions, and the larger
            // becomes max. Example: combination(5,2) gives min=2 and max=3, then c=5/1=5, then
            // c=20/2=10.
            var min = pn - rn //未选数
            var max = rn
            if (min > max) {
                val x = min
                min = max
                max = x
            }
            var j = 1

            var c = 1
            //巧算公式防溢法
            while (n > max) {
                // Dividing by 1..j right after multiplying j consecutive values keeps c whole,
                // since any j consecutive integers divide by j!. The count of multiplications,
                // pn-max, equals min.
                c *= n
                if (j <= min) {
                    c /= j
                    j++
                }
                n--
            }
            while (j <= min) {
                c /= j
                j++
            }
            // When rn exceeds pn, min is negative, neither loop runs, and 1 is returned.
            return c
        }


        @JvmStatic
        fun getCompletedSliceSize(packageType: Int, packageName: String?): Long {
            // Stays 0 for a null or empty name, a negative type, a null database, a negative sum
            // or an error.
            var size: Long = 0
            if (packageName == null)
                return size
            if (packageName.isEmpty() || packageType < 0) {
                return size
            }
            var db: SQLiteDatabase? = null
            var c: Cursor? = null
            try {
                BaseApplication.applicationHolder.getApplication2()
                // Opened with false, and no lock is taken for this read.
                db = BaseApplication.openDatabase(false)
                if (db != null) {
                    // Sums slice_size only over slices whose slice_stat is "1" for this package
                    // and type.
                    c = db.rawQuery("select sum(slice_size)"
                            + " from table_download_info_slice"
                            + " where slice_package=?" + " and slice_stat=?" + " and package_type=?",
                        arrayOf(packageName, "1", packageType.toString())
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(c)) {
                    c!!.moveToFirst()
                    val s = c.getLong(0)
                    if (s >= 0) {
                        size = s
                    }
                }
            } catch (e: java.lang.Exception) {
                WelderexLogApi.exception(DbLock.logTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(c)
            }
            return size
        }


        @JvmStatic
        fun queryPackageInfo(packageType: Int, packageName: String?): PackageInfo? {
            // Stays null when the name is empty, the type is negative, no row matches, check()
            // fails or the read throws.
            var newObj: PackageInfo? = null
            var c: Cursor? = null
            if (packageName == null)
                return null
            DbLock.lock
            if (packageName.isEmpty()||packageType < 0) {
                return newObj
            }
            try {
                var db: SQLiteDatabase? = null
                BaseApplication.applicationHolder.getApplication2()
                db = BaseApplication.openDatabase(false)
                if (db != null) {
                    // Only the first matching row is used.
                    c = db
                        .rawQuery("select * from table_package_info"
                                + " where package_name = ?"
                                + " and package_type = ?", arrayOf(packageName, packageType.toString()))
                }
                if (WelderexAppDBApi.isCursorNotEmpty(c)) {
                    c!!.moveToFirst()
                    with(PackageInfo()) {
                        // Columns are read by position, so this needs package_id as column 0,
                        // followed by the fields in the order insertPackage lists them.
                        this.setPackage_id(c!!.getInt(0))
                        this.setPackage_name(c!!.getString(1))
                        this.setDownload_type(c!!.getInt(2))
                        this.setPackage_extension(c!!.getString(3))
                        this.setPackage_size(c!!.getLong(4))
                        this.setTemppath(c!!.getString(5))
                        this.setDurl(c!!.getString(6))
                        this.setDsd_url(c!!.getString(7))
                        this.setPackage_md5(c!!.getString(8))
                        this.setPackage_crc(c!!.getString(9))
                        this.setPackage_type(c!!.getInt(10))
                        // The filled object is returned only when its own check() accepts it.
                        newObj = if (this.check()) this else null
                    }

                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DbLock.logTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(c)
            }
            return newObj
        }


        @JvmStatic
        fun toPinyinEntities(detail: DictationDetailInfo): ArrayList<ChinesePinyinEntity> {
            val arrstr = ArrayList<ChinesePinyinEntity>()
            // A null or empty word gives an empty list, and so does a null or empty pinyin list.
            if (detail.getWord().isNullOrEmpty()) {
                return arrstr
            }
            // toCharArray splits into UTF-16 units, so a character outside the Basic Multilingual
            // Plane becomes two entries.
            val words: CharArray? = detail.getWord()?.toCharArray()
            val countCn = words?.size ?: 0
            if (countCn > 0) {
                if (detail.getPinyinList().isNullOrEmpty() || words == null)
                    return arrstr
                // Characters are paired with pinyin by index. A word of three characters with two
                // pinyin entries gives the third character an empty pinyin. Extra pinyin entries
                // are ignored, and a null entry becomes the text "null" through toString.
                for (letter in IntRange(0, words.size - 1)) {
                    if (letter < (detail.getPinyinList()?.size ?: 0)) {
                        arrstr.add(ChinesePinyinEntity(words[letter].toString(), detail.getPinyinList()?.get(letter).toString()))
                    } else {
                        arrstr.add(ChinesePinyinEntity(words[letter].toString(), ""))
                    }
                }
            }

            return arrstr
        }

    }

}
