/*
 * Implements () -> Unit, so it can be passed wherever a plain callback is expected. Each call
 * re-parses the view model's level info and writes it back before checking it.
 */
package welderex.hub

import androidx.navigation.NavBackStackEntry

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi

/**
 * Calls [onAllowed] when the current user's level entry has isHearFrom set;
 * otherwise, and always for mode 1, hands [backStackEntry] to the navigator.
 */
class HearFromRedirectAction(
    private val mode: Int,
    private val viewModel: ReviewViewModel,
    private val navigator: NavActions,
    private val backStackEntry: NavBackStackEntry,
    private val onAllowed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (mode != 1) {
            // Any failure, including an empty filtered list where [0] throws, is logged and
            // counted as not allowed.
            val allowed = runCatching {
                viewModel.userLevelInfo = viewModel.parseUserLevelInfo()
                viewModel.userLevelInfo?.list?.
                        filter {
                            // Only the first entry matching the logged-in uid is consulted, and a
                            // null isHearFrom counts as false.
                            it.id == WelderexAppAccountApi.getCurrentLoginUserUid()
                        }[0]?.isHearFrom ?: false
            }.onFailure { WelderexLogApi.error(BaseViewModel.logTag, "$it") }.getOrDefault(false)

            if (allowed) {
                onAllowed()
            } else {
                navigator.hearFromResumeAction(backStackEntry)
            }
        } else {
            navigator.hearFromResumeAction(backStackEntry)
        }

    }
}
