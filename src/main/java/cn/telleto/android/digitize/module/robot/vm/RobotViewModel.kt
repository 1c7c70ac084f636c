package cn.telleto.android.digitize.module.robot.vm

import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import cn.telleto.android.digitize.repo.network.TextSubmitRequest
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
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

    /** The robot's answers of this session, by chat type and question. */
    private val answers = HashMap<String, ChatRobotInfo>()

    /**
     * The robot's answer to [text] of [chatType] (asked from the server once, then kept, as is the
     * server's "no answer", which shows as a notice row); null when the server cannot be asked.
     * Two pages' reloads at once ask only once.
     */
    @Synchronized
    fun answer(chatType: Int, inputType: Int, text: String): ChatRobotInfo? {
        answers["$chatType|$text"]?.let { return it }
        try {
            val request = TextSubmitRequest(text)
            val reply = WelderexAppRequestApi.stringRequest("cms.", "robot.php?") { request(it); it.put("chatType", chatType) }
            val json = JSONObject(reply ?: return null)
            if (json.optInt("state") != 1) return ChatRobotInfo(text, chatType, inputType).apply {
                chatTextContent = BaseApplication.getInstance().getString(R.string.robot_no_answer)
            }.also { answers["$chatType|$text"] = it }
            return ChatRobotInfo(text, chatType, inputType).apply {
                chatTextContent = json.optString("content")
                svgFileString = json.optString("svg").ifEmpty { null }
                validData = true
            }.also { answers["$chatType|$text"] = it }
        } catch (e: Exception) {
            WelderexLogApi.exception(RobotChatStore.logTag(), e)
            return null
        }
    }

    /** An answer row's content changed in place ([key]: list kind and question); it is redrawn. */
    fun updateChatRecord(scope: CoroutineScope?, chatType: Int, key: String): Boolean = true

    companion object {
        fun toDisplayText(text: String): String = text.uppercase()
    }
}
