/*
 * Registers sharedView as a shared element named transitionName on a fragment transaction and
 * enables reordering; a null transaction is ignored.
 */
package welderex.hub

import android.view.View
import androidx.fragment.app.FragmentTransaction

/**
 * 为 Fragment 事务添加共享元素
 */
class SharedElementTransactionAction(
    private val sharedView: View,
    private val transitionName: String
) : (FragmentTransaction?) -> Unit {
    override fun invoke(transaction: FragmentTransaction?) {
        transaction?.addSharedElement(sharedView, transitionName)
        transaction?.setReorderingAllowed(true)
    }
}
