/*
 * Shows the area picker pinned to the bottom center of the enclosing box. The picker gets the
 * current area list, a dismiss action built on the shown flag, and a selection action that also
 * holds the name, phone and detail-location states. The remember keys are the state objects
 * themselves, so both actions are rebuilt only when a different state instance is passed in, not
 * when a value changes.
 */
package welderex.hub

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welderex.shop.pojo.LocationAreaInfo

class AddressAddBottomBar(
    private val boxScope: BoxScope,
    private val showedState: MutableState<Boolean>,
    private val nameState: MutableState<String>,
    private val phoneNumberState: MutableState<String>,
    private val detailLocationState: MutableState<String>,
    private val areaList: State<List<LocationAreaInfo>>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Modifier.align is only available inside a BoxScope, so the stored scope is entered here;
        // the AnimatedVisibilityScope parameter is not used.
        with(boxScope) {
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                StateUtils.AreaPicker(
                    areaList.value,
                    remember(showedState) { AreaPickerDismissAction(showedState) },
                    remember(nameState, phoneNumberState, detailLocationState, showedState) {
                        AreaSelectedAction(nameState, phoneNumberState, detailLocationState, showedState)
                    }
                )
            }
        }
    }
}
