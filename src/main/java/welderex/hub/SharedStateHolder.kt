/*
 * Keeps one nullable SharedCache in a process-wide static field.
 */
package welderex.hub

object SharedStateHolder {
    @JvmField
    var sharedCache: SharedCache? = null
}
