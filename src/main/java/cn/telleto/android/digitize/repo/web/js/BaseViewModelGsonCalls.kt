package cn.telleto.android.digitize.repo.web.js

import com.google.gson.Gson
import welderex.hub.BaseViewModel
import welderex.hub.GsonProvider

/*
 * The shared Gson of a view model under the call forms the js bridges use on their baseViewModel
 * (a separate file, so these do not clash on the JVM with the `gson` extension property's getter).
 */
fun BaseViewModel.getGson(): Gson = GsonProvider.getGson()

fun BaseViewModel.gson(): Gson = GsonProvider.getGson()
