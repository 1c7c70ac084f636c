package androidx.window.embedding

/**
 * Base class for embedding rules; two rules are equal when their tags are equal.
 */
abstract class EmbeddingRule(val tag: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmbeddingRule) return false
        return tag == other.tag
    }

    /**
     * A null tag hashes to 0, matching equals, where two null tags are equal.
     */
    override fun hashCode(): Int {
        return tag?.hashCode() ?: 0
    }
}
