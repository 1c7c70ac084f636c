package welderex.hub

import android.content.Context
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi

/** Puts the text of a string resource into a failed reply as its message. */
object RequestMessages {
    fun setPromptMessage(context: Context?, resId: Int, bean: AppBaseRequestBean) {
        bean.msg = context?.getString(resId)
    }
}

object RequestBeanMessages {
    fun setMessage(app: AppBaseApplication.Companion, resId: Int, bean: AppBaseRequestBean) =
        RequestMessages.setPromptMessage(app.appContext, resId, bean)
}

object BeanMessageUtils {
    fun setMessage(context: Context?, resId: Int, bean: AppBaseRequestBean) =
        RequestMessages.setPromptMessage(context, resId, bean)
}

fun showPromptToast(context: Context?, resId: Int, bean: AppBaseRequestBean) =
    RequestMessages.setPromptMessage(context, resId, bean)

/** Logs a request's exception under the tag of the helper that ran it. */
object RequestErrors {
    fun logRequestException(holder: Any, log: WelderexLogApi, e: Exception) {
        log.exception(holder.javaClass.simpleName, e)
    }
}

object RequestErrorLogger {
    fun log(holder: Any, log: WelderexLogApi, e: Exception) = RequestErrors.logRequestException(holder, log, e)
}

fun logRequestException(holder: Any, log: WelderexLogApi, e: Exception) =
    RequestErrors.logRequestException(holder, log, e)
