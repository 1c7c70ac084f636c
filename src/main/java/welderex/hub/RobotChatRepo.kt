package welderex.hub

import org.json.JSONObject

/** The questions a user put to the chat robot (table_robot_chat_info), synced as "robotchat". */
object RobotChatRepo {
    private val table = SyncTable("table_robot_chat_info", listOf("chatType", "inputType", "searchKey"), listOf("state"))

    fun build(uid: String, syncKey: String): JSONObject = table.build(uid, syncKey)

    fun save(uid: String, syncKey: String, data: JSONObject) = table.save(uid, syncKey, data)
}
