package cn.telleto.android.digitize.pojo

/** The user's question row (item type 101). */
class ChatUserInfo(searchKey: String?, chatType: Int, inputType: Int) : RobotChatEntity(searchKey, chatType, inputType) {
    init {
        chatTextContent = searchKey
    }

    override fun getItemType(): Int = 101
}
