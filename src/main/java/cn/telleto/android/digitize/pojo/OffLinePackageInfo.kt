package cn.telleto.android.digitize.pojo

/** An offline lexicon package the server offers. */
class OffLinePackageInfo {
    var id: String? = null
    var packagename: String? = null
    /** Download URL of the package. */
    var durl: String? = null
    var word: String? = null
    var summary: String? = null
    /** The server's version of the package. */
    var v: String? = null
    var size: String? = null
    /** The lowest app version the package works with. */
    var client_ver: String? = null
    /** The module an app resource (e.g. OCR trained data) belongs to; empty for dictionary packages. */
    var dtype: String? = null
}
