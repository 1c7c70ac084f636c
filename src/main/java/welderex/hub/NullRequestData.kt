/*
 * Singleton whose toString returns a fixed, qualified-looking name string.
 */
package welderex.hub

object NullRequestData {
    override fun toString() = "coil.request.NullRequestData"
}
