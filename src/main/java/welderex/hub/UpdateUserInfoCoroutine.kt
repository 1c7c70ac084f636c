/*
 * Shows a loading indicator, runs the user-info update on the IO dispatcher in the given scope and
 * awaits it, then hides the indicator. Only a state of 1 also tells the activity that the info was
 * updated.
 */
package welderex.hub

import com.welderex.account.ui.WelderexUserInfoActivity
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

import cn.telleto.android.digitize.wys_modern_russian.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

private class UpdateUserInfoCoroutine(
    private val activity: WelderexUserInfoActivity
) {

    suspend fun update(scope: CoroutineScope) {
        activity.showLoading(R.string.update_user_info, true)

        // Calling await right after async suspends until the repository call finishes, and it
        // rethrows anything that call throws.
        scope.async(Dispatchers.IO) {
            FetchUserInfoCoroutine().fetch()
        }.await().let {
            if (it.state == 1) {
                activity.hideLoading()
                activity.onUserInfoUpdated()
            } else {
                activity.hideLoading()
            }
        }
    }

    class FetchUserInfoCoroutine {

        fun fetch(): AppBaseRequestBean {
            return UserInfoRepository.instance.updateUserInfo()
        }
    }
}
