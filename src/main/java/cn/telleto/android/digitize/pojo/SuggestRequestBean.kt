package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/** Reply of the suggestion search: sectors of suggested entries. */
class SuggestRequestBean : AppBaseRequestBean() {
    var data: SuggestData? = null

    class SuggestData {
        var pvt: List<Sector>? = null
    }

    class Sector {
        var content: List<String>? = null
    }
}
