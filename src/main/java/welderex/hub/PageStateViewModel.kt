package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.HashMap

/**
 * UI state holders start with no value, so observers get no callback until something is set.
 * toastState and eventState carry one-off events, not lasting state.
 */
class PageStateViewModel : ViewModel() {

    val textValue: MutableLiveData<String> = MutableLiveData<String>()

    val loadingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val enabledState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val visibleState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val checkedState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val toastState: LiveEvent<ValuePair<String, Boolean>> = LiveEvent<ValuePair<String, Boolean>>()

    val checkedMap: MutableLiveData<HashMap<String, Boolean>> = MutableLiveData<HashMap<String, Boolean>>()

    val successState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val errorState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val eventState: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData<ConsumableEvent<Boolean>>()

    // Other names callers use for these values: the pages-to-refresh flags and the data-synced flag
    // the home column refreshes on.
    val pageRefreshMap get() = checkedMap
    val refreshLiveData get() = checkedMap
    val activityRefreshState get() = checkedMap
    val checkMap get() = checkedMap
    val refreshState get() = successState
    val dataSynced get() = successState
    val refresh get() = successState
    // The home screens post it once the server's module structure is stored (the sync's onDone),
    // so the home column grid reloads its sections on it.
    val accountStatusChecked get() = visibleState
    val accountChecked get() = visibleState
    // The home column page's names: its module data (text), its structure (columns added, removed
    // or moved), the lessons' study state and the daily study progress.
    val homeData get() = textValue
    val homeStruct get() = visibleState
    val columnChanged get() = visibleState
    val studyState get() = errorState
    val dailyStudyProgress get() = enabledState

    /** A daily-study column's key and whether it was just studied (the home marks it done). */
    val pendingToasts: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()

    /** True when the home scene image was changed (the home list redraws its rows). */
    val homeImage: MutableLiveData<Boolean> = MutableLiveData()

    /** True when memorize progress changed (the home memorize column reloads its unit infos). */
    val memorizeState: MutableLiveData<Boolean> = MutableLiveData()

    /** The name the scene-image list posts a changed home scene image under. */
    val refreshSceneImage get() = homeImage
}
