package welderex.hub

import android.view.View
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * One list click handed on to [action] (view, position, adapter) while [fragment] is still added;
 * [lastAdapter] keeps the adapter of the latest click.
 */
class ItemClickWrapper(
    val lastAdapter: MutableRef<Any>,
    val fragment: Fragment,
    val action: (View, Int, BaseQuickAdapter<*, *>) -> Unit
) {
    fun onClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter == null || view == null || position < 0 || !fragment.isAdded) return
        lastAdapter.element = adapter
        action(view, position, adapter)
    }
}
