/*
 * Sends an exchange-grant request with the argument "check" and reduces the response to a success
 * flag and its message. Success means the response state equals 1. The request runs in the
 * caller's coroutine context, and only the callback switches threads.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.BaseRequestBean
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import cn.telleto.android.digitize.repo.network.NetworkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 校验请求任务，结果在主线程回调
 */
class ParseCheckTask(private val onResult: (Boolean, String) -> Unit) {

  class ResultDispatchTask(
    private val onResult: (success: Boolean, msg: String) -> Unit,
    private val bean: BaseRequestBean
  ) {

    fun run() {
      val bean: AppBaseRequestBean = bean
      val success = bean.state == 1
      val msg = bean.msg
      onResult(success, msg)
    }
  }

  suspend fun run() {
    val bean = NetworkApi.requestExchangeGrant("check")
    withContext(Dispatchers.Main) { ResultDispatchTask(onResult, bean).run() }
  }
}
