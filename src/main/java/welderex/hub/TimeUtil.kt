package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import java.util.Calendar

/** Day boundaries (local midnight) of the study records' times. */
object TimeUtil {
    /** Today's local midnight in milliseconds, today being the server's date. */
    fun getTodayZeroTime(): Long = zeroOf(WelderexAppEnvApi.getServertime())

    /** Local midnight, in seconds, of the day of [seconds] (a record time in seconds). */
    fun getZeroTimeSeconds(seconds: Long): Long = zeroOf(seconds * 1000) / 1000

    private fun zeroOf(millis: Long): Long = Calendar.getInstance().run {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }
}
