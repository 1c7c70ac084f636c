package cn.telleto.android.digitize.module.dict.ui

import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.module.base.BaseActivity
import welderex.hub.PageStateViewModel

/** The app-wide page state (BaseActivity.hubService) under the names the dictionary pages use. */
val Fragment.refreshEventViewModel: PageStateViewModel? get() = (activity as? BaseActivity)?.hubService


val Fragment.eventViewModel: PageStateViewModel? get() = refreshEventViewModel

/** Log tag of the dictionary pages' methods: the page's class name. */
val Fragment.methodTag: String get() = javaClass.simpleName

/** The navigation controller of the graph this page belongs to. */
fun Fragment.nav(): androidx.navigation.NavController =
    androidx.navigation.fragment.NavHostFragment.findNavController(this)

/** Sets the page's loading listener of the suggestion bridge. */
fun cn.telleto.android.digitize.repo.web.js.SuggestJsInterface.setOnWebLoadingListener(
    listener: cn.telleto.android.digitize.repo.web.js.SuggestJsInterface.OnWebJsLoadingListener?
) {
    onWebLoadingListener = listener
}

/** The sign-in source the lookup history names when it asks for sign-in before collecting. */
const val DC_MAIN_HISTORY_COLLECTION = "dc_main_history_collection"

/** Removes [uwid] from the lookup history, shows the list again and flags the home and search lists to reload. */
fun LookupEnglishHistoryFragment.deleteWord(uwid: String?) {
    if (uwid.isNullOrEmpty()) return
    welderex.hub.WordSearchCacheViewModel.removeHistory(uwid)
    reloadData()
    refreshEventViewModel?.checkedMap?.postValue(hashMapOf("home_main_activity" to true, "suggestion_activity" to true))
}

/** The confirm dialog with a (dialog, button) callback, as the lookup history writes it. */
fun welderex.hub.ClipboardHelper.Companion.showCommonDialogWithConfirm(
    context: android.content.Context?,
    headerId: Int?,
    contentId: Int?,
    confirmId: Int,
    result: (android.content.DialogInterface?, Int) -> Unit
) = showCommonDialogWithConfirm(context, headerId, contentId, confirmId) { dialog: android.content.DialogInterface? ->
    result(dialog, android.content.DialogInterface.BUTTON_POSITIVE)
}

/** A view model of the host activity, shared with its other fragments. */
fun <T : androidx.lifecycle.ViewModel> cn.telleto.android.digitize.module.base.fragment.BaseFragment.obtainViewModel(modelClass: Class<T>): T =
    androidx.lifecycle.ViewModelProvider(requireActivity())[modelClass]
