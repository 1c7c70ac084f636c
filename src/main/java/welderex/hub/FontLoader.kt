package welderex.hub

import com.welderex.framework.api.WelderexAppResApi

/**
 * Makes the app's fonts ready before the adapters ask for a typeface by name. Typefaces come from
 * the app's assets on demand, so a folder needs nothing; a font file ("font/pinyin.ttf") is loaded
 * into the typeface cache now.
 */
object FontLoader {

    fun load(source: Any?) {
        if (source is String && source.endsWith(".ttf")) {
            WelderexAppResApi.getTypefaceByName(source)
        }
    }

    fun loadFont(source: Any?) = load(source)

    fun preload(source: Any?) = load(source)

    fun prepare(source: Any?) = load(source)
}
