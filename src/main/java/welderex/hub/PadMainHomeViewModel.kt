package welderex.hub

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * View model the pad home screen shares with its fragments (activity scope): each field is a
 * channel one side posts on and the other observes.
 */
open class PadMainHomeViewModel : WordAudioViewModel() {
    /** Left tab chosen on the home screen. */
    val leftTabIndex = MutableLiveData<LiveDataValue<Int>>()

    /** A collection changed (1 = changed, otherwise the favourite flag). */
    val collectionUpdate = MutableLiveData<LiveDataValue<Int>>()

    /** Page event for the host (2 = the last item of a list was removed). */
    val pageEvent = MutableLiveData<LiveDataValue<Int>>()

    /** Word page to open, as extras ("extra_uwid", "auto_uwid"). */
    val wordExtras = MutableLiveData<LiveDataValue<Bundle>>()

    /** Word pages opened from the pad screens (primary list and recommended words). */
    val primaryWordPage = MutableLiveData<LiveDataValue<Bundle>>()
    val secondaryWordPage = MutableLiveData<LiveDataValue<Bundle>>()

    /** Which word page is in front (2 = the secondary one). */
    val pageMode = MutableLiveData<LiveDataValue<Int>>()

    /** Return to the home destination (and select the first tab). */
    val backToHome = MutableLiveData<LiveDataValue<Boolean>>()

    /** Return to the home destination only. */
    val popToHome = MutableLiveData<LiveDataValue<Boolean>>()

    /** Search extras; an empty bundle returns to the home destination. */
    val searchExtras = MutableLiveData<LiveDataValue<Any>>()

    /** True shows the lookup history, false the word search. */
    val showLookupHistory = MutableLiveData<LiveDataValue<Boolean?>>()

    /** A word was searched: the left tab strip goes back to its first tab. */
    val searchWord = MutableLiveData<LiveDataValue<String?>>()

    /** Whether the side panel is expanded (fewer columns when it is). */
    val isPanelExpanded = MutableLiveData<Boolean>()

    /** Side menu state and the menu item picked. */
    val menuExpanded = MutableLiveData<LiveDataValue<Boolean>>()
    val menuItemSelected = MutableLiveData<LiveDataValue<Any?>>()

    /** Collection tab events: switch tab, refresh, list action (2 = refresh). */
    val tabSwitchEvent = MutableLiveData<LiveDataValue<Bundle>>()
    val refreshEvent = MutableLiveData<LiveDataValue<Any?>>()
    val actionEvent = MutableLiveData<LiveDataValue<Int>>()

    /** Index dictionary: switch panel state, name of the current index, index event (1 = refresh). */
    val switchState = MutableLiveData<LiveDataValue<Boolean>>()
    val currentIndexName = MutableLiveData<String>()
    val indexEvent = MutableLiveData<LiveDataValue<Int>>()

    /** Word page channels: favourite changed, login changed, page shown with its extras, close button, visibility. */
    val refreshFavorite = MutableLiveData<LiveDataValue<Any?>>()
    val loginEvent = MutableLiveData<LiveDataValue<Any?>>()
    val pageVisible = MutableLiveData<LiveDataValue<Bundle>>()
    val closeShow = MutableLiveData<LiveDataValue<Boolean>>()
    val visibleFlag = MutableLiveData<LiveDataValue<Boolean>>()

    /** Left panel: whether it is shown (the binding fades it in or out; it starts shown) and its tab titles. */
    @JvmField
    val leftExpand = MutableLiveData(true)
    @JvmField
    val leftTabTitle = MutableLiveData<Array<String>>(
        BaseApplication.instance.resources.getStringArray(R.array.array_pad_left_tabs)
    )

    /** The lookup history on the pad: true opens its edit mode, false leaves it. */
    val showHistoryEditEvent = MutableLiveData<LiveDataValue<Boolean>>()
    val editModeEvent: MutableLiveData<LiveDataValue<Boolean>> get() = showHistoryEditEvent

    /** The lookup history on the pad is to be shown again (after an edit). */
    val refreshHistoryEvent = MutableLiveData<LiveDataValue<Boolean>>()

    /** The user's local data changed (sync, collection); pages showing it load it again. */
    val dataChangeEvent = MutableLiveData<LiveDataValue<Int>>()

    /** The left tab chosen (leftTabIndex) under the name the index pages read it by. */
    val tabEvent: MutableLiveData<LiveDataValue<Int>> get() = leftTabIndex

    /** A word page to show beside a list on the pad (primaryWordPage). */
    val detailLiveData: MutableLiveData<LiveDataValue<Bundle>> get() = primaryWordPage

    /** Text to put into the pad's search field (and search). */
    val searchTextEvent = MutableLiveData<LiveDataValue<String?>>()

    /** True empties the pad's input panel, false closes it. */
    val inputPanelVisible = MutableLiveData<Boolean>()

    /** A result of the input panel: (source, text, kind; 3 and 4 = query words, 4 = in examples). */
    val inputResultEvent = MutableLiveData<LiveDataValue<Triple<String?, String, Int>>>()
    /** A word-book folder was picked on the pad, as (fid, type): the home side shows it. */
    val selectedCategoryEvent = MutableLiveData<LiveDataValue<Pair<Int, Int>>>()

    /** Whether the side panel is expanded (isPanelExpanded), under the name the word lists read. */
    val itemCache: MutableLiveData<Boolean> get() = isPanelExpanded

    /** The user's local data changed (dataChangeEvent), under the name the word lists observe. */
    val contentChanged: MutableLiveData<LiveDataValue<Int>> get() = dataChangeEvent

    /** Whether the pad home's panel is to be shown (posted late by postPadValueDelayed). */
    val visibleEvent = MutableLiveData<LiveDataValue<Boolean>>()
}
