package cn.telleto.android.digitize.module.dict.ui

import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.module.base.BaseActivity
import welderex.hub.PageStateViewModel

/** The app-wide page state (BaseActivity.hubService) under the names the dictionary pages use. */
val Fragment.refreshEventViewModel: PageStateViewModel? get() = (activity as? BaseActivity)?.hubService

val Fragment.pageState: PageStateViewModel? get() = refreshEventViewModel

val Fragment.eventViewModel: PageStateViewModel? get() = refreshEventViewModel

/** Log tag of the dictionary pages' methods: the page's class name. */
val Fragment.methodTag: String get() = javaClass.simpleName

/** The navigation controller of the graph this page belongs to. */
fun Fragment.nav(): androidx.navigation.NavController =
    androidx.navigation.fragment.NavHostFragment.findNavController(this)
