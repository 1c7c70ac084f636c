package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/** Reply of the word split of a sentence. */
class SplitWordNlpBean : AppBaseRequestBean() {
    var suggest: List<SplitWord>? = null

    class SplitWord {
        var word: String? = null
        var pos: String? = null
        var uwid: String? = null
        var isPhrases: Boolean = false
    }
}
