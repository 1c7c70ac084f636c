package cn.telleto.android.digitize.pojo

/**
 * The download description (".dsd" JSON) of a package: its file, size, version, address and
 * checksums, and the slices and mirror servers it is fetched from.
 */
class DsdBean {
    var length: Long = 0
    var fileName: String? = null
    var ver: String? = null
    var url: String? = null
    var crc: String? = null
    var md5: String? = null
    var sliceList: ArrayList<SliceInfo>? = null
    var serverList: ArrayList<ServerInfo>? = null

    /** A description is usable when it names its file and has a length. */
    fun check(): Boolean = !fileName.isNullOrEmpty() && length > 0
}
