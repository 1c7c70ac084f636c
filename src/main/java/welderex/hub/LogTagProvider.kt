/*
 * Supplies OcrWordTag's simple class name as a lazily used log tag.
 */
package welderex.hub

object LogTagProvider : () -> String {
    override fun invoke(): String {
        return OcrWordTag::class.java.simpleName
    }
}
