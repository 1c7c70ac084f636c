package cn.telleto.android.digitize.module.home.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.ClipboardHelper

/** Opens the share panel for the app from a course screen (the app's name as the shared text). */
fun ShowShare(context: Context) {
    ClipboardHelper.showShareText(context as? FragmentActivity, context.getString(R.string.app_name))
}
