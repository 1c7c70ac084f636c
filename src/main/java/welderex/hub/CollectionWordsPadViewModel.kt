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
}
