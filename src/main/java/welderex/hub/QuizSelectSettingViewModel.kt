package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import com.google.gson.Gson
import kotlin.reflect.KProperty

/**
 * The word-test settings of one plan ([keySuffix], the plan's key): card mode (preference
 * "140_" + key, 0 card mode, 1 test phases), the test phases 3 to 5 that are on (preference
 * "137_" + key, the list of phases), and the memo alert. [changeEnabled] lets the user switch
 * between card mode and the test (the phase switches follow card mode).
 */
class QuizSelectSettingViewModel : BaseViewModel() {

    companion object {
        /** The view model's preference-backed properties, in order: memo alert, auto sound, mode, phases. */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(
            QuizSelectSettingViewModel::memoAlert as KProperty<Any>,
            QuizSelectSettingViewModel::autoSound as KProperty<Any>,
            QuizSelectSettingViewModel::mode as KProperty<Any>,
            QuizSelectSettingViewModel::phases as KProperty<Any>
        )
    }

    @JvmField
    var keySuffix: String = ""

    @JvmField
    val cardModeCheck = MutableLiveData(false)

    @JvmField
    val phaseThreeCheck = MutableLiveData(true)

    @JvmField
    val phaseFourCheck = MutableLiveData(true)

    @JvmField
    val phaseFiveCheck = MutableLiveData(true)

    @JvmField
    val memoAlertCheck = MutableLiveData(true)

    @JvmField
    val changeEnabled = MutableLiveData(true)

    val gson = Gson()

    private val memoAlertPref get() = PreferenceSetting("139_$keySuffix", true)
    private val autoSoundPref get() = PreferenceSetting("138_$keySuffix", true)
    private val modePref get() = PreferenceSetting("140_$keySuffix", 0)
    private val phasesPref get() = PreferenceSetting("137_$keySuffix", "[1,2,3,4,5]")

    var memoAlert: Boolean
        get() = memoAlertPref.getValue(delegatedProperties[0])
        set(value) = memoAlertPref.setValue(delegatedProperties[0], value)

    var autoSound: Boolean
        get() = autoSoundPref.getValue(delegatedProperties[1])
        set(value) = autoSoundPref.setValue(delegatedProperties[1], value)

    var mode: Int
        get() = modePref.getValue(delegatedProperties[2])
        set(value) = modePref.setValue(delegatedProperties[2], value)

    var phases: String
        get() = phasesPref.getValue(delegatedProperties[3])
        set(value) = phasesPref.setValue(delegatedProperties[3], value)

    /** Reads the settings of plan [key] into the checks. */
    fun load(key: String) {
        keySuffix = key
        val cardMode = mode == 0
        val on = DBReviewApi.getPhaseList(key)
        cardModeCheck.value = cardMode
        phaseThreeCheck.value = 3 in on
        phaseFourCheck.value = 4 in on
        phaseFiveCheck.value = 5 in on
        memoAlertCheck.value = memoAlert
        memoAlertCheck.observeForever { memoAlert = it != false }
    }
}
