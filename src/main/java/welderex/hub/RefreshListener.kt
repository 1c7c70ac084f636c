/*
 * Single-method callback for code that reacts to refresh requests.
 */
package welderex.hub

interface RefreshListener {
    fun onRefresh()
}
