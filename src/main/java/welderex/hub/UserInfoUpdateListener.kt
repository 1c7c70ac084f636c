/*
 * Dialog button handler that dismisses the dialog, then launches updateUserInfo with the new value
 * and extra on the main dispatcher in the activity's coroutine scope.
 */
package welderex.hub

import android.content.DialogInterface
import com.welderex.account.ui.WelderexUserInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserInfoUpdateListener(
    private val activity: WelderexUserInfoActivity,
    private val fieldType: Int,
    private val originalValue: String,
    private val newValue: String,
    private val newExtra: String
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        // Dismissing before the launch closes the dialog while the update is still running.
        di?.dismiss()
        activity.launch(Dispatchers.Main) {
            updateUserInfo(activity, newValue, newExtra, fieldType, originalValue, true)
        }
    }
}
