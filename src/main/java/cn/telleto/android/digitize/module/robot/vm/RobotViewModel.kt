package cn.telleto.android.digitize.module.robot.vm

import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.RobotChatStore

/**
 * The chat robot's questions (table_robot_chat_info): one list per chat type for the signed-in
 * user; a cleared question has state 3.
 */
class RobotViewModel : ViewModel() {

    /** The questions of [chatType], oldest first. */
    fun loadQuestions(chatType: Int): List<String> {
        val list = ArrayList<String>()
        synchronized(RobotChatStore) {
            try {
                val db = BaseApplication.getInstance().getDatabase(false) ?: return list
                db.rawQuery(
                    "select searchKey from table_robot_chat_info where uid=? and chatType=? and (state is null or state<>3) order by modify_time;",
                    arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid() ?: "", chatType.toString())
                ).use { cursor ->
                    while (cursor.moveToNext()) cursor.getString(0)?.let { list.add(it) }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(RobotChatStore.logTag(), e)
            }
        }
        return list
    }

    /** Records the question [text] of [chatType] typed with [inputType]. */
    fun saveQuestion(chatType: Int, inputType: Int, text: String) {
        synchronized(RobotChatStore) {
            try {
                val db = BaseApplication.getInstance().getDatabase(true) ?: return
                db.execSQL(
                    "replace into table_robot_chat_info(searchKey,uid,chatType,inputType,modify_time,state) values (?,?,?,?,?,?);",
                    arrayOf<Any?>(text, WelderexAppAccountApi.getCurrentLoginUserUid() ?: "", chatType.toString(),
                        inputType.toString(), System.currentTimeMillis(), 1)
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(RobotChatStore.logTag(), e)
            }
        }
    }
}
