package welderex.hub

/** The app's font files, as FontLoader and WelderexAppResApi.getTypefaceByName take them. */
class FontConfig {
    companion object {
        /** The pinyin font of course and lesson titles. */
        const val Pinyin = "font/pinyin.ttf"

        /** Loads the pinyin font into the typeface cache (the edit lists' time column). */
        fun load() = FontLoader.load(Pinyin)
    }
}
