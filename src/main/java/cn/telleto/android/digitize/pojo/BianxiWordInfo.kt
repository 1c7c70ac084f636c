package cn.telleto.android.digitize.pojo

/**
 * 辨析词条（".bianxi"，或 ".example" / ".dict" 中同名字段）的名片信息。
 */
class BianxiWordInfo {
    var key: String? = null
    var title: String? = null
    var word: String = ""
    var pinyin: String? = null
    var pos: String? = null
    var chn: String? = null
    var laiyuan: String? = null
    var parentWord: String? = null
    var headInfo: HeadInfo? = null

    /** 1 when the word belongs to the current module's dictionary, else 0. */
    var level: Int = 0

    /** The page data of the entry ("h": the object handed to the word page as it is). */
    var h: com.google.gson.JsonElement? = null

    /** The entry's whole JSON text, when it was read from text. */
    var fullData: String? = null

    var parentUwid: String? = null

    /** The entry's own word id (the word the parent page opens at). */
    var uwid: String? = null

    class HeadInfo {
        var word: String? = null
        var pinyin: String? = null
    }
}
