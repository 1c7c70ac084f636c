package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A book or lesson of the dictionary's ".memorize" records (or a lesson the user added for
 * dictation): its id and parent, title and subtitle, the word ids it holds ([list]), the ones
 * picked for dictation ([selectList]) with their joined text ([desc]), and a status (3 = removed).
 * In a dictation word list it is the lesson header row (type 100).
 */
class MemorizeDictInfo : MultiItemEntity {
    var id: String? = null
    var parentId: String? = null
    var title: String? = null
    var subtitle: String? = null
    var txTips: String? = null
    var list: ArrayList<String>? = null
    var selectList: ArrayList<String>? = null
    var desc: String? = null
    var status: Int? = null
    var wordCount: Int = 0
    var added: Boolean = false

    override fun getItemType(): Int = ITEM_TYPE_LESSON

    companion object {
        const val ITEM_TYPE_LESSON = 100
    }
}
