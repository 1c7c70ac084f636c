package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/** One row of the chat robot's list: the question [searchKey] of [chatType] typed with [inputType]. */
abstract class RobotChatEntity(var searchKey: String?, var chatType: Int, var inputType: Int) : MultiItemEntity {
    var chatTextContent: String? = null
}
