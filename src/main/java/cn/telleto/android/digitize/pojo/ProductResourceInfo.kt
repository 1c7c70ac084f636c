package cn.telleto.android.digitize.pojo

/** A purchase page's resources: file names and the data's md5. */
class ProductResourceInfo {
    var md5: String? = null
    var others: List<String>? = null
    var images: List<String>? = null
}
