package cn.telleto.android.digitize.pojo

/**
 * A word book (favorites folder) of the signed-in user: one row of table_scb_categoery_new.
 * type 1 holds words, type 5 sentences; state 3 marks a folder deleted locally. num is the
 * number of entries counted when the list is loaded; isSelect is the edit screens' check mark.
 */
class FavoriteCategory {
    var uid: String? = null
    var type: Int = 0
    var fid: Int = 0
    var state: Int = 0
    var name: String? = null
    var modify_time: Long = 0
    var num: Int = 0
    var isSelect: Boolean = false

    override fun toString(): String = "FavoriteCategory(type=$type, fid=$fid, name=$name, num=$num)"
}
