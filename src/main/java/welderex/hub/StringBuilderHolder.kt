/*
 * Pairs a reusable StringBuilder with an optional owner, which starts out null.
 */
package welderex.hub

internal class StringBuilderHolder {
    val sb = StringBuilder()
    var owner: Owner? = null
}
