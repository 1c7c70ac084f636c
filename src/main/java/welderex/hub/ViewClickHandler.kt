/*
 * Adapts a click listener so clicks invoke the holder's optional onClick.
 */
package welderex.hub

import android.view.View

class ViewClickHandler(
  private val host: ViewHolderState,
) : (View) -> Unit {

  override fun invoke(it: View) {
    host.onClick?.invoke()
  }
}
