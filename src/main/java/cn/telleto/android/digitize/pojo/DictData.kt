package cn.telleto.android.digitize.pojo

/** A word's dictionary data as the word lookup returns and caches it (table_word_cache). */
class DictData : BaseRequestBean() {
    var uwid: String? = null
    var key: String? = null
    var dtypeId: String? = null
    var dataVer: String? = null
    var md5: String? = null
    var wordData: String? = null
    /** The cached copy is older than a day: use it only when the server can't be asked. */
    var cacheDataOverdue: Boolean = false
}
