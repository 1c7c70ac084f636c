package welderex.hub

import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.log.api.WelderexLogApi

/**
 * The stored module configuration: the intro entries of the home structure ("items", keyed by
 * module dtype, with their grants) and the price entries of the price list ("purchasable_items",
 * keyed by grant, with their dtypes). Each entry is kept as its JSON text and parsed on lookup
 * with the caller's Gson.
 */
class ModuleConfigStore {

    companion object {
        val tag = "ModuleConfigStore"

        private const val STORE = "module_config"
        private const val INTRO_ITEMS = "intro_items"
        private const val INTRO_GRANTS = "intro_grants"
        private const val PRICE_ITEMS = "price_items"
        private const val PRICE_DTYPES = "price_dtypes"

        private val mapType = object : TypeToken<LinkedHashMap<String, String?>>() {}.type
        private val cache = HashMap<String, LinkedHashMap<String, String?>>()

        @Synchronized
        private fun readMap(name: String): LinkedHashMap<String, String?> = cache.getOrPut(name) {
            val text = EventTracker.getValue(STORE, name)
            if (text.isNullOrEmpty()) LinkedHashMap()
            else runCatching { GsonProvider.getGson().fromJson<LinkedHashMap<String, String?>>(text, mapType) }
                .onFailure { WelderexLogApi.exception(tag, it) }.getOrNull() ?: LinkedHashMap()
        }

        @Synchronized
        private fun writeMap(name: String, map: Map<String, Any?>, replace: Boolean) {
            val target = if (replace) LinkedHashMap() else LinkedHashMap(readMap(name))
            map.forEach { (k, v) -> target[k] = v?.toString() }
            cache[name] = target
            EventTracker.putValue(STORE, name, GsonProvider.getGson().toJson(target))
        }

        /** The stored intro entries (module key to JSON text). */
        fun getIntroData(): Map<String, String?> = readMap(INTRO_ITEMS)

        /** Replaces the intro entries and their grants (the bundled structure). */
        fun saveIntroData(grants: Map<String, String?>, items: Map<String, String?>) {
            writeMap(INTRO_GRANTS, grants, true)
            writeMap(INTRO_ITEMS, items, true)
        }

        /** Adds or replaces the intro entries a structure update brings. */
        fun saveModuleIntroInfo(grants: Map<String, Any?>, items: Map<String, String?>) {
            writeMap(INTRO_GRANTS, grants, false)
            writeMap(INTRO_ITEMS, items, false)
        }

        /** Replaces the price entries and their dtypes (the bundled price list). */
        fun savePriceData(dtypes: Map<String, String?>, items: Map<String, String?>) {
            writeMap(PRICE_DTYPES, dtypes, true)
            writeMap(PRICE_ITEMS, items, true)
        }

        /** Adds or replaces the price entries a price update brings. */
        fun loadData(dtypes: Map<String, Any?>, items: Map<String, String?>) {
            writeMap(PRICE_DTYPES, dtypes, false)
            writeMap(PRICE_ITEMS, items, false)
        }

        private fun <T> parse(text: String?, gson: Gson?, cls: Class<T>): T? {
            if (text.isNullOrEmpty()) return null
            return runCatching { (gson ?: GsonProvider.getGson()).fromJson(text, cls) }
                .onFailure { WelderexLogApi.exception(tag, it) }.getOrNull()
        }

        /** The intro entry of a module: stored under its dtype, or else the entry with that dtype. */
        fun getModuleInfo(dtype: String?, gson: Gson?): HomeModuleInfo.HomeModuleIntroInfo? {
            if (dtype.isNullOrEmpty()) return null
            val items = readMap(INTRO_ITEMS)
            items[dtype]?.let { return parse(it, gson, HomeModuleInfo.HomeModuleIntroInfo::class.java) }
            return items.values.asSequence()
                .mapNotNull { parse(it, gson, HomeModuleInfo.HomeModuleIntroInfo::class.java) }
                .firstOrNull { it.dtype == dtype }
        }

        fun getIntroInfo(dtype: String?, gson: Gson?) = getModuleInfo(dtype, gson)

        fun parseIntroInfo(dtype: String?, gson: Gson?) = getModuleInfo(dtype, gson)

        fun findIntroInfo(dtype: String?, gson: Gson?) = getModuleInfo(dtype, gson)

        fun getModuleIntroInfo(dtype: String?, gson: Gson?) = getModuleInfo(dtype, gson)

        /** The price entry of a grant: stored under it, or else the entry of that dtype. */
        fun getPriceInfo(grant: String?, gson: Gson?): HomeModuleInfo.HomeModulePriceInfo? {
            if (grant.isNullOrEmpty()) return null
            val items = readMap(PRICE_ITEMS)
            items[grant]?.let { return parse(it, gson, HomeModuleInfo.HomeModulePriceInfo::class.java) }
            val key = readMap(PRICE_DTYPES).entries.firstOrNull { it.value == grant }?.key ?: return null
            return parse(items[key], gson, HomeModuleInfo.HomeModulePriceInfo::class.java)
        }

        fun getAppPrice(grant: String?, gson: Gson?) = getPriceInfo(grant, gson)

        fun loadModulePriceInfo(grant: String?, gson: Gson?) = getPriceInfo(grant, gson)

        private fun moduleOf(intro: HomeModuleInfo.HomeModuleIntroInfo, gson: Gson?) = HomeModuleInfo().apply {
            dtype = intro.dtype
            grant = intro.grant
            introInfo = intro
            priceInfo = getPriceInfo(intro.grant, gson)
        }

        /** The module whose intro entry has this grant, with its price entry. */
        fun getModuleInfoByGrant(grant: String?, gson: Gson?): HomeModuleInfo? {
            if (grant.isNullOrEmpty()) return null
            val key = readMap(INTRO_GRANTS).entries.firstOrNull { it.value == grant }?.key ?: return null
            val intro = parse(readMap(INTRO_ITEMS)[key], gson, HomeModuleInfo.HomeModuleIntroInfo::class.java)
                ?: return null
            return moduleOf(intro, gson)
        }

        fun parseModuleInfo(grant: String?, gson: Gson?) = getModuleInfoByGrant(grant, gson)

        fun loadModuleConfig(grant: String?, gson: Gson?) = getModuleInfoByGrant(grant, gson)

        /** The module of this dtype, with its price entry. */
        fun getModuleInfoByDtype(dtype: String?, gson: Gson?): HomeModuleInfo? =
            getModuleInfo(dtype, gson)?.let { moduleOf(it, gson) }
    }
}
