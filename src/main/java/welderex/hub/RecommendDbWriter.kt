/*
 * Holds only a lazily computed log tag, the simple class name.
 */
package welderex.hub

class RecommendDbWriter {

    companion object {
        val tag: String by lazy {
            RecommendDbWriter::class.java.simpleName
        }
    }
}
