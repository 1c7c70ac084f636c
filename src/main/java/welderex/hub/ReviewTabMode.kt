package welderex.hub

/**
 * Tab of the review word index (StudyWordsIndexActivity). The ordinal is the pager page: all
 * words, not yet mastered, being reviewed, mastered; TAB_TODAY shows the all tab narrowed to
 * today's words.
 */
enum class ReviewTabMode {
    TAB_ALL,
    TAB_NEW_WORDS,
    TAB_REVIEW_WORDS,
    TAB_MASTERED_WORDS,
    TAB_TODAY;

    companion object {
        /** The names the review card's legend uses for the same tabs. */
        @JvmField
        val MASTER = TAB_MASTERED_WORDS

        @JvmField
        val LEARNING = TAB_REVIEW_WORDS

        @JvmField
        val NORMAL = TAB_NEW_WORDS
    }
}

typealias WordsIndexTab = ReviewTabMode
