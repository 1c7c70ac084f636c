/*
 * When a dialog is shown, launches a main-thread coroutine that refreshes the given EditText,
 * choosing the fragment or activity variant by the runtime type of context; any other type does
 * nothing.
 */
package welderex.hub

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogShowListener(val context: Context, val editText: EditText) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        when (context as Any) {
            is BaseFragment -> {
                (context as CoroutineScope).launch(Dispatchers.Main) {
                    updateEditTextFromFragment(editText)
                }
            }
            is BaseActivity -> {
                (context as CoroutineScope).launch(Dispatchers.Main) {
                    updateEditTextFromActivity(editText)
                }
            }
        }
    }
}
