package cn.telleto.android.digitize.pojo

/** A favorites folder (table_scb_categoery_new) and the number of words it shows. */
class FavoriteCategory {
    var uid: String? = null
    var type: Int = 0
    var fid: Int = 0
    var name: String? = null
    var modify_time: Long = 0
    var state: Int = 0
    var num: Int = 0
}
