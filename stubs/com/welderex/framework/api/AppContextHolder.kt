// Part of the stand-in for the maker's SDK package com.welderex.framework.api (not served by any
// registry): the application context and shared preferences the stand-in APIs work with.
package com.welderex.framework.api

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences

internal object AppContextHolder {
    private const val PREFS_NAME = "welderex_framework"

    @Volatile
    private var application: Application? = null

    /** The running Application, as the platform's ActivityThread reports it. */
    val app: Application
        @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
        get() {
            application?.let { return it }
            val current = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication")
                .invoke(null) as Application?
                ?: throw IllegalStateException("no application is running")
            application = current
            return current
        }

    val context: Context get() = app

    val prefs: SharedPreferences
        get() = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
