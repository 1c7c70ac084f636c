package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.module.base.fragment.BaseFragment

/** The host of this fragment as the app's [BaseActivity]; throws when it is hosted elsewhere. */
fun BaseFragment.requireBaseActivity(): BaseActivity = requireActivity() as BaseActivity
