/*
 * Holds a lazily computed log tag, which is the simple class name EmptyTagHolder.
 */
package welderex.hub

class EmptyTagHolder {
    companion object {
        val tag: String by lazy {
            EmptyTagHolder::class.java.simpleName
        }
    }
}
