package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/** Reply of the update check. */
class UpdateBean : AppBaseRequestBean()
