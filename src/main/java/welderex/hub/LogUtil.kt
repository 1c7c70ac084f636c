package welderex.hub

import com.welderex.log.api.WelderexLogApi

/**
 * Logs a caught exception through the given log API.
 */
object LogUtil {

    fun logException(tag: String?, log: WelderexLogApi, e: Throwable?) {
        log.exception(tag, e)
    }

    /** Logs under the name of [owner]'s class (its outer class for a companion object). */
    fun exception(owner: Any?, log: WelderexLogApi, e: Throwable?) {
        val cls = owner?.javaClass
        val tag = (if (cls?.simpleName == "Companion") cls.enclosingClass else cls)?.simpleName
        log.exception(tag, e)
    }
}
