package welderex.hub

/** A word found in a text: its [text] and where it sits ([start] inclusive, [end] exclusive). */
class WordSpan {
    var text: String? = null
    var start: Int = 0
    var end: Int = 0

    /** The same as [text]. */
    var word: String?
        get() = text
        set(value) {
            text = value
        }
}
