package welderex.hub

import com.welderex.log.api.WelderexLogApi

/**
 * Usage statistics: each page or action the app reports becomes an event named prefix + label
 * (e.g. "app_010_" + a column title, or a page code such as "app_00"), kept in order for upload
 * and logged.
 */
class AnalyticsTracker private constructor() {

    private val recorded = mutableListOf<String>()

    /** The events reported so far, oldest first. */
    val events: List<String>
        get() = synchronized(recorded) { recorded.toList() }

    fun track(label: CharSequence?, prefix: CharSequence? = null) {
        val event = "${prefix ?: ""}${label ?: ""}"
        if (event.isEmpty()) return
        synchronized(recorded) { recorded.add(event) }
        if (debugEnabled) WelderexLogApi.info(tag(), "track $event")
    }

    fun trackEvent(label: CharSequence?, prefix: CharSequence? = null) = track(label, prefix)

    fun logEvent(label: CharSequence?, prefix: CharSequence? = null) = track(label, prefix)

    fun onEvent(label: CharSequence?, prefix: CharSequence? = null) = track(label, prefix)

    fun record(label: CharSequence?, prefix: CharSequence? = null) = track(label, prefix)

    fun push(label: CharSequence?, prefix: CharSequence? = null) = track(label, prefix)

    fun report(label: CharSequence?, prefix: CharSequence? = null) = track(label, prefix)

    fun trackPage(label: CharSequence?, prefix: CharSequence? = null) = track(label, prefix)

    fun logPage(code: CharSequence?) = track(code)

    /** Reaches the one tracker (`Holder.get()`, Java `instanceHolder.current()`). */
    object Holder {
        internal val tracker = AnalyticsTracker()

        fun get(): AnalyticsTracker = tracker

        fun current(): AnalyticsTracker = tracker
    }

    companion object {
        @JvmField
        val instanceHolder = Holder

        val instance: AnalyticsTracker
            @JvmName("instanceValue") get() = Holder.tracker

        val tracker: AnalyticsTracker
            get() = Holder.tracker

        val holder: Holder
            get() = Holder

        fun getInstance(): AnalyticsTracker = Holder.tracker

        var debugEnabled = false

        /** App labels reported since the last upload. */
        var labelCount = 0

        /** 1 or 2 as the server last answered for the app label upload; 0 before. */
        var appLabelStatus = 0

        fun tag(): String = "AnalyticsTracker"

        @JvmStatic
        fun track(label: String?, prefix: String?) = Holder.tracker.track(label, prefix)

        @JvmStatic
        fun trackEvent(label: String?, prefix: String?) = Holder.tracker.track(label, prefix)

        /** A home promotion was shown. */
        fun homePromotionShow(nid: String?) = Holder.tracker.track(nid, "promotion_show_")
    }
}
