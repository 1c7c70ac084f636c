package cn.telleto.android.digitize.pojo

import java.io.Serializable

/** An image shown in the image viewer: a packaged drawable [res] or a web [url]. */
class InsideImage : Serializable {
    var res: Int? = null
    var url: String? = null
    var name: String? = null
}
