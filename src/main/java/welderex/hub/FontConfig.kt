package welderex.hub

/** The app's font files, as FontLoader and WelderexAppResApi.getTypefaceByName take them. */
class FontConfig {
    companion object {
        /** The pinyin font of course and lesson titles. */
        const val Pinyin = "font/pinyin.ttf"
    }
}
