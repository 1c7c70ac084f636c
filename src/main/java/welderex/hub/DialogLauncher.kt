package welderex.hub

import androidx.fragment.app.Fragment

/** Shows the purchase dialog for product list [ctypeList] over [fragment] (nothing if it is null). */
object DialogLauncher {
    fun showDialog(ctypeList: Int, fragment: Fragment?) = ClipboardHelper.showPurchaseInFragment(ctypeList, fragment)
}
