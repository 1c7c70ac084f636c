package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/** Reply listing the offline lexicon packages. */
class CikuBaoBean : AppBaseRequestBean() {
    var packages: List<OffLinePackageInfo>? = null
}
