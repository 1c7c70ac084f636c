/*
 * Invokes the host's dismiss callback when one is set, otherwise does nothing.
 */
package welderex.hub

class DismissAction(private val dialog: DialogHost) : () -> Unit {
    override fun invoke() {
        dialog.dismissCallBack?.invoke()
    }
}
