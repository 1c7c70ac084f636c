package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/**
 * A book page image: the server's reply (img_url) and the result handed to the page, either an
 * error code or the image bytes (code "1").
 */
class PaperBookUrlBean() : AppBaseRequestBean() {
    var img_url: String? = null
    var imageBuffer: ByteArray? = null
    var errCode: String? = null

    constructor(errCode: String) : this() {
        this.errCode = errCode
    }

    constructor(imageBuffer: ByteArray) : this() {
        this.imageBuffer = imageBuffer
        this.errCode = "1"
    }
}
