package cn.telleto.android.digitize.pojo

/**
 * An entry of the assist dictionary: the word a search keyword leads to, its uwid, the uwid of
 * its parent entry and the main entry's id. Parsed with Gson from the assist data.
 */
class InsideAssistData {
    var mainId: String? = null
    var word: String? = null
    var parentId: String? = null
    var uwid: String? = null
}
