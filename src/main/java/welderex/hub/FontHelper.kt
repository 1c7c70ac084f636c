/*
 * Caches typefaces by name in one lazily created instance, so each name is fetched from
 * WelderexAppResApi only once.
 */
package welderex.hub

import android.graphics.Typeface
import com.welderex.framework.api.WelderexAppResApi

/** The app's bundled fonts (assets/font), loaded once each. */
class FontHelper private constructor() {

    private val cache = HashMap<String, Typeface?>()

    /**
     * A null result is cached too, so a missing font is not looked up again.
     */
    fun typeface(name: String): Typeface? = cache.getOrPut(name) { WelderexAppResApi.getTypefaceByName(name) }

    companion object {
        private val helper by lazy { FontHelper() }

        fun getInstance(): FontHelper = helper
    }
}
