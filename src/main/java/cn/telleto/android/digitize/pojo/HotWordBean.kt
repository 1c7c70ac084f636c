package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/** Reply of the daily hot words (cworddict.php, dtype 8012), also kept as json/hotword.json. */
class HotWordBean : AppBaseRequestBean() {
    var countlist: List<HotWordInfo>? = null
}
