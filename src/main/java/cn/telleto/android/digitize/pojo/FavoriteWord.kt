package cn.telleto.android.digitize.pojo

/** A word row of a favorites folder (table_scb_word_new). */
class FavoriteWord {
    var uwid: String? = null
    var modify_time: Long = 0
    var state: Int = 0
}
