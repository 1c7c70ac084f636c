package welderex.hub

import cn.telleto.android.digitize.pojo.LimitBean
import cn.telleto.android.digitize.pojo.PricePageBean
import cn.telleto.android.digitize.pojo.UpdateBean
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

/**
 * Applies what a reply carries for the app as a whole: the server time (when the local clock is
 * off), the call limits, the update check and the changed price pages.
 */
object TimeSyncer {
    val instance: TimeSyncer get() = this

    /** Takes the server's time (seconds or milliseconds); a missing or non-numeric time is ignored. */
    fun setServerTime(servertime: String?) {
        val t = servertime?.trim()?.toLongOrNull() ?: return
        WelderexAppEnvApi.setServertime(t)
    }

    fun adjust(servertime: String?) = setServerTime(servertime)
    fun sync(servertime: String?) = setServerTime(servertime)
    fun applyServerTime(servertime: String?) = setServerTime(servertime)
    fun syncServerTime(servertime: String?) = setServerTime(servertime)
    fun calibrate(servertime: String?) = setServerTime(servertime)

    fun applyLimits(list: List<LimitBean.Limit>?) {
        val map = HashMap<String, Int>()
        list?.forEach { l -> l.api?.let { map[it] = l.limit } }
        CallLimiter.setLimits(map)
    }

    /** The update check answered; the app shows no update prompt of its own, so it is logged. */
    fun onUpdateResult(activity: Any?, bean: UpdateBean) {
        WelderexLogApi.nLog("checkUpdate() state=${bean.state} msg=${bean.msg}")
    }

    /** Keeps the price pages whose resources changed. */
    fun applyBean(bean: PricePageBean) {
        listOfNotNull(bean.pages, bean.npages, bean.hongbaopages).forEach { pages ->
            pages.forEach { (id, info) -> ProductResourceCache.putCacheResource(id, info) }
        }
    }
}
