package cn.telleto.android.digitize.pojo

/**
 * The dictation invitation texts the server hands out (stored as JSON): the page a teacher shares
 * to invite a class ([toteacher]) and the one a parent is invited with ([toparent]).
 */
class LearningShareInfo {
    var toteacher: ShareContent? = null
    var toparent: ShareContent? = null

    /** One shared page: title, description, address and picture. */
    class ShareContent {
        var title: String? = null
        var desc: String? = null
        var url: String? = null
        var img: String? = null
    }
}
