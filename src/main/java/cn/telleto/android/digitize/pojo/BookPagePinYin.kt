package cn.telleto.android.digitize.pojo

/** Page range of one initial letter: s and e are one-based page numbers. */
class BookPagePinYin {
    var s: Int = 0
    var e: Int = 0
}
