package welderex.hub

/**
 * The app's font holder: screens take it before they look a typeface up by name (the fonts
 * themselves come from WelderexAppResApi.getTypefaceByName).
 */
class FontManager private constructor() {
    companion object {
        private val instance = FontManager()

        @JvmStatic
        fun getInstance(): FontManager = instance
    }
}
