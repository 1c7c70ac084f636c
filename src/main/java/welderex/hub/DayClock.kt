package welderex.hub

import android.content.Intent
import android.net.Uri
import com.welderex.framework.base.AppBaseApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Clock and calendar-day helpers in the device's time zone. */
object DayClock {

    fun now(): Long = System.currentTimeMillis()

    /** Midnight (local) of the day holding [millis]. */
    fun toDay(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** Midnight (local) of today. */
    fun today(): Long = toDay(now())

    /** The local calendar day holding [millis], as the time of its midnight (so days differ by 86400000). */
    fun dayOf(millis: Long): Long = toDay(millis)

    fun currentDay(): Long = dayOf(now())

    fun format(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** Opens [url] in the device's browser (the paste board's copy-and-open button). */
    fun handleUrl(url: String) {
        AppBaseApplication.application.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * A duration in seconds as a number and its unit: under an hour in whole minutes ("分钟"),
     * otherwise in whole hours ("时"). 7200 gives (2, "时").
     */
    fun splitDuration(seconds: Long): Pair<Long, String> =
        if (seconds < 3600L) Pair(seconds / 60L, "分钟") else Pair(seconds / 3600L, "时")
}
