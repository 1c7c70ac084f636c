package welderex.hub

import org.json.JSONObject

/** The lesson module's price detail (price_detail), parsed once and kept for the process. */
object PriceDetailCache {
    /** The resource group the price detail is stored under, and the log tag of its readers. */
    object module {
        fun domain(): String = "lesson"

        fun logTag(): String = "LessonPrice"
    }

    val domain: String get() = module.domain()

    val tag: String get() = module.logTag()

    var jsonRoot: JSONObject? = null

    var purchasableItems: JSONObject? = null
}
