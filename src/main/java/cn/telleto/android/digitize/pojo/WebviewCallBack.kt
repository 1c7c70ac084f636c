package cn.telleto.android.digitize.pojo

/** The page functions to call back once a native lookup a web page asked for is done. */
class WebviewCallBack {
    var successCallback: String? = null
    var failedCallback: String? = null
    var uwid: String? = null
    var callbackKey: String? = null
}
