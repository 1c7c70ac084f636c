package welderex.hub

/** A marked day of a calendar (year, month 1..12, day, mark color); keyed by its yyyyMMdd text. */
typealias SchemeDate = com.haibin.calendarview.Calendar
