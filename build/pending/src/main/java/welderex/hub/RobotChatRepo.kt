package welderex.hub

import org.json.JSONObject

/** Sync of the AI-chat questions asked (table_robot_chat_info). */
object RobotChatRepo {
    private val table = SyncTable(
        "table_robot_chat_info", "uid", listOf("chatType", "inputType", "searchKey"), emptyList()
    )

    fun build(uid: String, key: String): JSONObject = table.build(uid, key)

    fun save(uid: String, key: String, data: JSONObject?) = table.save(uid, key, data)
}
