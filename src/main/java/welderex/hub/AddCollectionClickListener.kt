package welderex.hub

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * The close button of a sheet or dialog: dismisses it without choosing anything. [kind] is the
 * callers' number for the page (4 = book version sheet); every kind closes the same way.
 */
class AddCollectionClickListener(
    private val dialog: DialogFragment,
    @Suppress("unused") private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
