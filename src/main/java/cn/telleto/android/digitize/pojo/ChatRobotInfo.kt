/*
 * Adds the answer's payload to a RobotChatEntity row. The nested GeshiWord and ShufaInfo types are
 * the elements of geshiList and shufaList. Every list stays null until set, showCount starts at 0
 * and validData starts false.
 */
package cn.telleto.android.digitize.pojo

/** The robot's answer row (item type 102) to the question [searchKey]. */
class ChatRobotInfo(searchKey: String?, chatType: Int, inputType: Int) : RobotChatEntity(searchKey, chatType, inputType) {
    class GeshiWord(val uwid: String?, val word: String?)
    class ShufaInfo(val type: String?, val display: Int)

    var svgFileString: String? = null
    var sentenceList: List<String>? = null
    var geshiList: List<GeshiWord>? = null
    var jielongList: List<String>? = null
    var dapeiList: List<String>? = null
    var shufaList: List<ShufaInfo>? = null
    var showCount: Int = 0
    var validData: Boolean = false

    override fun getItemType(): Int = 102
}
