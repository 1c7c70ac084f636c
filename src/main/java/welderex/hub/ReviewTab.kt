package welderex.hub

/** The review index tabs ([ReviewTabMode]) under the names the Java and Kotlin click listeners use. */
object ReviewTab {
    @JvmField
    val TAB_ALL = ReviewTabMode.TAB_ALL

    @JvmField
    val TAB_LEARNING = ReviewTabMode.TAB_REVIEW_WORDS

    @JvmField
    val TAB_MASTERD = ReviewTabMode.TAB_MASTERED_WORDS
}
