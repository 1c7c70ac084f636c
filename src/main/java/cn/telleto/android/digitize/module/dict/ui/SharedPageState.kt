package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import welderex.hub.PageStateViewModel

/**
 * The app-wide page state (pageState) under the name the search pages read it by. An extension,
 * not a member of BaseFragment, so the pages that keep a view model of their own under this name
 * (the word-book fragments) are not hidden by it.
 */
val BaseFragment.sharedViewModel: PageStateViewModel?
    get() = pageState
