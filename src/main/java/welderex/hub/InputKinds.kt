package welderex.hub

/**
 * Input kinds an input panel (WelderexInputFragment.newInstance) offers, in order: 0 keyboard,
 * 1 voice, 2 fuzzy query. Only the keyboard is part of this build.
 */
object InputLang {
    /** The word search panel: keyboard. */
    val DEFAULT: IntArray get() = intArrayOf(0)
}

/** Input kinds of the sentence search panel (see [InputLang]). */
object KeyboardType {
    val SENTENCE: IntArray get() = intArrayOf(0)
}
