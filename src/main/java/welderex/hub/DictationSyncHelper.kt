/*
 * Keeps a local SQLite copy of dictation group data in step with a key-value sync format. Each
 * entry maps a key to "<time>|<payload>", and "_ver" carries the sync version. The build methods
 * read pending rows (state not 0) into such a JSONObject for upload. The save methods apply a
 * received JSONObject: they store the version and update group, membership, parent and homework
 * rows. Rows marked state 3 are pending removal. When a member leaves a group, the group's
 * homework rows move to the personal scope: task_from "1", empty group_id and state 2.
 */
package welderex.hub

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.GroupInfo
import cn.telleto.android.digitize.pojo.GroupMemberInfo
import cn.telleto.android.digitize.pojo.SyncVersion
import cn.telleto.android.digitize.pojo.UInfo
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.log.api.WelderexLogApi
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Has no instance state; all work goes through the companion object, whose methods each open the
 * application database themselves.
 */
class DictationSyncHelper {

    companion object DictationDb {
        /**
         * Resolves lazily to the simple class name, which all log calls in this object use as
         * their tag.
         */
        private val TAG by lazy { DictationSyncHelper::class.java.simpleName }

        val tag
            get() = TAG

        /**
         * Builds the membership upload for one user. Every membership row of this dtype that is
         * not in state 0 becomes "gm_<group_id>", and the version is added under "_ver". Any
         * exception is logged, and the JSONObject built so far is returned, so a failure can yield
         * a partial or empty object.
         */
        @Synchronized
        fun buildMemberJson(uid: String, dtypeId: String, data_version_server_tag: String): JSONObject {
            val df = JSONObject()
            try {
                val application_H = BaseApplication.applicationHolder.application
                val db = application_H.openDatabase(false)
                // Only rows with state other than "0" are read, so only memberships changed since
                // the last sync are sent.
                val cursor_1 = db?.rawQuery("select group_id,state,modify_time from table_member_info where dtype=? and member_id=? and state!=?;", arrayOf(dtypeId, uid, "0"))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor_1)) {
                    cursor_1!!.moveToFirst()
                    while (!cursor_1.isAfterLast) {
                        val groupId = cursor_1.getInt(cursor_1.getColumnIndex("group_id"))
                        val state = cursor_1.getInt(cursor_1.getColumnIndex("state"))
                        val modifyTime = cursor_1.getLong(cursor_1.getColumnIndex("modify_time"))
                        val key_data = "gm_$groupId"
                        // State 3 (pending removal) is sent with an empty flag, for example
                        // "123|". Every other pending state is sent as "123|1", which marks the
                        // membership as kept. saveMemberData reads the empty flag and "0" as
                        // leave.
                        val value_data = if (state == 3) {
                            "$modifyTime|"
                        } else {
                            "$modifyTime|1"
                        }
                        df.put(key_data, value_data)
                        cursor_1.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor_1)
                // The stored version may already be "<time>|<version>"; a bare version such as
                // "42" is sent as "<current ts>|42".
                val version_call = SyncVersionRepo.findVersion(data_version_server_tag, uid).version
                df.put("_ver", if (!version_call.toString().contains("|")) WelderexAppEnvApi.getTs() + "|" + version_call else version_call)
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return df
        }

        /**
         * Applies a group's synced settings and homework flags; only level 0 data is stored.
         */
        @Synchronized
        fun saveSyncGroupData(level: Int, guide_df: JSONObject, accountInfo: AppAccountInfo?, groupId: String?, groupInfoTag: String) {
            // These are declared outside the try so that the finally block can commit or end the
            // transaction opened below.
            var db: SQLiteDatabase? = null
            // Filled lazily by the first group-setting key, so a payload without such keys writes
            // no group row.
            var oG: GroupInfo? = null
            try {
                db = BaseApplication.applicationHolder.application.openDatabase(true)
                if (db == null) {
                    return
                }
                // All writes below run in one transaction. It is marked successful only when the
                // whole loop and the final update finish without a JSONException.
                db.beginTransaction()
                val keys = guide_df.keys()
                //{"_ver":"<timestramp>|<version>","if_city_t":"<more_info>|<value>","if_school_t":"<more_info>|<value>","jj":"<more_info>|<value>","mc":"<more_info>|<value>","admin":"<more_info>|<value>","th_<task_id>":"<more_info>|<homework_hide_state_value>"}
                while (keys.hasNext()) {
                    val key = keys.next() as String
                    val value = guide_df.getString(key)
                    if (key.isNotEmpty() && !value.isNullOrEmpty()) {
                        // "_ver" is stored at every level. Only the part after the last "|" is
                        // kept, so "123|42" stores version "42", and a value without "|" is kept
                        // whole.
                        if (key == "_ver") {
                            val sv = SyncVersion()
                            sv.version = value.substring(value.lastIndexOf("|") + 1)
                            sv.serverTag = groupInfoTag
                            sv.modify_date = WelderexAppEnvApi.getTs()
                            sv.uid = accountInfo!!.uid
                            db.execSQL("replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                                    arrayOf(sv.serverTag, sv.version, sv.uid, sv.modify_date))
                        } else {
                            // Splits "th_17" into ["th", "17"], and the second part is taken as
                            // the task id.
                            val _temp = Regex("_").split(key).toTypedArray()
                            // At levels other than 0, every key except "_ver" is ignored.
                            if (level == 0 && key.startsWith("th_")) {
                                // 作业隐藏标记位
                                if (_temp.size < 2) {
                                    continue
                                }
                                val task_id_1 = _temp[1]
                                // The text before the last "|" becomes the row's modify_time, so
                                // "123|1" gives "123".
                                val task_ts = value.substring(0, value.lastIndexOf("|"))

                                // Any existing homework row for this task is removed first, so the
                                // replace below leaves a single fresh row with state 0.
                                db.execSQL("delete from table_dictation_home_work_info where uid=? and dtype=? and task_id=?;", arrayOf<Any?>(accountInfo!!.uid, "5011", task_id_1))

                                /**
                                 * 针对仍在群内的作业进行隐藏标记位处理.
                                 */
                                if (value.endsWith("|") || value.endsWith("|0")) {
                                    // An empty flag or "0" stores the class homework with hide
                                    // "0"; the group's task_info row is left as it is.
                                    db.execSQL("replace into table_dictation_home_work_info(uid,dtype,group_id,task_id,task_from,hide,state,modify_time) VALUES(?,?,?,?,?,?,?,?);",
                                            arrayOf<Any?>(accountInfo.uid, "5011", groupId, task_id_1, "3", "0", 0, task_ts))
                                } else {
                                    // Any other flag stores hide "1" and also moves the task_info
                                    // row to this group with task_from "3".
                                    db.execSQL("replace into table_dictation_home_work_info(uid,dtype,group_id,task_id,task_from,hide,state,modify_time) VALUES(?,?,?,?,?,?,?,?);",
                                            arrayOf<Any?>(accountInfo.uid, "5011", groupId, task_id_1, "3", "1", 0, task_ts))
                                    db.execSQL("update table_dictation_task_info set task_from=?,group_id=? where uid=? and dtype=? and task_id=?;", arrayOf<Any?>("3", groupId, accountInfo.uid, "5011", task_id_1))
                                }
                                // This runs for both branches, so every synced task ends with
                                // task_from "3" in task_info.
                                db.execSQL("update table_dictation_task_info set task_from=? where uid=? and dtype=? and task_id=?;", arrayOf<Any?>("3", accountInfo.uid, "5011", task_id_1))
                            } else if (level == 0 && (key.startsWith("if_") || key == "admin" || key == "jj" || key == "mc")) {
                                if (oG == null) {
                                    oG = GroupInfo()
                                    oG.group_id = groupId
                                }
                                when (key) {
                                    "if_province_t" -> {
                                        val province = value.substring(value.lastIndexOf("|") + 1)
                                        oG.province = province
                                    }
                                    "if_city_t" -> {
                                        val city = value.substring(value.lastIndexOf("|") + 1)
                                        oG.city = city
                                    }
                                    "if_school_t" -> {
                                        val school = value.substring(value.lastIndexOf("|") + 1)
                                        oG.school = school
                                    }
                                    "if_grade_t" -> {
                                        val grade = value.substring(value.lastIndexOf("|") + 1)
                                        oG.grade = grade
                                    }
                                    "if_county_t" -> {
                                        val county = value.substring(value.lastIndexOf("|") + 1)
                                        // The county value is stored in the GroupInfo field named
                                        // count, which saveGroupInfo writes to the count column.
                                        oG.count = county
                                    }
                                    "if_class_t" -> {
                                        val classes = value.substring(value.lastIndexOf("|") + 1)
                                        oG.classes = classes
                                    }
                                    "admin" -> {
                                        val admin = value.substring(value.lastIndexOf("|") + 1)
                                        oG.master_id = admin
                                    }
                                    "jj" -> {
                                        val jj = value.substring(value.lastIndexOf("|") + 1)
                                        // Any non-empty value other than "0" sets can_join to 1.
                                        oG.can_join = if (jj.isNotEmpty() && jj != "0") 1 else 0
                                    }
                                    "mc" -> {
                                        val member_count = value.substring(value.lastIndexOf("|") + 1)
                                        // An empty count after "|" gives 0. Otherwise the text is
                                        // parsed as an integer, so "123|30" gives 30.
                                        oG.member_count = if (member_count.isNotEmpty()) Integer.parseInt(member_count) else 0
                                    }
                                }
                            }
                        }
                    }
                }
                // The group row is written once, after every key has been read, so all settings
                // from the payload go into one REPLACE.
                if (oG != null) {
                    oG.dtype = "5011"
                    oG.state = 0
                    // The server time is divided by 1000 before it is stored as modify_time.
                    oG.modify_time = WelderexAppEnvApi.getServertime() / 1000
                    saveGroupInfo(oG)
                }
                // Once the payload is applied, every class-sourced homework row of this group for
                // the user is reset to state 0 (synced).
                db.execSQL("update table_dictation_home_work_info set state=? where uid=? and dtype=? and group_id=? and task_from=? and state!=?;", arrayOf<Any?>(0, accountInfo!!.uid, "5011", groupId, "3", 0))
                db.setTransactionSuccessful()
            } catch (e: JSONException) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }

        /**
         * 批量保存群成员,父母到数据库
         */
        @Synchronized
        fun saveMemberData(dtypeId: String, uid: String, df: JSONObject, data_version_server_tag: String) {
            // Applies the membership and parent payload for one user. Unlike saveSyncGroupData, no
            // transaction is opened, so each statement takes effect on its own.
            try {
                val application_H = BaseApplication.applicationHolder.application
                val db = application_H.openDatabase(true)
                if (db == null) {
                    return
                }
                // Keys are handled in the order the JSONObject iterates them. The state cleanup at
                // the end runs only after every key has been applied.
                val keys = df.keys()
                var key: String
                var value: String?
                //例如：{"_ver":"<timestamp>|<version>","gm_<group_id>":"<more_inf>|<status>","gm_<group_id>":"<more_inf>|0","ga_<uid>":"0|<status>"}
                while (keys.hasNext()) {
                    key = keys.next() as String
                    value = df.getString(key)
                    if (key.isNotEmpty() && !value.isNullOrEmpty()) {
                        when {
                            key == "_ver" -> {
                                val sv = SyncVersion()
                                sv.version = value.substring(value.lastIndexOf("|") + 1)
                                sv.serverTag = data_version_server_tag
                                sv.modify_date = WelderexAppEnvApi.getTs()
                                sv.uid = uid
                                db.execSQL("replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                                        arrayOf(sv.serverTag, sv.version, sv.uid, sv.modify_date))
                            }
                            key.startsWith("gm_") -> {
                                // "gm_55" splits into ["gm", "55"], giving group id "55". A key
                                // with no "_" after the prefix is skipped.
                                val _temp = Regex("_").split(key).toTypedArray()
                                if (_temp.size < 2) {
                                    continue
                                }
                                val group_id = _temp[1]
                                // The text before the first "|" must parse as a long: "123|1"
                                // gives 123, and a non-numeric prefix throws.
                                val ts_data = value.substring(0, value.indexOf("|"))
                                val more_data = java.lang.Long.parseLong(ts_data)
                                // An empty flag or "0" means the user left the group; any other
                                // flag keeps or adds the membership.
                                if (value.endsWith("|") || value.endsWith("|0")) {
                                    WelderexLogApi.error(tag, "删除班级: $group_id")
                                    db.execSQL("delete from table_member_info where dtype=? and group_id=? and member_id=?;", arrayOf<Any>(dtypeId, group_id, uid))
                                    // The stored sync version for this group is dropped as well,
                                    // so the next group sync for it has no local version.
                                    SyncVersionRepo.deleteVersion(SyncVersionRepo.groupTag(group_id, uid),
                                            uid)
                                    // Every homework row this user holds for the departing group
                                    // is rewritten below as a personal one.
                                    val cursor_1 = db.rawQuery("select * from table_dictation_home_work_info where uid=? and dtype=? and group_id=?;", arrayOf(uid, dtypeId, group_id))
                                    if (WelderexAppDBApi.isCursorNotEmpty(cursor_1)) {
                                        cursor_1.moveToFirst()
                                        val time = WelderexAppEnvApi.getTs()
                                        while (!cursor_1.isAfterLast) {
                                            val taskId = cursor_1.getString(cursor_1.getColumnIndex("task_id"))
                                            val taskFrom = cursor_1.getString(cursor_1.getColumnIndex("task_from"))
                                            val homeworkHide = cursor_1.getString(cursor_1.getColumnIndex("hide"))
                                            if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(taskFrom)) {
                                                // This clears all rows of this task_from in the
                                                // group, and then the personal copy of the current
                                                // task is written. Its hide value is kept and its
                                                // state is 2.
                                                db.execSQL("DELETE FROM table_dictation_home_work_info WHERE uid=? and dtype=? AND task_from=? and group_id=?;", arrayOf<Any>(uid, dtypeId, taskFrom, group_id))
                                                db.execSQL("replace into table_dictation_home_work_info(uid,dtype,task_id,group_id,task_from,hide,state,modify_time) VALUES(?,?,?,?,?,?,?,?);",
                                                        arrayOf<Any>(uid, dtypeId, taskId, "", "1", homeworkHide, 2,
                                                                time))
                                            }
                                            cursor_1.moveToNext()
                                        }
                                    }
                                    WelderexAppDBApi.closeCursor(cursor_1)
                                    // The task definitions of the group move to the personal
                                    // source too, keeping them in line with the homework rows.
                                    db.execSQL("update table_dictation_task_info set task_from=? where uid=? and dtype=? and group_id=?;",
                                            arrayOf<Any>("1", uid, dtypeId, group_id))
                                } else {
                                    // A kept membership is stored with the sent time and state 0,
                                    // so it counts as synced.
                                    db.execSQL("replace into table_member_info (dtype,group_id,member_id,modify_time,state) VALUES(?,?,?,?,?)",
                                            arrayOf<Any>(dtypeId, group_id, uid, more_data, 0))
                                }
                            }
                            // value: <modify_time>|<fields joined by '_'>, the name before the last '_', the encoded head after it
                            key.startsWith("parent_") -> {
                                // Like the member case, the text before the first "|" must be a
                                // long timestamp.
                                val ts_data = value.substring(0, value.indexOf("|"))
                                val modify_time = java.lang.Long.parseLong(ts_data)
                                val more_data = value.substring(value.indexOf("|") + 1)
                                val more_body = Regex("_").split(more_data).toTypedArray()
                                // At least four "_"-separated parts are needed. A name that itself
                                // contains "_" adds parts but is still read whole by the substring
                                // logic below.
                                if (key.startsWith("parent_") && more_body.size >= 4) {
                                    val parent_uid = key.replace("parent_", "")
                                    val relations = more_body[0]
                                    val icon_sex = more_body[1]
                                    // The search starts at index 2, so the name starts after the
                                    // second field only when the first field is one character. For
                                    // "2_1_Anna_X", the first "_" from index 2 is at 3, so the
                                    // name starts at 4.
                                    val tempTail = more_data.indexOf("_", 2) + 1
                                    val tempTail_2 = more_data.lastIndexOf("_")
                                    // The name runs up to the last "_": in "2_1_Anna_X" that is
                                    // index 8, giving "Anna", and "X" is the encoded head.
                                    val parent_name = more_data.substring(tempTail, tempTail_2)
                                    var icon_sex_b: String? = more_data.substring(tempTail_2 + 1)

                                    WelderexLogApi.error(tag, "parent_name: $parent_name")
                                    WelderexLogApi.error(tag, "iconUrl: $icon_sex_b")

                                    // An empty head is stored as it is. A decode that throws
                                    // UnsupportedEncodingException stores a null head.
                                    if (!TextUtils.isEmpty(icon_sex_b)) {
                                        try {
                                            icon_sex_b = DictTextProcessor.base64Decode(icon_sex_b)
                                        } catch (e: UnsupportedEncodingException) {
                                            // 异常的话直接丢弃
                                            icon_sex_b = null
                                        }
                                    }
                                    // The first field goes into is_subscribe and the second into
                                    // add_time. Each parent row is written with state 0.
                                    db.execSQL("replace into table_parent_info (uid,dtype,is_subscribe,user_id,head,name,add_time,modify_time,state) VALUES(?,?,?,?,?,?,?,?,?)", arrayOf<Any?>(uid, dtypeId, relations, parent_uid, icon_sex_b,
                                            parent_name, icon_sex, modify_time, 0))
                                }
                            }
                        }
                    }
                }
                // End-of-sync cleanup: member rows pending removal (state 3) are dropped, and
                // every other pending state is reset to 0 (synced). This step is limited to this
                // uid's member rows.
                db.execSQL("delete from table_member_info where state=? and dtype=? and member_id=?;", arrayOf<Any>(3, dtypeId, uid))
                // This runs after the delete above, so the rows in state 3 are already gone and
                // only other pending states are reset.
                db.execSQL("update table_member_info set state=? where dtype=? and member_id=? and state!=?;", arrayOf<Any>(0, dtypeId, uid, 0))
                // Parent rows get the same two-step cleanup, scoped by uid and dtype.
                db.execSQL("delete from table_parent_info where state=? and uid=? and dtype=?;", arrayOf<Any>(3, uid, dtypeId))
                db.execSQL("update table_parent_info set state=? where uid=? and dtype=? and state!=?;", arrayOf<Any>(0, uid, dtypeId, 0))
            } catch (e: JSONException) {
                WelderexLogApi.exception(tag, e)
            }
        }

        /**
         * 构建并创建班级作业信息
         */
        fun buildHomeworkJson(level: Int, groupId: String, accountInfo: AppAccountInfo?, serverTag: String?): JSONObject {
            val df = JSONObject()
            // Reads the stored version for the given tag and user. A version without "|" gets the
            // current ts prefixed, as in buildMemberJson; a null version stays unprefixed.
            var version_task = SyncVersionRepo.findVersion(serverTag.toString(), accountInfo!!.uid.toString()).version
            if (version_task?.contains("|") == false) {
                version_task = WelderexAppEnvApi.getTs() + "|" + version_task
            }
            try {
                // Only level 0 (class view) adds homework keys. Other levels return just "_ver".
                if (level == 0) {
                    // 从班级角度获取作业
                    val db_sync = BaseApplication.applicationHolder.application.openDatabase(true)
                            ?: return df
                    // Selects class-sourced (task_from "3") homework of this group that is hidden
                    // (hide "1") and still pending (state not 0).
                    val cursor_sync = db_sync.rawQuery("select task_id,modify_time,state from table_dictation_home_work_info where uid=? and dtype=? and group_id=? and task_from=? and hide=? and state!=?;",
                            arrayOf(accountInfo.uid, "5011", groupId, "3", "1", 0.toString()))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor_sync)) {
                        cursor_sync.moveToFirst()
                        while (!cursor_sync.isAfterLast) {
                            val task_id_1 = cursor_sync.getString(cursor_sync.getColumnIndex("task_id"))
                            val homework_state = cursor_sync.getInt(cursor_sync.getColumnIndex("state"))
                            val modify_time = cursor_sync.getLong(cursor_sync.getColumnIndex("modify_time"))
                            val key_data = "th_$task_id_1"
                            // A row pending removal (state 3) is sent as "123|". Any other pending
                            // row carries the group id, for example "123|55".
                            val value_data = if (homework_state == 3) {
                                "$modify_time|"
                            } else {
                                "$modify_time|$groupId"
                            }
                            df.put(key_data, value_data)
                            cursor_sync.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor_sync)
                }
                // The version is put even when level is not 0, so the result always has a "_ver"
                // entry.
                df.put("_ver", version_task)
            } catch (e: JSONException) {
                WelderexLogApi.exception(tag, e)
            }
            return df
        }

        /**
         * Removes one member from a group in two passes. The first call marks the row for removal
         * (state 3); a call on a row already in state 3 deletes it. In both cases the member's
         * homework for the group is moved to the personal scope.
         */
        @Synchronized
        fun toggleMemberState(group_id: String, user_id: String) {
            val db_sync = BaseApplication.applicationHolder.application.openDatabase(false) ?: return
            var cursor: Cursor? = null
            try {
                // Nothing is changed when there is no membership row for this group and member.
                cursor = db_sync.rawQuery("SELECT state FROM table_member_info WHERE dtype=? and group_id=? and member_id=?;", arrayOf("5011", group_id, user_id))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor.moveToFirst()
                    val state = cursor.getInt(0)
                    // A row not yet in state 3 is only flagged, so a later sync can report it as
                    // removed.
                    if (state != 3) {
                        // 删除某个人退出群
                        db_sync.execSQL("UPDATE table_member_info SET state =? WHERE dtype=? and group_id=? AND member_id=?", arrayOf<Any>(
                                3, "5011", group_id, user_id))
                    } else {
                        db_sync.execSQL("DELETE FROM table_member_info WHERE dtype=? and group_id=? AND member_id=?",
                                arrayOf<Any>("5011", group_id, user_id))
                    }

                    // Here user_id is used as the homework owner uid, so only this member's
                    // homework rows for the group are read.
                    val cursor_1 = db_sync.rawQuery("select * from table_dictation_home_work_info where uid=? and dtype=? and group_id=?;", arrayOf(user_id, "5011", group_id))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor_1)) {
                        cursor_1.moveToFirst()
                        val time = WelderexAppEnvApi.getTs()
                        while (!cursor_1.isAfterLast) {
                            val taskId = cursor_1.getString(cursor_1.getColumnIndex("task_id"))
                            val taskFrom = cursor_1.getString(cursor_1.getColumnIndex("task_from"))
                            val homeworkHide = cursor_1.getString(cursor_1.getColumnIndex("hide"))
                            if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(taskFrom)) {
                                db_sync.execSQL("DELETE FROM table_dictation_home_work_info WHERE uid=? and dtype=? and task_from=? and group_id=?;", arrayOf<Any>(user_id, "5011", taskFrom, group_id))
                                // Same rewrite as in saveMemberData: group_id becomes empty,
                                // task_from "1" and state 2, and the hide flag is kept.
                                db_sync.execSQL("replace into table_dictation_home_work_info(uid,dtype,task_id,group_id,task_from,hide,state,modify_time) VALUES(?,?,?,?,?,?,?,?);",
                                        arrayOf<Any>(user_id, "5011", taskId, "", "1", homeworkHide, 2,
                                                time))
                            }
                            cursor_1.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor_1)
                    /**
                     * 将作业的归属点转移至 个人
                     */
                    db_sync.execSQL("update table_dictation_task_info set task_from=? where uid=? and dtype=? and group_id=?;", arrayOf<Any>("1", user_id, "5011", group_id))
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                // Only the first cursor is closed here; the homework cursor is closed inline after
                // its loop.
                WelderexAppDBApi.closeCursor(cursor)
            }
        }

        /**
         * Inserts or replaces one group row from a GroupInfo. When the database is not available
         * it does nothing, and any exception is logged and swallowed.
         */
        @Synchronized
        fun saveGroupInfo(gI: GroupInfo) {
            try {
                val application_H = BaseApplication.applicationHolder.application
                val db = application_H.openDatabase(true)
                if (db != null) {
                    // The 13 placeholders follow the column list in order, so the values array
                    // must stay in the same order as the columns.
                    db.execSQL("REPLACE INTO table_group_info (dtype,group_id,master_id,province,count,city,school,grade,classes," +
                            "modify_time,can_join,member_count,state) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)", arrayOf<Any?>(gI.dtype, gI.group_id, gI.master_id,
                            gI.province, gI.count, gI.city, gI.school, gI.grade, gI.classes, gI.modify_time, gI.can_join, gI.member_count, gI.state))
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }

        }

        /**
         * 加入组成员信息
         */
        @Synchronized
        fun saveMemberInfo(gM: GroupMemberInfo?) {
            // A null argument throws inside the try and is only logged. The member's status field
            // is written to the state column.
            try {
                val application_H = BaseApplication.applicationHolder.application
                val db = application_H.openDatabase(true)
                if (db != null) db.execSQL("replace into table_member_info (dtype,group_id,member_id,modify_time,state) VALUES(?,?,?,?,?)", arrayOf<Any?>(gM!!.dtype, gM.group_id, gM.member_id, gM.modify_time, gM.status))
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }

        }

        /**
         * Stores a user's id, head and name with REPLACE, so a second call for the same user_id
         * overwrites the row. A null argument is logged and not written.
         */
        @Synchronized
        fun saveUserInfo(uinfo: UInfo?) {
            try {
                val application_H = BaseApplication.applicationHolder.application
                val db = application_H.openDatabase(true)
                if (db != null) db.execSQL("replace into table_user_desc (user_id,head,name) VALUES(?,?,?)", arrayOf(uinfo!!.user_id, uinfo.head, uinfo.name))
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }

        }
    }
}
