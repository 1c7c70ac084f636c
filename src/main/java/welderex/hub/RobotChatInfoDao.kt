package welderex.hub

/** The chat robot table's lock under the name the chat list uses. */
typealias RobotChatInfoDao = RobotChatStore
