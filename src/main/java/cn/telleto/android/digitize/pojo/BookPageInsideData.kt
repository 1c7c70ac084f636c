package cn.telleto.android.digitize.pojo

import org.json.JSONArray

/**
 * One page of the paper book as stored in the ".mark" pack (key "book_page_key"): its numbers and
 * pinyin range, the words on it and where each sits ([data]); also a bookmark row
 * (table_bookmark_info) and a directory entry (page 0 holds the list of entries).
 */
class BookPageInsideData {
    /** Absolute page number, counted from 1. */
    var absNo: String? = null

    /** Printed page number. */
    var page: String? = null

    /** Description shown for pages without a printed number. */
    var des: String? = null

    /** Initial letter of the pinyin range on the page. */
    var l: String? = null

    /** First and last pinyin on the page. */
    var pyS: String? = null
    var pyE: String? = null

    var words: ArrayList<String>? = null

    var bookmark: String? = null

    /** Bookmark time in seconds. */
    var modify_time: Long = 0

    /** Directory entry: its text, background (0 none, 1 badge, 2 greyed) and checked state. */
    var text: String? = null
    var background: Int = 0
    @JvmField
    var isCheck: Boolean = false

    fun setCheck(check: Boolean) {
        isCheck = check
    }

    /** Image of the page; "<book_page_key>.png" when empty. */
    var srcImage: String? = null

    /** The words on the page and their places. */
    var data: ArrayList<BookPageData>? = null

    /** The page's "extendObj" array, read separately with org.json; not part of the Gson form. */
    @Transient
    var extendJsonData: JSONArray? = null
}
