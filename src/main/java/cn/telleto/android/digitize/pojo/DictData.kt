package cn.telleto.android.digitize.pojo

/**
 * A word's data as cached in table_word (JSON text in [wordData]) with its version, checksum and
 * load state (1 when loaded). The word lookup hands it back as its reply, so it is a
 * [BaseRequestBean].
 */
class DictData : BaseRequestBean() {
    var uwid: String? = null
    var key: String? = null
    var dtypeId: String? = null
    var wordData: String? = null
    var dataVer: String? = null
    var md5: String? = null
    var cacheDataOverdue: Boolean = false
}
