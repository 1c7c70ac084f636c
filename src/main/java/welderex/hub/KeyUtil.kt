package welderex.hub

/**
 * Keys of the per-word study records. The pages store them under the plain key
 * ("key_word_recoder_score_<uwid>", see FytxJsInterface.setItem), so the key is used as it is.
 */
object KeyUtil {

    @JvmStatic
    fun wrapKey(key: String): String = key
}
