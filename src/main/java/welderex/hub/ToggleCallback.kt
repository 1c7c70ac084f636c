/*
 * Passes a boolean to the listener as code 3 with "1" or "0".
 */
package welderex.hub

class ToggleCallback(private val listener: (Int, String) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        listener(3, if (b) "1" else "0")
    }

}
