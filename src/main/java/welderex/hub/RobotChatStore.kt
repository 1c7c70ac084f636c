package welderex.hub

/** Lock held while the chat robot's table (table_robot_chat_info) is read or written. */
object RobotChatStore {
    fun logTag(): String = "RobotChatStore"

    fun getTag(): String = logTag()
}
