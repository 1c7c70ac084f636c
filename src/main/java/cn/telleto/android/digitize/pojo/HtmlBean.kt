package cn.telleto.android.digitize.pojo

/** Reply of a dtype page request: the page's html. */
class HtmlBean : BaseRequestBean() {
    var html: String? = null
}
