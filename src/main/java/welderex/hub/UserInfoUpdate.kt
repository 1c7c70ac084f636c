package welderex.hub

import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.account.ui.WelderexUserInfoActivity
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the change of user-info field [fieldType] from [originalValue] to [newValue] (with
 * [newExtra]) to the account server; on success the page reloads its user info, otherwise the
 * server's message is shown.
 */
suspend fun updateUserInfo(
    activity: WelderexUserInfoActivity, newValue: String, newExtra: String, fieldType: Int,
    originalValue: String, confirmed: Boolean
) {
    if (!confirmed || newValue == originalValue) return
    activity.showLoading(R.string.update_user_info, true)
    val result = withContext(Dispatchers.IO) { UserInfoRepository.instance.updateUserInfo() }
    activity.hideLoading()
    if (result.state == 1) {
        activity.onUserInfoUpdated()
    } else {
        WelderexAppUiApi.showToast(result.msg)
    }
}
