/*
 * Declares four event callbacks; onToggle reports whether the new state is open.
 */
package welderex.hub

interface HomeViewCallback {
    fun onToggle(toOpen: Boolean)
    fun onFinish()
    fun onReset()
    fun onRefresh()
}
