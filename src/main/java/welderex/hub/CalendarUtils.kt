package welderex.hub

import java.util.Calendar

/**
 * Calendars at a given time with one field set (callers pass HOUR_OF_DAY, 0 and clear the
 * smaller fields themselves to get the start of the day).
 */
object CalendarUtils {

    /** A calendar at [millis] with [field] set to [value]; the other fields keep [millis]'s. */
    fun getCalendar(millis: Long, field: Int, value: Int): Calendar =
        Calendar.getInstance().apply {
            timeInMillis = millis
            set(field, value)
        }

    fun create(millis: Long, field: Int, value: Int): Calendar = getCalendar(millis, field, value)

    fun createCalendar(millis: Long, field: Int, value: Int): Calendar = getCalendar(millis, field, value)

    fun atTime(millis: Long, field: Int, value: Int): Calendar = getCalendar(millis, field, value)

    fun calendarOf(millis: Long, field: Int, value: Int): Calendar = getCalendar(millis, field, value)
}
