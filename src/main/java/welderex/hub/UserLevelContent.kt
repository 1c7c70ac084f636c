package welderex.hub

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.welderex.framework.api.WelderexAppAccountApi

/**
 * The study-level flow: the level, then the targets (at most two), then where the user heard of
 * the app. A user who has answered the last step already skips it and confirms on the targets
 * step ([onConfirmExample]); [from] 1 (first run) always asks it. Finishing the last step runs
 * [onFree]; back on the first step runs [onBack].
 */
@Composable
fun UserLevelContent(
    from: Int,
    viewModel: ReviewViewModel,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onConfirmExample: () -> Unit = {},
    onShowToast: () -> Unit = {},
    onFree: () -> Unit = {},
) {
    var step by remember { mutableStateOf(0) }
    BackHandler { if (step == 0) onBack() else step -= 1 }
    Box(modifier = modifier) {
        when (step) {
            0 -> UserLevelSelectionScreen(
                viewModel = viewModel,
                onBack = onBack,
                onContinue = { step = 1 },
            )
            1 -> UserTargetSelectionScreen(
                viewModel = viewModel,
                onContinue = {
                    val answered = from != 1 && runCatching {
                        viewModel.parseUserLevelInfo().list
                            ?.firstOrNull { it.id == WelderexAppAccountApi.getCurrentLoginUserUid() }?.isHearFrom
                    }.getOrNull() == true
                    if (answered) onConfirmExample() else step = 2
                },
                onBack = { step = 0 },
                onSelectionFull = onShowToast,
            )
            else -> UserTargetSelectionScreen(
                viewModel = viewModel,
                isHearFrom = true,
                onContinue = onFree,
                onBack = { step = 1 },
            )
        }
    }
}
