package welderex.hub

import androidx.lifecycle.MutableLiveData

/**
 * The pad's collection page (CollectionWordsPadFragment and its binding): which kind of content
 * the page lists, and the states its toolbar and empty layouts show.
 */
class CollectionWordsPadViewModel : BaseViewModel() {
    /** 1 lists words, any other value sentences. */
    @JvmField
    val favType = IntHolder(1)
    val contentType: IntHolder get() = favType

    /** The list is in edit (or move) mode: the toolbar hides. */
    @JvmField
    val editMode = MutableLiveData<Boolean>()
    val editModeObs: MutableLiveData<Boolean> get() = editMode

    /** Whether a user is signed in: the sign-in prompt shows when not. */
    @JvmField
    val loginStatus = MutableLiveData<Boolean>()
    val isLoginObs: MutableLiveData<Boolean> get() = loginStatus

    /** No collection to show yet: the empty layout shows. */
    @JvmField
    val emptyData = MutableLiveData<Boolean>()
    val emptyLayoutVisible: MutableLiveData<Boolean> get() = emptyData

    /** No entry is selected in the list. */
    @JvmField
    val notSelectData = MutableLiveData<Boolean>()

    /** Display options checked in the pad's options popup: 10018 pinyin, 10019 definition, 10020 variant. */
    @JvmField
    var option10018Checked = false
    @JvmField
    var option10019Checked = false
    @JvmField
    var option10020Checked = false
    var showPinyin: Boolean
        get() = option10018Checked
        set(value) { option10018Checked = value }
    var showDefinition: Boolean
        get() = option10019Checked
        set(value) { option10019Checked = value }
    var showVariant: Boolean
        get() = option10020Checked
        set(value) { option10020Checked = value }
}
